/*
 * Carries OAuth login data (type, id, token, device and image URL) plus an email and name, and
 * turns it into a JSON string through the shared Gson from AppUtils. It is built through the
 * five-argument constructor, so device and image URL stay null until their setters are called.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginOAuth {
    @Expose
    @SerializedName("OAuthType")
    private int OAuthType;
    @Expose
    @SerializedName("OAuthId")
    private String OAuthId;
    @Expose
    @SerializedName("OAuthToken")
    private String OAuthToken;
    @Expose
    @SerializedName("Device")
    private Device device;

    @Expose
    @SerializedName("ImageUrl")
    private String ImageUrl;

    private String Email;
    private String Name;

    public LoginOAuth(int OAuthType, String OAuthId, String OAuthToken, String email, String name) {
        this.OAuthType = OAuthType;
        this.OAuthId = OAuthId;
        this.OAuthToken = OAuthToken;
        this.Email = email;
        this.Name = name;
    }

    public int getOAuthType() {
        return OAuthType;
    }

    public void setOAuthType(int OAuthType) {
        this.OAuthType = OAuthType;
    }

    public String getOAuthId() {
        return OAuthId;
    }

    public void setOAuthId(String OAuthId) {
        this.OAuthId = OAuthId;
    }

    public String getOAuthToken() {
        return OAuthToken;
    }

    public void setOAuthToken(String OAuthToken) {
        this.OAuthToken = OAuthToken;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Null fields are left out of the output unless the Gson was built with serializeNulls.
     */
    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }
}
