package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.norrolor.util.DrawableRequestManager;

/**
 * Written by hand in place of Glide's generated factory: every RequestManager is the app's
 * DrawableRequestManager (see {@link GeneratedAppGlideModuleImpl}).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                Context context) {
        return new DrawableRequestManager(glide, lifecycle, treeNode, context);
    }
}
