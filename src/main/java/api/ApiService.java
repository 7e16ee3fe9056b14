/*
 * Declares the single API call, which Retrofit sends as GET categories with page, order and
 * category query parameters; a null argument drops its parameter.
 */
package api;

import java.util.List;

import response.CategoryResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("categories")
    Call<List<CategoryResponse>> getCategories(@Query("page") Integer page,
                                               @Query("order") String order,
                                               @Query("category") Integer category);
}
