package com.lanviza.camera;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. It re-queues the buffer only after a frame has consumed it.
 */
final class BufferRefillTask extends TimerTask {
    private CameraController controller;

    BufferRefillTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // stop() releases the camera under the same lock, so no buffer reaches a released camera.
        synchronized (controller) {
            if (controller.frameReady && controller.camera != null) {
                controller.frameReady = false;
                controller.camera.addCallbackBuffer(controller.frameBuffer);
            }
        }
    }
}
