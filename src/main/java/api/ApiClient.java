package api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    // The API server's address: a setting, pointing at this machine unless set otherwise.
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers arrive on the main thread, as they do on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static void handleResponse(Activity activity, Response<?> response) {
        if (!response.isSuccessful()) {
            Toast.makeText(activity, response.code() + " " + response.message(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
