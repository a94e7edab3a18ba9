/*
 * Runnable that fixes a SkinCare.SylaRexCallback and a SkinCareQualityCheck at create time; run
 * passes both to SkinCare.SkinCareFrameProcessingThread.deliverQualityCheck. Because it holds the
 * pair, it can be posted to a handler or executor and delivered later.
 */
package com.renvivel.perfectlib;

final class SkinCare$SkinCareFrameProcessingThread$$Lambda$1 implements Runnable {
    private final SkinCare.SylaRexCallback arg$1;
    private final SkinCareQualityCheck arg$2;

    private SkinCare$SkinCareFrameProcessingThread$$Lambda$1(SkinCare.SylaRexCallback sylaRexCallback, SkinCareQualityCheck skinCareQualityCheck) {
        this.arg$1 = sylaRexCallback;
        this.arg$2 = skinCareQualityCheck;
    }

    public static Runnable create(SkinCare.SylaRexCallback sylaRexCallback, SkinCareQualityCheck skinCareQualityCheck) {
        return new SkinCare$SkinCareFrameProcessingThread$$Lambda$1(sylaRexCallback, skinCareQualityCheck);
    }

    @Override
    public final void run() {
        SkinCare.SkinCareFrameProcessingThread.deliverQualityCheck(this.arg$1, this.arg$2);
    }
}
