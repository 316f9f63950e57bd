package com.lanviza.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Timer;

/**
 * Shows a small front-camera preview and sends each frame to the listener. A single callback
 * buffer is reused: the camera fills it once, and BufferRefillTask hands it back at most once per
 * second.
 */
public class CameraController {
    private static final int MAX_PREVIEW_DIMENSION = 75;
    
    private FrameListener listener;
    
    private PreviewSurfaceCallback surfaceCallback;
    private BufferRefillTask refillTask;
    
    private WindowManager windowManager; 
    
    private ViewGroup container;
    private SurfaceView previewView;
    private Timer refillTimer;

    private int previewWidth;
    private int previewHeight;

    private int cameraId;
    
    /**
     * These fields are package-private so PreviewSurfaceCallback, FrameConverter and
     * BufferRefillTask can read and write them. FrameConverter sets frameReady after each frame,
     * and BufferRefillTask clears it when it re-queues frameBuffer.
     */
    Camera camera;
    byte[] frameBuffer;
    boolean frameReady;
    int displayOrientation;

    public CameraController() {
    }

    public CameraController(final Context context, FrameListener listener) {
        cameraId = -1;
        camera = null;
        frameBuffer = null;
        frameReady = false;
        displayOrientation = 0;

        // These helpers are built once per controller. CameraFloatingView creates a new controller
        // on every show after a hide.
        refillTask = new BufferRefillTask(this);
        surfaceCallback = new PreviewSurfaceCallback(this);

        this.listener = listener;

        windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
    }

    /**
     * Call after start(), because previewView is created there. The view is added only on the
     * first call, and not at all when start() failed. The timer runs its first refill at once, then every 1000 ms.
     */
    public void attach(ViewGroup container) {
        if (this.container == null && this.previewView != null) {
            this.container = container;
            this.container.addView(this.previewView);
        }

        if (refillTimer == null) {
            refillTimer = new Timer();
            refillTimer.schedule(refillTask, 0, 1000); // once per second
        }
    }

    /**
     * The timer is cancelled before the camera is released, and a refill already running holds
     * this lock, so no refill reaches a released camera. frameReady is reset so a later camera does
     * not start with a stale ready flag.
     */
    public synchronized void stop() {
        if (container != null && previewView != null) {
            container.removeView(previewView);
        }

        if (refillTimer != null) {
            refillTimer.cancel();
            refillTimer = null;
        }

        container = null;

        if (camera != null) {
            camera.release();
            camera = null;
        }

        frameReady = false;
    }

