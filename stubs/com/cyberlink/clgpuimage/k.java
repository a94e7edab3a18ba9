// Stand-in for a runnable that R8 merged into the skin SDK's package (the SDK is not served): kind 5
// tells a font request's callback that the request failed.
package com.cyberlink.clgpuimage;

import fontcallbacks.FontRequestCallback;

public final class k implements Runnable {
    private final Object target;
    private final int value;
    private final int kind;

    public k(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((FontRequestCallback) target).onTypefaceRequestFailed(value);
    }
}
