package com.lanviza.camera;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. It re-queues the buffer only after a frame has consumed it.
 */
final class BufferRefillTask extends TimerTask {
    private CameraController context;

    BufferRefillTask(CameraController context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // stop() releases the camera under the same lock, so no buffer reaches a released camera.
        synchronized (context) {
            if (context.frameReady && context.camera != null) {
                context.frameReady = false;
                context.camera.addCallbackBuffer(context.frameBuffer);
            }
        }
    }
}
