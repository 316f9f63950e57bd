package com.norrolor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A subclass of {@link RequestManager} that returns a custom
 * {@link DrawableRequestBuilder} from
 * {@link #loadDrawable(String)}.
 */
public final class DrawableRequestManager extends RequestManager {

    public DrawableRequestManager(Glide glide,
                                  com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder this manager creates is a DrawableRequestBuilder, and the cast in loadDrawable
     * depends on that.
     */
    @Override
    public <R> RequestBuilder<R> as(
            Class<R> resourceClass) {
        return new DrawableRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    public DrawableRequestBuilder<Drawable> loadDrawable(
            String model) {
        return (DrawableRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Goes through loadDrawable, which calls super.load, so this never recurses.
     */
    @Override
    public RequestBuilder<Drawable> load(String model) {
        return loadDrawable(model);
    }

    /**
     * Stored options are always DrawableRequestOptions. Any other options are copied into a new
     * instance first.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof DrawableRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new DrawableRequestOptions().applyOptions
                    (options));
        }
    }
}
