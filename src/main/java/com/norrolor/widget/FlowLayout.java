/*
 * Places visible children left to right and starts a new row when the next child, margins
 * included, would pass the width inside the padding. onMeasure measures each child and adds up row
 * heights to size the group when a dimension is not EXACTLY. onLayout groups children into rows
 * again in four parallel lists, then positions them. The container gravity sets each row's
 * horizontal start and one vertical shift shared by all rows. A child's layout_gravity can drop it
 * to the bottom or center of its row. Both passes cast child parameters to
 * FlowLayout.LayoutParams.
 */
package com.norrolor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evnonex.app.therapist.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
    /**
     * Defaults to start and top, using START from ICE_CREAM_SANDWICH on and LEFT before it.
     */
    private int gravity = (supportsRelativeGravity() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Rebuilt on every onLayout. Index i in rows, rowHeights, rowWidths and rowStarts always
     * describes the same row.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowWidths = new ArrayList<>();
    private final List<Integer> rowStarts = new ArrayList<>();

    public static final class LayoutParams extends MarginLayoutParams {
        /**
         * The gravity to apply with the View to which these layout parameters
         * are associated.
         */
        public int gravity = -1;

        public LayoutParams() {
            // Default parameters fill the parent in both directions with no gravity set.
            super(MATCH_PARENT, MATCH_PARENT);
        }

        /**
         * Creates a new set of layout parameters. The values are extracted from
         * the supplied attributes set and context.
         *
         * @param context the application environment
         * @param attrs   the set of attributes from which to extract the layout
         *                parameters' values
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                // -1 marks a child with no layout_gravity attribute.
                gravity = ta.getInt(R.styleable.FlowLayout_Layout_android_layout_gravity, -1);
            } finally {
                ta.recycle();
            }
        }

        /**
         * Copy constructor. Copies the width and height of the source.
         *
         * @param source The layout params to copy from.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            // Gravity stays -1 here, so a child given converted parameters is placed at the top of
            // its row.
            super(source);
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
        try {
            int gravity = a.getInt(R.styleable.FlowLayout_android_gravity, -1);
            // Only positive values are applied, so a missing attribute (-1) and NO_GRAVITY (0)
            // both keep the start and top default.
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size only. setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Unlike the width, this keeps the vertical padding, so children may be offered the full
        // spec height.
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // used totals the height, starting from vertical padding. widestRow tracks the widest row. usedW
        // and usedH describe the row being filled.
        int used = getPaddingTop() + getPaddingBottom();
        int widestRow = 0;
        int usedW = 0, usedH = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            boolean last = (i == count - 1);
            if (child.getVisibility() == GONE) {
                // A GONE last child still closes the open row, so its width and height are
                // counted.
                if (last) {
                    widestRow = Math.max(widestRow, usedW);
                    used += usedH;
                }
            } else {
                // The size from this call is replaced by the child.measure below, whose width spec
                // is based on the content width and not on the space left in the row.
                measureChildWithMargins(child, widthMeasureSpec, usedW, heightMeasureSpec, used);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                final int childWidthSpec;
                // MATCH_PARENT gets exactly the content width minus horizontal margins.
                // WRAP_CONTENT gets at most the content width, and a fixed width is used exactly.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    final int targetSize = availableWidth - lp.leftMargin - lp.rightMargin;
                    childWidthSpec = MeasureSpec.makeMeasureSpec(targetSize, MeasureSpec.EXACTLY);
                } else if (lp.width < 0) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST);
                } else {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                }

                final int childHeightSpec;
                if (lp.height >= 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else {
                    // With an unbounded parent the child picks its own height. Otherwise it gets
                    // at most the full spec height.
                    if (heightMode == MeasureSpec.UNSPECIFIED) {
                        childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    } else {
                        childHeightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
                    }
                }

                child.measure(childWidthSpec, childHeightSpec);
                final int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                final int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // Wraps when the child would overflow the row. For example, content width 300 and
                // children 120, 120 and 100 give rows of 240 and 100. A child wider than 300 on an
                // empty row first closes a row of width and height 0, then takes a row of its own.
                if ((usedW + childW) > availableWidth) {
                    widestRow = Math.max(widestRow, usedW);
                    used += usedH;
                    usedW = childW;
                    usedH = childH;
                } else {
                    usedW += childW;
                    usedH = Math.max(usedH, childH);
                }
                // The last child must close its row here, because no later child will trigger the
                // wrap branch.
                if (last) {
                    widestRow = Math.max(widestRow, usedW);
                    used += usedH;
                }
            }
        }
        // Padding is added once, after the widest content row is known.
        widestRow += getPaddingLeft() + getPaddingRight();

        int width;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            // AT_MOST and UNSPECIFIED both take the content width, so an AT_MOST limit is not
            // applied to the result.
            default:
                width = widestRow;
        }
        int height;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            // Same rule as the width: the summed row heights plus vertical padding.
            default:
                height = used;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lists are fields kept between passes, so they are emptied before the rows are
        // rebuilt.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        rowStarts.clear();

        final int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Full height including padding. The bottom padding is taken off when the vertical shift
        // is worked out.
        final int maxHeight = getHeight();
        int usedHeight = getPaddingTop();

        List<View> row = new ArrayList<View>();
        int rowWidth = 0;
        int rowHeight = 0;
        int xStartFactor;
        // Half of 0, 1 or 2 places the row at the start, middle or end of the leftover width. For
        // example, content width 300, row 200 and CENTER give 50 plus the left padding. START and
        // END reduce to LEFT and RIGHT under this mask.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                xStartFactor = 2;
                break;
            case Gravity.CENTER_HORIZONTAL:
                xStartFactor = 1;
                break;
            default:
                xStartFactor = 0;
        }

        // Calculating rows.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // Same wrap test as onMeasure, but against the laid-out width. A first child wider
            // than the space again leaves an empty row of height 0 ahead of it.
            if (rowWidth + childWidth > maxWidth) {
                rowHeights.add(rowHeight);
                rowWidths.add(rowWidth);
                rows.add(row);
                rowStarts.add((maxWidth - rowWidth) * xStartFactor / 2 + getPaddingLeft());

                row = new ArrayList<View>();
                usedHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            row.add(child);
        }
        // The open row is always recorded, so with no visible children the lists hold one empty
        // row.
        rowHeights.add(rowHeight);
        rowWidths.add(rowWidth);
        rows.add(row);
        rowStarts.add((maxWidth - rowWidth) * xStartFactor / 2 + getPaddingLeft());
        usedHeight += rowHeight;

        // Position views.
        int yOffset;
        int yStartFactor;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                yStartFactor = 1;
                break;
            case Gravity.BOTTOM:
                yStartFactor = 2;
                break;
            default:
                yStartFactor = 0;
        }
        // Shifts every row together. For example, height 200, bottom padding 0, used 120 and BOTTOM
        // give 80; CENTER gives 40. The shift is negative when the content is taller than the view.
        yOffset = (maxHeight - getPaddingBottom() - usedHeight) * yStartFactor / 2;

        int rowCount = rows.size();
        int yPos = getPaddingTop();
        for (int i = 0; i < rowCount; i++) {
            rowHeight = rowHeights.get(i);
            rowWidth = rowWidths.get(i);
            row = rows.get(i);
            int xPos = rowStarts.get(i);
            int childCount = row.size();
            for (int j = 0; j < childCount; j++) {
                View child = row.get(j);
                if (child.getVisibility() == GONE) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                final int childWidthSpec;
                // A MATCH_PARENT-height child is measured again to exactly the row height minus
                // its vertical margins, for example 60 - 4 - 4 = 52. Its width spec is based on
                // the whole row's width.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(rowWidth - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                    } else if (lp.width < 0) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.AT_MOST);
                    } else {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    }
                    final int childHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                    child.measure(childWidthSpec, childHeightSpec);
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int yChildStart = 0;
                // An unset gravity of -1 fails this test, so the child stays at the top of its
                // row.
                if (Gravity.isVertical(lp.gravity)) {
                    // Only these exact values match, so a combined value such as BOTTOM with
                    // CENTER_HORIZONTAL also stays at the top. With row height 60, child height 40
                    // and no margins, BOTTOM gives 20 and CENTER gives 10.
                    switch (lp.gravity) {
                        case Gravity.BOTTOM:
                            yChildStart = rowHeight - childHeight - lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            yChildStart = (rowHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                    }
                }
                // Top edge is the row top plus the top margin, the offset inside the row and the
                // shift shared by all rows. The left edge adds the left margin to the running x.
                child.layout(xPos + lp.leftMargin, yPos + lp.topMargin + yChildStart + yOffset, xPos + childWidth + lp.leftMargin, yPos + childHeight + lp.topMargin + yChildStart + yOffset);
                // Advances by the full width with margins, matching how rowWidth was summed.
                xPos += childWidth + lp.leftMargin + lp.rightMargin;
            }
            yPos += rowHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other parameter types makes addView convert them through
        // generateLayoutParams(p). The casts in both passes depend on that.
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        // Compares the raw argument before defaults are filled in.
        if (this.gravity == gravity) return;
        int mask = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        // Missing parts get defaults, so setGravity(Gravity.BOTTOM) stores BOTTOM with START, or
        // with LEFT before ICE_CREAM_SANDWICH.
        if ((gravity & mask) == 0) {
            gravity |= supportsRelativeGravity() ? Gravity.START : Gravity.LEFT;
        }
        mask = Gravity.VERTICAL_GRAVITY_MASK;
        if ((gravity & mask) == 0) {
            gravity |= Gravity.TOP;
        }
        this.gravity = gravity;
        // Requests a new layout so rows are placed again with the new gravity.
        requestLayout();
    }

    public int getGravity() {
        return gravity;
    }

    private static boolean supportsRelativeGravity() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attr) {
        return new LayoutParams(getContext(), attr);
    }
}
