/*
 * A LinearLayout bar that draws the theme's list divider along its top edge and sits at an 8 dp
 * elevation, with BottomNavBehavior as its default CoordinatorLayout behavior. Each added
 * NavBarItem is recorded, and NavBarItem and LinearLayout children share one click listener that
 * reports the clicked view's id to the OnItemSelectedListener. A click does not change the checked
 * item. Only setCheckedId does that, by checking the recorded item whose id matches.
 */
package com.norrolor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrolor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

@CoordinatorLayout.DefaultBehavior(BottomNavBehavior.class)
public class NavBar extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(NavBar bar, int id);
    }

    /**
     * Reads the listDivider drawable from the current theme.
     */
    private static final int[] DIVIDER_ATTRS = { android.R.attr.listDivider };

    private List<NavBarItem> items = new ArrayList<>(5);
    private int dividerHeight, checkedId;
    private Drawable divider;
    private NavBar.OnItemSelectedListener listener;
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemSelected(NavBar.this, v.getId());
            }
        }
    };

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
        dividerHeight = divider.getIntrinsicHeight();

        // Converts 8 dp to pixels before setting the elevation, since setElevation takes pixels.
        ViewCompat.setElevation(this, AppUtils.dpToPx(context, 8.0F));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is added to the layout first, then tracked and given the shared click
        // listener.
        super.addView(child, index, params);

        if (child instanceof NavBarItem) {
            NavBarItem item = (NavBarItem) child;
            items.add(item);
            item.setOnClickListener(clickListener);
        }
        // Other LinearLayout children report clicks by id too, but are not in items, so
        // setCheckedId leaves them alone.
        if (child instanceof LinearLayout) {
            ((LinearLayout) child).setOnClickListener(clickListener);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    public final void setCheckedId(int id) {
        // An id that matches no item unchecks every item while still being stored.
        checkedId = id;
        for (int i = 0; i < items.size(); i++) {
            NavBarItem item = items.get(i);
            item.setChecked(item.getId() == id);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the normal content, across the full width from y 0, at the divider's
        // intrinsic height.
        divider.setBounds(0, 0, getWidth(), dividerHeight);
        divider.draw(canvas);
    }
}
