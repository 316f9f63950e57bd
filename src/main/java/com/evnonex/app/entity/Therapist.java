/*
 * Therapist is a therapist's account profile, parsed from JSON and written back through the shared
 * Gson in AppUtils. It holds the id, access token, contact details, photo, polygon id, username,
 * code, average rating, badges and first-login flag. toList handles JSON arrays of therapists.
 * getAvgRating turns the numeric rating into display text.
 */
package com.evnonex.app.entity;

import android.databinding.BaseObservable;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Therapist extends BaseObservable {

    @SerializedName("TherapistId")
    @Expose
    private String TherapistId;

    /**
     * The field name is lowercase, but it still maps to the JSON key "AccessToken".
     */
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("FullName")
    @Expose
    private String FullName;

    @SerializedName("Photo")
    @Expose
    private Photo Photo;

    @SerializedName("PhoneNumber")
    @Expose
    private String PhoneNumber;

    /**
     * This is a primitive long, so it stays 0 when the JSON has no PolygonId.
     */
    @SerializedName("PolygonId")
    @Expose
    private long PolygonId;

    @SerializedName("Username")
    @Expose
    private String Username;

    @SerializedName("TherapistCode")
    @Expose
    private String TherapistCode;


    /**
     * Declared as a boxed Double, so a missing rating stays null rather than 0.
     */
    @SerializedName("AverageRating")
    @Expose
    private Double AverageRating;

    @SerializedName("BadgeList")
    @Expose
    private List<Badge> BadgeList;

    /**
     * Stays false when the key is absent. Its accessors are isFirstTimeLogin and
     * setFirstTimeLogin, without the "Is" prefix.
     */
    @SerializedName("IsFirstTimeLogin")
    @Expose
    private boolean IsFirstTimeLogin;


    /**
     * The TypeToken asks for ArrayList<Therapist>, so Gson builds an ArrayList of Therapist
     * objects instead of generic maps.
     */
    public static List<Therapist> toList(String json) {
        com.google.gson.reflect.TypeToken<ArrayList<Therapist>> typeToken = new com.google.gson.reflect.TypeToken<ArrayList<Therapist>>() {
        };
        return AppUtils.getGson().fromJson(json, typeToken.getType());
    }


    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Therapist fromJson(String value) {
        return AppUtils.getGson().fromJson(value, Therapist.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTherapistId() {
        return TherapistId;
    }

    public void setTherapistId(String therapistId) {
        TherapistId = therapistId;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public Photo getPhoto() {
        return Photo;
    }

    public void setPhoto(Photo photo) {
        Photo = photo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public long getPolygonId() {
        return PolygonId;
    }

    public void setPolygonId(long polygonId) {
        PolygonId = polygonId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getTherapistCode() {
        return TherapistCode;
    }

    public void setTherapistCode(String therapistCode) {
        TherapistCode = therapistCode;
    }

    /**
     * The format uses the "," grouping flag and the " " flag, which puts a space before positive
     * numbers, all in the default locale. So 4.5 becomes " 4.50" and 1234.5 becomes " 1,234.50". A
     * null rating makes Formatter print the text "null".
     */
    public String getAvgRating() {
        return String.format("%, .2f", AverageRating);
    }

    public Double getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(Double averageRating) {
        AverageRating = averageRating;
    }

    public List<Badge> getBadgeList() {
        return BadgeList;
    }

    public void setBadgeList(List<Badge> badgeList) {
        BadgeList = badgeList;
    }

    public boolean isFirstTimeLogin() {
        return IsFirstTimeLogin;
    }

    public void setFirstTimeLogin(boolean firstTimeLogin) {
        IsFirstTimeLogin = firstTimeLogin;
    }
}
