package com.norrolor.util;

/**
 * Glide module for the app; its only override always returns false.
 */
public class MyGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