    /**
     * Any exception ends setup silently. Fields assigned before the failure keep their values.
     */
    public void start(final Context context) {
        try {
            cameraId = findFrontCamera();

            camera = Camera.open(cameraId);

            Camera.Parameters params = camera.getParameters();

            // Picks the smallest-area entry, and the first entry seeds the search. For example,
            // 320x240 (76800) wins over 640x480 (307200).
            int minWidth = 0, minHeight = 0;
            for (Camera.Size s : params.getSupportedPreviewSizes()) {
                if (minWidth == 0 || (s.width * s.height < minWidth * minHeight)) {
                    minWidth = s.width;
                    minHeight = s.height;
                }
            }

            params.setPreviewSize(minWidth, minHeight);

            camera.setParameters(params);

            previewView = new SurfaceView(context);
            SurfaceHolder holder = previewView.getHolder();
            holder.addCallback(surfaceCallback);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            
            // Determine orientation

            int rotation = windowManager.getDefaultDisplay().getRotation();

            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            int degreesAdjusted = degrees;

            // The front camera is mirrored, so the sum is negated. Front, orientation 270,
            // rotation 0: 270, then 90. Back, orientation 90, rotation 90: 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                degreesAdjusted = (info.orientation + degrees) % 360;
                degreesAdjusted = (360 - degreesAdjusted) % 360;
            } else {
                degreesAdjusted = (info.orientation - degrees + 360) % 360;
            }

            // FrameConverter rotates each bitmap by 360 minus this value.
            displayOrientation = degreesAdjusted;

            camera.setDisplayOrientation(degreesAdjusted);

            // Scale the preview down to at most MAX_PREVIEW_DIMENSION per side

            int w = minWidth, h = minHeight;

            // At 90 or 270 degrees the preview appears sideways, so the sides swap before scaling.
            if (displayOrientation == 90 || displayOrientation == 270) {
                // flip width and height for vertical rendering
                int tmp = h;
                h = w;
                w = tmp;
            }

            int newWidth = w, newHeight = h;

            // The longer side becomes 75 and the other keeps the ratio, truncated. For example,
            // 240x320 gives ratio 0.75, so the result is 56x75.
            if (w > MAX_PREVIEW_DIMENSION || h > MAX_PREVIEW_DIMENSION) {
                float ratio = ((float)w) / ((float)h);

                if (ratio >= 1.0f) {
                    newWidth = MAX_PREVIEW_DIMENSION;
                    newHeight = (int)(newWidth / ratio);
                } else {
                    newHeight = MAX_PREVIEW_DIMENSION;
                    newWidth = (int) (ratio * newHeight);
                }
            }

            // Scale the preview by screen density

            float density = context.getResources().getDisplayMetrics().density;
            
            // Converts to physical pixels. At density 2.0, 75 becomes 150.
            holder.setFixedSize((int)(newWidth * density), (int)(newHeight * density));

            // Three bytes per pixel, while a Y plane plus interleaved V/U needs 1.5, so a full
            // frame fits. For 320x240 this is 230400 bytes.
            int bufferSize = minWidth * minHeight * 3;

            frameBuffer = new byte[bufferSize];
            // Only this one buffer is queued here. Later frames need BufferRefillTask to queue it
            // again.
            camera.addCallbackBuffer(frameBuffer);

            FrameConverter callback = new FrameConverter(this, this.listener);
            camera.setPreviewCallbackWithBuffer(callback);
            
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Runs the same setup sequence as start().
     */
    private void setupCamera(final Context context) {
        try {
            cameraId = findFrontCamera();

            camera = Camera.open(cameraId);

            Camera.Parameters params = camera.getParameters();

            int minWidth = 0, minHeight = 0;
            for (Camera.Size s : params.getSupportedPreviewSizes()) {
                if (minWidth == 0 || (s.width * s.height < minWidth * minHeight)) {
                    minWidth = s.width;
                    minHeight = s.height;
                }
            }

            params.setPreviewSize(minWidth, minHeight);

            camera.setParameters(params);

            previewView = new SurfaceView(context);
            SurfaceHolder holder = previewView.getHolder();
            holder.addCallback(surfaceCallback);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            
            // Determine orientation

            int rotation = windowManager.getDefaultDisplay().getRotation();

            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            int degreesAdjusted = degrees;

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                degreesAdjusted = (info.orientation + degrees) % 360;
                degreesAdjusted = (360 - degreesAdjusted) % 360;
            } else {
                degreesAdjusted = (info.orientation - degrees + 360) % 360;
            }

            displayOrientation = degreesAdjusted;

            camera.setDisplayOrientation(degreesAdjusted);

            // Scale the preview down to at most MAX_PREVIEW_DIMENSION per side

            int w = minWidth, h = minHeight;

            if (displayOrientation == 90 || displayOrientation == 270) {
                // flip width and height for vertical rendering
                int tmp = h;
                h = w;
                w = tmp;
            }

            int newWidth = w, newHeight = h;

            if (w > MAX_PREVIEW_DIMENSION || h > MAX_PREVIEW_DIMENSION) {
                float ratio = ((float)w) / ((float)h);

                if (ratio >= 1.0f) {
                    newWidth = MAX_PREVIEW_DIMENSION;
                    newHeight = (int)(newWidth / ratio);
                } else {
                    newHeight = MAX_PREVIEW_DIMENSION;
                    newWidth = (int) (ratio * newHeight);
                }
            }

            // Scale the preview by screen density

            float density = context.getResources().getDisplayMetrics().density;
            
            holder.setFixedSize((int)(newWidth * density), (int)(newHeight * density));

            int bufferSize = minWidth * minHeight * 3;

            frameBuffer = new byte[bufferSize];
            camera.addCallbackBuffer(frameBuffer);

            FrameConverter callback = new FrameConverter(this, this.listener);
            camera.setPreviewCallbackWithBuffer(callback);
            
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Does the same teardown as the first half of stop().
     */
    private void detachFromParent() {
        if (container != null && previewView != null) {
            container.removeView(previewView);
        }

        if (refillTimer != null) {
            refillTimer.cancel();
            refillTimer = null;
        }

        container = null;
    }

    /**
     * Does the same teardown as the second half of stop().
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        frameReady = false;
    }

    /**
     * Uses the same formula as start() but returns the result without applying it.
     */
    private int computeDisplayOrientation(int cameraId) {
        int rotation = windowManager.getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;

        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Returns the index of the first front-facing camera, or -1 if there is none.
     */
    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }

        return -1;
    }
}
