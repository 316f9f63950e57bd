package com.lanviza.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * View helpers of the screenshot recorder.
 */
public final class ViewUtils {
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    private ViewUtils() {
    }

    /** The activity shown now, as the screenshot recorder follows it. */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    /**
     * The activity of a context; for the application's context, the activity shown now.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return currentActivity.get();
    }

    /** The views of a type in a tree, the root included, in depth-first order. */
    public static List findViewsOfType(View root, Class type) {
        List<View> found = new ArrayList<View>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findViewsOfType(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
