package com.norrolor.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnonex.app.therapist.R;

public final class ViewUtils {
    private static TypedValue typedValue = new TypedValue();

    /**
     * Shows url in imageView. defaultDrawable, or the app logo when it is null, is used both while
     * loading and on error.
     */
    public static void loadImage(ImageView imageView, String url, Drawable defaultDrawable) {
        String oldUrl = (String) imageView.getTag(R.id.image);
        Drawable fallback = defaultDrawable;
        if (defaultDrawable == null) {
            fallback = android.support.v7.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.evnonex_logo);
        }

        // An empty or null url clears the tag and shows the fallback at once, without starting a
        // request.
        if ((TextUtils.isEmpty(url))) {
            imageView.setTag(R.id.image, null);
            imageView.setImageDrawable(fallback);
        } else {
            // Returns early only when the tag already holds this same non-empty url, so an
            // identical request isn't repeated.
            if (!(TextUtils.isEmpty(oldUrl) || (!TextUtils.equals(oldUrl, url)))) {
                return;
            }

            ((DrawableRequestManager) Glide.with(imageView)).loadDrawable(url).setPlaceholder(fallback).applyOptions
                    (RequestOptions.circleCropTransform()).setError(fallback).into(imageView);
        }
    }

    public static void setBackgroundTint(final View view,
                                         ColorStateList list) {
        ViewCompat.setBackgroundTintList(view, list);
    }

    public static void setButtonColor(Button button, int buttonColor) {
        ViewUtils.setBackgroundTint(button,
                ThemeColors.createButtonColorStateList(button
                        .getContext(), buttonColor));
    }

    /**
     * Appends a space and clickableText to text, and makes only that trailing part clickable and
     * bold. A null listener makes the click do nothing.
     */
    public static void setClickableLink(TextView textView,
                                        final View.OnClickListener listener, CharSequence text,
                                        CharSequence clickableText) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text)
                .append(' ')
                .append(clickableText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
            }
        };
        // The span is measured from the end: "Hi" + " " + "Sign up" is 10 chars, so the span
        // covers 3 to 10.
        stringBuilder.setSpan(clickableSpan,
                stringBuilder.length() - clickableText.length(),
                stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.getContext();
        android.databinding.adapters.TextViewBindingAdapter.setText(textView, stringBuilder);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod
                .getInstance());
    }
}
