/*
 * TherapistLogin holds a login request: username and password fixed at construction, plus an
 * optional device. toJson turns it into JSON through the shared Gson in AppUtils.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class Therapist Login
 */
public class TherapistLogin {

    @SerializedName("Username")
    @Expose
    private String Username;


    @SerializedName("Password")
    @Expose
    private String password;


    /**
     * This stays null unless setDevice is called before toJson.
     */
    @SerializedName("Device")
    @Expose
    private Device device;


    /**
     * Only the credentials are set here. Username and password have getters but no setters, so
     * they cannot change after construction.
     */
    public TherapistLogin(String username, String password) {
        Username = username;
        this.password = password;
    }

    public String getUsername() {
        return Username;
    }

    public String getPassword() {
        return password;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }
}
