package com.lanviza.util;

import android.content.Context;

import com.lanviza.internal.Bootstrap;
import com.lanviza.net.DeviceState;

/**
 * Whether saved session files may be uploaded now: with the data-only-wifi option only on wifi.
 */
public final class UploadPolicy {
    private UploadPolicy() {
    }

    public static boolean canUpload(Context context) {
        return !Bootstrap.getInstance().getOptions().isDataOnlyWifi() || DeviceState.isWifiConnected();
    }
}
