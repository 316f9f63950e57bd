package com.lanviza.camera;

import android.content.Context;

public final class CameraFloatingView extends FloatingView {
    private final FrameListener listener;
    private CameraController cameraController;

    public CameraFloatingView(Context context, FrameListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * start() must come before attach(), because attach() adds the view that start() creates. The
     * controller is created only once per show.
     */
    @Override
    public final void show(Context context) {
        if (cameraController == null) {
            cameraController = new CameraController(context, listener);
            cameraController.start(context);
            cameraController.attach(this);
        }

        super.show(context);
    }

    @Override
    public final void hide(Context context) {
        // Dropping the controller means the next show opens the camera again.
        if (cameraController != null) {
            cameraController.stop();
            cameraController = null;
        }

        super.hide(context);
    }
}
