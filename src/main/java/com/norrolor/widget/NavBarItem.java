/*
 * A checkable bar entry that inflates an icon, badge and label into itself and reads src, text and
 * textColor from XML. The icon is tinted with the nav_tab color state list. Checking marks the
 * icon activated and the label selected, so their state lists change with the checked flag.
 * setBadgeCount limits the number shown to 0 through 99 and hides the badge at 0.
 */
package com.norrolor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.app.therapist.R;

public class NavBarItem extends CheckableLayout {
    private TextView label, badge;
    private ImageView icon;

    public NavBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_navbar_item, this, true);
        icon = findViewById(R.id.navbar_image);
        badge = findViewById(R.id.badge);
        label = findViewById(R.id.text);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavBarItem);
        Drawable iconDrawable = ta.getDrawable(R.styleable.NavBarItem_android_src);
        if (iconDrawable != null) {
            // mutate gives this item its own drawable state, so tinting does not reach other users
            // of the same drawable resource.
            Drawable stateDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(iconDrawable.mutate());
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(stateDrawable, android.support.v4.content.ContextCompat.getColorStateList(getContext(), R.color.nav_tab));
            icon.setImageDrawable(stateDrawable);
        }
        label.setText(ta.getText(R.styleable.NavBarItem_android_text));
        label.setTextColor(ta.getColorStateList(R.styleable.NavBarItem_android_textColor));
        ta.recycle();
    }

    public void setBadgeCount(int count) {
        // Clamps to 0..99: -5 becomes 0 and hides the badge, 150 shows 99 and 7 shows 7.
        count = Math.min(Math.max(0, count), 99);
        if (count <= 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
            badge.setText(String.valueOf(count));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The parent refreshes its own drawable state only on a change, while the icon and label
        // states are set on every call.
        super.setChecked(checked);
        icon.setActivated(checked);
        label.setSelected(checked);
    }

    @Override
    public void toggle() {
        super.toggle();
        boolean checked = isChecked();
        icon.setActivated(checked);
        label.setSelected(checked);
    }
}
