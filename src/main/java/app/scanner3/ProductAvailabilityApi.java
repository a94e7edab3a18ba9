package app.scanner3;

import com.talsarex.scanner.data.DetailPage;

import coroutines.Continuation;

import http.GET;
import http.Path2;
import http.Query;

import network.ApiResponse;

public interface ProductAvailabilityApi {
    /**
     * The ean fills the {ean} path segment, and isUserInStore is sent as a query parameter.
     */
    @GET("product-availability/{ean}")
    Object getProductAvailability(@Path2("ean") String ean,
                                  @Query("isUserInStore") boolean isUserInStore,
                                  Continuation<? super ApiResponse<DetailPage>> $completion);
}
