// Stand-in for a part of the skin SDK that is not in the tree: the task that processes a frame thread's pending frame.
package com.renvivel.perfectlib.core;

final class ProcessFrameTask {
    private ProcessFrameTask() {}
    static Runnable create(FrameProcessingThread thread) {
        return () -> FrameProcessingThread.processPendingFrame(thread);
    }
}
