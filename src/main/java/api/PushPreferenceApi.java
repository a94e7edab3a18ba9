package api;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

import kx.y_2;

import ox.c_2;

import xz.l0_2;

import zz.a_2;
import zz.i_2;
import zz.o_2;

public interface PushPreferenceApi {
    /**
     * Targets /app/v2/device/push-preferences; the authorization string is tagged with the name
     * "Cdcauthorization".
     */
    @o_2("/app/v2/device/push-preferences")
    Object updatePushPreferences(@i_2("Cdcauthorization") String authorization, @a_2 ZenvotoUpdateDeviceRequestBody body, c_2<? super l0_2<y_2>> continuation);
}
