package com.norrolor.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

/**
 * A subclass of {@link RequestOptions} whose drawable and option setters return this type.
 */
public final class DrawableRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each base setter is overridden to route through its typed twin, so chained calls keep
     * returning DrawableRequestOptions.
     */
    public DrawableRequestOptions setErrorDrawable(Drawable drawable) {
        // The cast throws ClassCastException if the base call ever returns another type.
        return (DrawableRequestOptions) super.error(drawable);
    }

    @Override
    public RequestOptions error(Drawable drawable) {
        return setErrorDrawable(drawable);
    }

    public DrawableRequestOptions setPlaceholderDrawable(Drawable drawable) {
        return (DrawableRequestOptions) super.placeholder(drawable);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return setPlaceholderDrawable(drawable);
    }

    public DrawableRequestOptions applyOptions(RequestOptions options) {
        return (DrawableRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public DrawableRequestOptions clone() {
        return (DrawableRequestOptions) super.clone();
    }
}
