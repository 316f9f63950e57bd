package com.norrolor.util;

/**
 * Glide module for the app; its only override always returns false.
 */
public class MyGlideModule extends com.bumptech.glide.d.a_2 {

    @Override
    public boolean a() {
        return false;
    }

}
