package com.lanviza.camera;

import android.view.SurfaceHolder;

/**
 * Starts the preview once the surface has a size. Before that the camera has no display to draw
 * on.
 */
final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    private CameraController controller;

    PreviewSurfaceCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        try {
            // camera is null after stop() or a failed start(). Preview errors are dropped.
            if (controller.camera == null) {
                return;
            }

            controller.camera.setPreviewDisplay(holder);
            controller.camera.startPreview();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

}
