// Stand-in for a part of the skin SDK that is not in the tree: the usage agent's flush listener type.
package com.renvivel.uma.countly;

public final class CountlyClient {
    private CountlyClient() {}
    public interface FlushListener {
        void onFlushFailed(String name, int errorCode);

        void onFlushDone();
    }
}
