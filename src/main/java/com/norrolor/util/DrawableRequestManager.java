package com.norrolor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * A subclass of {@link l} that returns a custom
 * {@link DrawableRequestBuilder} from
 * {@link #loadDrawable(String)}.
 */
public final class DrawableRequestManager extends l {

    public DrawableRequestManager(e_2 glide,
                                  com.bumptech.glide.c.h requestTracker, m lifecycle, Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    /**
     * Every builder this manager creates is a DrawableRequestBuilder, and the cast in loadDrawable
     * depends on that.
     */
    @Override
    public k a(
            Class resourceClass) {
        return new DrawableRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    public DrawableRequestBuilder<Drawable> loadDrawable(
            String model) {
        return (DrawableRequestBuilder<Drawable>) super.b(model);
    }

    /**
     * Goes through loadDrawable, which calls super.b, so this never recurses.
     */
    @Override
    public k b(String model) {
        return (k) loadDrawable(model);
    }

    /**
     * Stored options are always DrawableRequestOptions. Any other options are copied into a new
     * instance first.
     */
    @Override
    protected void a(e options) {
        if (options instanceof DrawableRequestOptions) {
            super.a(options);
        } else {
            super.a(new DrawableRequestOptions().applyOptions
                    (options));
        }
    }
}
