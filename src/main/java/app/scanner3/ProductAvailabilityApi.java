/*
 * Retrofit interface for a GET to product-availability/{ean}, declared as a Kotlin suspend
 * function through its Continuation parameter, that yields the raw Response wrapping a DetailPage.
 * The ean fills the path, and isUserInStore goes in the query, for example ?isUserInStore=true.
 */
package app.scanner3;

import com.talsarex.scanner.data.DetailPage;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Response;

public interface ProductAvailabilityApi {
    @GET("product-availability/{ean}")
    Object getProductAvailability(@Path("ean") String ean,
                                  @Query("isUserInStore") boolean isUserInStore,
                                  Continuation<? super Response<DetailPage>> $completion);
}
