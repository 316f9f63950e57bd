package com.lanviza.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraFloatingViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Bitmap> frames = new ArrayList<>();

    @After
    public void clearCameras() {
        ShadowCamera.clearCameraInfo();
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void overlayShowsTheFrontCameraAndDeliversFrames() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // the shadow camera's picture sizes start with one that is no preview size
        Camera probe = Camera.open(1);
        probe.getParameters().set("picture-size-values", "160x120,1280x960");
        probe.release();
        CameraFloatingView overlay = new CameraFloatingView(app, (time, frame) -> frames.add(frame));
        overlay.show(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(overlay.isAttachedToWindow());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        SurfaceView preview = (SurfaceView) overlay.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(preview.getHolder(), 0, 56, 75);
        }
        Camera camera = cameraOf(overlay);
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals(320 * 240, size.width * size.height);
        // one NV21 frame of that size
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);

        assertEquals(1, frames.size());
        assertEquals(240, frames.get(0).getWidth());
        assertEquals(320, frames.get(0).getHeight());

        overlay.hide(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(overlay.isAttachedToWindow());
    }

    private static Camera cameraOf(CameraFloatingView overlay) throws Exception {
        java.lang.reflect.Field field = CameraFloatingView.class.getDeclaredField("cameraController");
        field.setAccessible(true);
        return ((CameraController) field.get(overlay)).camera;
    }
}
