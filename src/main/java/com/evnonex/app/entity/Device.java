package com.evnonex.app.entity;

import android.content.Context;

import com.norrolor.fcm.InstallationId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device a therapist logs in from: its installation id and its push token.
 */
public class Device implements Serializable {

    @Expose
    @SerializedName("DeviceId")
    private String DeviceId;

    @Expose
    @SerializedName("DeviceToken")
    private String DeviceToken;

    public Device(Context context, String deviceToken) {
        DeviceId = InstallationId.getInstallationId(context);
        DeviceToken = deviceToken;
    }
}
