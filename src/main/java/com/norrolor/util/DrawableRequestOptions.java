package com.norrolor.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.e;

/**
 * A subclass of {@link e} whose drawable and option setters return this type.
 */
public final class DrawableRequestOptions extends e implements Cloneable {

    /**
     * Each base setter is overridden to route through its typed twin, so chained calls keep
     * returning DrawableRequestOptions.
     */
    public DrawableRequestOptions setErrorDrawable(Drawable drawable) {
        // The cast throws ClassCastException if the base call ever returns another type.
        return (DrawableRequestOptions) super.d(drawable);
    }

    @Override
    public e d(Drawable drawable) {
        return setErrorDrawable(drawable);
    }

    public DrawableRequestOptions setPlaceholderDrawable(Drawable drawable) {
        return (DrawableRequestOptions) super.c(drawable);
    }

    @Override
    public e c(Drawable drawable) {
        return setPlaceholderDrawable(drawable);
    }

    public DrawableRequestOptions applyOptions(e options) {
        return (DrawableRequestOptions) super.b(options);
    }

    @Override
    public e b(e options) {
        return applyOptions(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (DrawableRequestOptions) super.g();
    }
}
