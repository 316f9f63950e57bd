package com.norrolor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * A subclass of {@link k} created by {@link DrawableRequestManager} whose drawable and
 * option setters keep {@link DrawableRequestOptions} as its options.
 *
 * @param <TranscodeType> The type of resource that the builder will transcode the decoded image
 *                        into.
 */
public final class DrawableRequestBuilder<TranscodeType> extends k<TranscodeType> implements
        Cloneable {

    DrawableRequestBuilder(e_2 glide,
                           l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Options that are not yet DrawableRequestOptions are copied into a new instance first, so
     * settings applied earlier carry over.
     */
    public DrawableRequestBuilder<TranscodeType> setPlaceholder(Drawable drawable) {
        if (b() instanceof DrawableRequestOptions) {
            b = ((DrawableRequestOptions) b()).setErrorDrawable
                    (drawable);
        } else {
            b = new DrawableRequestOptions().applyOptions(b)
                    .setErrorDrawable(drawable);
        }

        return this;
    }

    public DrawableRequestBuilder<TranscodeType> setError(Drawable drawable) {
        if (b() instanceof DrawableRequestOptions) {
            b = ((DrawableRequestOptions) b()).setPlaceholderDrawable
                    (drawable);
        } else {
            b = new DrawableRequestOptions().applyOptions(b).setPlaceholderDrawable
                    (drawable);
        }

        return this;
    }

    /**
     * The cast holds only while the base call returns this builder; otherwise it throws
     * ClassCastException.
     */
    public DrawableRequestBuilder<TranscodeType> applyOptions(e options) {
        return (DrawableRequestBuilder<TranscodeType>) super.b
                (options);
    }

    /**
     * Calls applyOptions, which goes to super.b, so this override never recurses into itself.
     */
    @Override
    public k b(e options) {
        return applyOptions(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (DrawableRequestBuilder<TranscodeType>) super.a();
    }
}
