package com.lanviza.screenshot;

import android.graphics.Rect;
import android.view.View;

/**
 * An ad shown on the screen: its view, its network and where it is.
 */
final class AdInfo {
    private final View view;
    private final String network;
    private final Rect rect;

    AdInfo(View view, String network, Rect rect) {
        this.view = view;
        this.network = network;
        this.rect = rect;
    }

    View getView() {
        return view;
    }

    String getNetwork() {
        return network;
    }

    Rect getRect() {
        return rect;
    }
}
