package com.lanviza.camera;

import android.view.SurfaceHolder;

/**
 * Starts the preview once the surface has a size. Before that the camera has no display to draw
 * on.
 */
final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    private CameraController context;

    PreviewSurfaceCallback(CameraController context) {
        this.context = context;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        try {
            // camera is null after stop() or a failed start(). Preview errors are dropped.
            if (context.camera == null) {
                return;
            }

            context.camera.setPreviewDisplay(holder);
            context.camera.startPreview();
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
