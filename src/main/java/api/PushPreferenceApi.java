/*
 * Declares a Retrofit suspend endpoint that posts a device's push-preference body with an
 * authorization header and returns a response with an empty body.
 */
package api;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PushPreferenceApi {
    @POST("/app/v2/device/push-preferences")
    Object updatePushPreferences(@Header("Cdcauthorization") String authorization, @Body ZenvotoUpdateDeviceRequestBody body, Continuation<? super Response<Unit>> continuation);
}
