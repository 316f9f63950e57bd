package com.norrolor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * A subclass of {@link RequestBuilder} created by {@link DrawableRequestManager} whose drawable and
 * option setters keep {@link DrawableRequestOptions} as its options.
 *
 * @param <TranscodeType> The type of resource that the builder will transcode the decoded image
 *                        into.
 */
public final class DrawableRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
        Cloneable {

    DrawableRequestBuilder(Glide glide,
                           RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Options that are not yet DrawableRequestOptions are copied into a new instance first, so
     * settings applied earlier carry over.
     */
    public DrawableRequestBuilder<TranscodeType> setPlaceholder(Drawable drawable) {
        if (getMutableOptions() instanceof DrawableRequestOptions) {
            requestOptions = ((DrawableRequestOptions) getMutableOptions()).setPlaceholderDrawable
                    (drawable);
        } else {
            requestOptions = new DrawableRequestOptions().applyOptions(requestOptions)
                    .setPlaceholderDrawable(drawable);
        }

        return this;
    }

    public DrawableRequestBuilder<TranscodeType> setError(Drawable drawable) {
        if (getMutableOptions() instanceof DrawableRequestOptions) {
            requestOptions = ((DrawableRequestOptions) getMutableOptions()).setErrorDrawable
                    (drawable);
        } else {
            requestOptions = new DrawableRequestOptions().applyOptions(requestOptions).setErrorDrawable
                    (drawable);
        }

        return this;
    }

    /**
     * The cast holds only while the base call returns this builder; otherwise it throws
     * ClassCastException.
     */
    public DrawableRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (DrawableRequestBuilder<TranscodeType>) super.apply
                (options);
    }

    /**
     * Calls applyOptions, which goes to super.apply, so this override never recurses into itself.
     */
    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public DrawableRequestBuilder<TranscodeType> clone() {
        return (DrawableRequestBuilder<TranscodeType>) super.clone();
    }
}
