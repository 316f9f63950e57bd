/*
 * Draws the theme's listDivider drawable after RecyclerView items and reserves room for it. The
 * constructor reads the drawable and fixes the orientation. getItemOffsets adds the divider's
 * intrinsic size below each item (or to its right). onDraw paints the divider just past each
 * child's bottom (or right) edge, shifted by the child's translation and inset by the padding
 * rect. A child whose adapter position equals skipPosition gets no divider drawn.
 */
package com.evnonex.app.common.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after each child, inset by the given padding.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Attribute list for obtainStyledAttributes; index 0 reads the theme's android:listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;
    //skip the item, if it not need divider line, such as: the first item or the last item
    private int skipPosition = -1;

    /**
     * Insets for a vertical divider: left and right shrink its span, top moves it down from the
     * item, and bottom adds to its drawn height.
     */
    private Rect padding;

    public DividerItemDecoration(Context context, Rect p) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once read; the Drawable taken from it stays usable.
        a.recycle();
        // The field is private and set only here, so every instance uses the vertical branches.
        orientation = LinearLayoutManager.VERTICAL;
        padding = p;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The divider spans the parent's width, minus the parent's own padding and the extra
            // left and right insets.
            final int left = parent.getPaddingLeft() + padding.left;
            final int right = parent.getWidth() - parent.getPaddingRight() - padding.right;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                //skip divider for the skipped item.
                if (parent.getChildAdapterPosition(child) == skipPosition)
                    continue;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Including translation makes dividers follow items while they animate. Example:
                // child bottom 300, bottomMargin 4, no translation, padding top 2 and bottom 0,
                // divider height 1 give a top of 306 and a bottom of 307.
                final int top = child.getBottom() + params.bottomMargin +
                        Math.round(ViewCompat.getTranslationY(child)) + padding.top;
                final int bottom = top + divider.getIntrinsicHeight() + padding.bottom;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        else {
            final int top = parent.getPaddingTop() + padding.top;
            final int bottom = parent.getHeight() - parent.getPaddingBottom() - padding.bottom;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                //skip divider for the skipped item.
                if (parent.getChildAdapterPosition(child) == skipPosition)
                    continue;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin +
                        Math.round(ViewCompat.getTranslationX(child)) + padding.left;
                final int right = left + divider.getIntrinsicHeight() + padding.right;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the drawable's intrinsic size is reserved here; the padding rect is not added
            // to the offset.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
        else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
