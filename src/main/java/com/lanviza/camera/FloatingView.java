package com.lanviza.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A draggable overlay window. Its position lives in static fields, so a new instance reopens where
 * the last one was dragged.
 */
public class FloatingView extends FrameLayout {
    private static int savedX = 0;
    private static int savedY = 0;

    private WindowManager.LayoutParams layoutParams = null;
    private WindowManager windowManager;

    private int viewWidth;
    private int viewHeight;

    public FloatingView(Context context) {
        super(context);

        this.windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        // These sizes are used only to centre the view under the finger while dragging.
        this.viewWidth = 144;
        this.viewHeight = 176;
    }

    private static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.format = PixelFormat.TRANSLUCENT;
        params.x = savedX;
        params.y = savedY;
        return params;
    }

    public void show(Context context) {
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // System alert windows need overlay permission. A failure to add the view hides it
            // again, so a subclass releases what it started for the window.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // Not focusable and not touch-modal, so touches outside the view pass to the windows
            // below.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.format = PixelFormat.TRANSLUCENT;
            params.x = savedX;
            params.y = savedY;

            layoutParams = params;
            windowManager.addView(this, layoutParams);

        } catch (Throwable e) {
            hide(context);
            return;
        }
    }

    public void hide(Context context) {
        try {
            layoutParams = null;
            // removeView throws if the view is not attached, and that exception is caught.
            windowManager.removeView(this);
        } catch (Throwable e) {
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layoutParams != null) {
            // Centres the view on the finger. For example, a touch at raw x 200 gives a left edge
            // of 128.
            int topX = (int) event.getRawX() - viewWidth / 2;
            int topY = (int) event.getRawY() - viewHeight / 2;

            layoutParams.x = Math.max(topX, 0);
            layoutParams.y = Math.max(topY, 0);

            windowManager.updateViewLayout(this, layoutParams);

            savedX = layoutParams.x;
            savedY = layoutParams.y;
        }

        return super.onTouchEvent(event);
    }
}
