// Starts the app here: launches CategoryActivity under Robolectric, as Android launches it, with the
// id and title extras (-Did=, -Dtitle=), against the API server stand-in, and prints what it lists.
// Run: mvn test -Dtest=StartApp -Did=1 -Dtitle=Roses
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;

import com.meldavel.lovestickersappprd.R;
import com.meldavel.lovestickersappprd.ui.CategoryActivity;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After setup the test loops at most 300 times, sleeping 10 ms and idling the main looper 20 ms,
 * until refreshing stops; it then prints each laid-out row, or the row's own text where no title
 * view exists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MockWebServer server = ApiServer.start();
        ApiClient.BASE_URL = server.url("/").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("id", Integer.getInteger("id", 1))
                .putExtra("title", System.getProperty("title", "Category"));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipe_refresh_layout_list);
        for (int i = 0; i < 300 && swipeRefresh.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==");
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.text_view_title);
            TextView count = row.findViewById(R.id.text_view_count);
            System.out.println(title == null ? ((TextView) row).getText()
                    : title.getText() + "  " + count.getText() + " stickers");
        }
        if (activity.findViewById(R.id.image_view_empty_list).getVisibility() == View.VISIBLE) {
            System.out.println("(empty category)");
        }
        server.shutdown();
    }
}
