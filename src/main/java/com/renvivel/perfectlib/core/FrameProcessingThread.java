/*
 * HandlerThread that starts itself in its constructor and feeds frames one at a time to the
 * abstract processing method, keeping only the newest unprocessed frame in pendingFrame. A second
 * call to start is refused, and getLooper hides the looper while quit still reaches it.
 */
package com.renvivel.perfectlib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.cyberlink.clgpuimage.FrameListener;
import com.cyberlink.clgpuimage.ListenerMap;
import com.cyberlink.clgpuimage.p_2;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FrameProcessingThread extends HandlerThread {
    private final Handler handler;
    private long droppedFrameCount;
    private final AtomicReference<Frame> pendingFrame = new AtomicReference<>();
    private final Runnable processFrameTask = ProcessFrameTask.create(this);
    private long totalFrameCount;

    public static final class Frame {
        public byte[] data = null;
        public int frameOrientation = -1;
        public int height = 0;
        public FrameListener listener = null;
        public boolean needToResetTracking;
        public long timestamp = -1;
        public int width = 0;

        /**
         * Copies only data, width and height into a new ListenerMap; orientation, timestamp,
         * listener and the reset flag do not reach the p_2, and the byte array reference is shared
         * rather than copied.
         */
        public final p_2 createBuffer() {
            ListenerMap listenerMap = new ListenerMap();
            listenerMap.data = this.data;
            listenerMap.width = this.width;
            listenerMap.height = this.height;
            return new p_2(listenerMap);
        }

        @Override
        public final String toString() {
            // identityHashCode names the buffer without printing its bytes; a null array prints
            // length 0.
            StringBuilder append = new StringBuilder("Frame data: ").append(Integer.toHexString(System.identityHashCode(this.data))).append(" data length: ");
            byte[] bArr = this.data;
            return append.append(bArr != null ? bArr.length : 0).append(" width: ").append(this.width).append(" height: ").append(this.height).toString();
        }
    }

    public FrameProcessingThread(String threadName) {
        super(threadName);
        // super.start is called because start is overridden to throw, and the Handler can only be
        // built after the thread runs, since HandlerThread.getLooper waits until the looper is
        // ready.
        super.start();
        this.handler = new Handler(super.getLooper());
    }

    public static void processPendingFrame(FrameProcessingThread thread) {
        // getAndSet(null) empties the slot, so the next sendNewFrame posts a new task; processing
        // receives null if the slot was already empty.
        thread.processing(thread.pendingFrame.getAndSet(null));
    }

    public abstract void processing(Frame frame);

    // The looper is kept private to this thread.
    @Override
    public final Looper getLooper() {
        return null;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override
    public final boolean quit() {
        Looper looper = super.getLooper();
        if (looper == null) {
            return false;
        }
        looper.quit();
        return true;
    }

    // Only the latest frame is kept; a frame replaced before processing counts as dropped.
    public final void sendNewFrame(Frame frame) {
        // Example: frames A then B arrive before the task runs. A finds the slot empty and posts
        // the task, B replaces A and raises droppedFrameCount to 1, and the task processes only B.
        if (this.pendingFrame.getAndSet(frame) == null) {
            this.handler.post(this.processFrameTask);
        } else {
            this.droppedFrameCount++;
        }
        this.totalFrameCount++;
    }

    @Override
    public final synchronized void start() {
        throw new UnsupportedOperationException();
    }
}
