/*
 * Lets a view that CoordinatorLayout manages depend on Snackbars and sets each Snackbar's bottom
 * padding to the Snackbar height plus the view's measured height. That lifts the Snackbar's
 * content above the view. The padding is set from layoutDependsOn, which CoordinatorLayout calls
 * for each sibling. One helper is chosen per behavior by API level, and below Lollipop it also
 * brings the view to the front and asks the parent to lay out again.
 */
package com.norrolor.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class BottomNavBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
    private boolean hidden = false, animating = false;
    private final OffsetHelper offsetHelper;

    public BottomNavBehavior() {
        this.offsetHelper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopOffsetHelper() : new LegacyOffsetHelper();
    }

    public BottomNavBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.offsetHelper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopOffsetHelper() : new LegacyOffsetHelper();
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Runs before the type check, for every sibling CoordinatorLayout asks about. Each helper
        // ignores anything that is not a Snackbar layout.
        offsetHelper.adjust(dependency, child);
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    private interface OffsetHelper {
        void adjust(View dependency, View child);
    }

    private final class LegacyOffsetHelper implements OffsetHelper {
        /**
         * -1 means no height recorded yet. The first Snackbar's height is kept for this helper's
         * lifetime, so later Snackbars reuse it. For example, 48 plus a child height of 56 gives a
         * bottom padding of 104.
         */
        private int snackbarHeight = -1;

        @Override
        public void adjust(View dependency, View child) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                int targetPadding = snackbarHeight + child.getMeasuredHeight();
                dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(), dependency.getPaddingRight(), targetPadding);
                // Before Lollipop there is no elevation, so drawing order follows child order.
                // Moving the child to the front and invalidating the parent keeps it drawn over
                // the Snackbar.
                child.bringToFront();
                child.getParent().requestLayout();
                ((View) child.getParent()).invalidate();
            }
        }
    }

    private final class LollipopOffsetHelper implements OffsetHelper {
        /**
         * Same cached height as the legacy helper. On Lollipop and later only the padding is
         * changed, without reordering the child.
         */
        private int snackbarHeight = -1;

        @Override
        public void adjust(View dependency, View child) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                int targetPadding = snackbarHeight + child.getMeasuredHeight();
                dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(), dependency.getPaddingRight(), targetPadding);
            }
        }
    }
}
