/*
 * Declares a Retrofit interface for the seldaro make-up catalogue: categories, the colours of a
 * category, products for a category and colour, looks, the look of the month and a single product.
 * Every method is an HTTP GET that takes an sdkVersion query parameter. Each returns an RxJava
 * Single wrapping the whole Retrofit Response, so callers can check the status before reading the
 * body.
 */
package api.seldaro;

import com.talsarex.base.product.Product;
import com.talsarex.seldaro.model.CategoryColors;
import com.talsarex.seldaro.model.ColorProducts;
import com.talsarex.seldaro.model.MakeUpCategory;
import com.talsarex.seldaro.model.article.seldaro.look.Look;
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

public interface SeldaRoApi {
    /**
     * Both path segments are filled from the arguments and URL-encoded by Retrofit; a null
     * filterFinish is left out of the query string.
     */
    @GET("seldaro/categories/{category}/colors/{color}")
    Single<Response<ColorProducts>> getColorProducts(@Path("category") String category, @Path("color") String color, @Query("filterFinish") String filterFinish, @Query("sdkVersion") String sdkVersion);

    @GET("seldaro/categories")
    Single<Response<List<MakeUpCategory>>> getCategories(@Query("sdkVersion") String sdkVersion);

    @GET("seldaro/categories/{category}/colors")
    Single<Response<CategoryColors>> getCategoryColors(@Path("category") String category, @Query("sdkVersion") String sdkVersion);

    @GET("seldaro/looks")
    Single<Response<LookResponse>> getLooks(@Query("sdkVersion") String sdkVersion);

    @GET("seldaro/lookOfTheMonth")
    Single<Response<Look>> getLookOfTheMonth(@Query("sdkVersion") String sdkVersion);

    @GET("seldaro/products/{id}")
    Single<Response<Product>> getProduct(@Path("id") String id, @Query("sdkVersion") String sdkVersion);
}
