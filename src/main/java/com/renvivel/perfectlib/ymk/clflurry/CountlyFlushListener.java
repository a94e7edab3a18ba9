/*
 * Countly flush listener that logs each completed flush at debug level and ignores failed flushes.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import com.renvivel.common.utility.Log;
import com.renvivel.uma.countly.CountlyClient;

class CountlyFlushListener implements CountlyClient.FlushListener {

    public CountlyFlushListener() {

    }

    @Override
    public final void onFlushFailed(String name, int errorCode) {

    }

    @Override
    public final void onFlushDone() {
        Log.d("CLFlurryAgentHelper", "onFlushDone");
    }
}
