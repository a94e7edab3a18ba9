/*
 * Builds two analytics events that share the basic parameters. The no-arg constructor makes
 * MCSDK_Init. ActivationBuilder.sendActivation makes and sends MCSDK_Activation, with the
 * builder's entries merged over the basic parameters.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;
import java.util.Map;

public class SdkInitEvent extends BaseEvent {


    public static ActivationBuilder newBuilder() {
        return new ActivationBuilder();
    }

    public SdkInitEvent() {
        super("MCSDK_Init", "1");
        setParams(newBasicParams());
    }

    private SdkInitEvent(ActivationBuilder builder) {
        super("MCSDK_Activation", "1");
        final Map<String, String> p = newBasicParams();
        // Runs after the basic parameters are in place, so a builder entry with the same key
        // overrides the basic value.
        p.putAll(builder.params);
        setParams(p);
    }

    public static final class ActivationBuilder {
        final Map<String, String> params;

        public ActivationBuilder() {
            params = new HashMap<>();
        }

        public final void sendActivation() {
            new SdkInitEvent(this).send();
        }
    }
}
