package api.seldaro;

import com.talsarex.base.product.Product;
import com.talsarex.seldaro.model.CategoryColors;
import com.talsarex.seldaro.model.ColorProducts;
import com.talsarex.seldaro.model.MakeUpCategory;
import com.talsarex.seldaro.model.article.seldaro.look.Look;
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse;

import http.GET;
import http.Path;
import http.Query;

import io.reactivex.Single;

import java.util.List;

import network.ApiResponse;

/**
 * Endpoints relative to the client's base URL. Every call sends sdkVersion as a query parameter,
 * and each result arrives as a single ApiResponse.
 */
public interface SeldaRoApi {
    /**
     * Category and color fill path segments; filterFinish is a query parameter.
     */
    @GET("seldaro/categories/{category}/colors/{color}")
    Single<ApiResponse<ColorProducts>> getColorProducts(@Path("category") String category, @Path("color") String color, @Query("filterFinish") String filterFinish, @Query("sdkVersion") String sdkVersion);

    @GET("seldaro/categories")
    Single<ApiResponse<List<MakeUpCategory>>> getCategories(@Query("sdkVersion") String sdkVersion);

    @GET("seldaro/categories/{category}/colors")
    Single<ApiResponse<CategoryColors>> getCategoryColors(@Path("category") String category, @Query("sdkVersion") String sdkVersion);

    @GET("seldaro/looks")
    Single<ApiResponse<LookResponse>> getLooks(@Query("sdkVersion") String sdkVersion);

    @GET("seldaro/lookOfTheMonth")
    Single<ApiResponse<Look>> getLookOfTheMonth(@Query("sdkVersion") String sdkVersion);

    /**
     * The product id is passed as a string path segment.
     */
    @GET("seldaro/products/{id}")
    Single<ApiResponse<Product>> getProduct(@Path("id") String id, @Query("sdkVersion") String sdkVersion);
}
