/*
 * User is a customer account profile: id, access token, contact details, birth date, address,
 * photo, gender, verification code, OAuth photo URL and a first-login flag. It is parsed from and
 * written to JSON through the shared Gson in AppUtils. toList handles JSON arrays of users.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;

public class User {

    @SerializedName("UserId")
    @Expose
    private String UserId;

    /**
     * The field name is lowercase, but it still maps to the JSON key "AccessToken".
     */
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("DOB")
    @Expose
    private Instant DOB;

    @SerializedName("HomeAddress")
    @Expose
    private HomeAddress HomeAddress;

    /**
     * A primitive boolean, so it is false when the JSON has no IsFirstTimeLogin.
     */
    @SerializedName("IsFirstTimeLogin")
    @Expose
    private boolean IsFirstTimeLogin;

    @SerializedName("Photo")
    @Expose
    private Photo Photo;

    @SerializedName("PhoneNumber")
    @Expose
    private String PhoneNumber;

    /**
     * A primitive int, so it is 0 when the key is absent.
     */
    @SerializedName("Gender")
    @Expose
    private int Gender;

    @SerializedName("VerificationCode")
    @Expose
    private String VerificationCode;

    @SerializedName("OAuthPhotoUrl")
    @Expose
    private String OAuthPhotoUrl;

    /**
     * The anonymous TypeToken keeps ArrayList<User> at runtime, so Gson returns an ArrayList of
     * User objects.
     */
    public static List<User> toList(String json) {
        com.google.gson.reflect.TypeToken<ArrayList<User>> typeToken = new com.google.gson.reflect.TypeToken<ArrayList<User>>() {
        };
        return AppUtils.getGson().fromJson(json, typeToken.getType());
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    /**
     * The result is null-safe only as far as Gson is: each field missing from the JSON keeps its
     * Java default.
     */
    public static User fromJson(String value) {
        return AppUtils.getGson().fromJson(value, User.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public Instant getDOB() {
        return DOB;
    }

    public void setDOB(Instant DOB) {
        this.DOB = DOB;
    }

    public HomeAddress getHomeAddress() {
        return HomeAddress;
    }

    /**
     * The parameter name differs from the other setters, but it simply replaces the stored
     * address.
     */
    public void setHomeAddress(HomeAddress homeHomeAddress) {
        HomeAddress = homeHomeAddress;
    }

    public boolean isFirstTimeLogin() {
        return IsFirstTimeLogin;
    }

    public void setFirstTimeLogin(boolean firstTimeLogin) {
        IsFirstTimeLogin = firstTimeLogin;
    }

    public com.evnonex.app.entity.Photo getPhoto() {
        return Photo;
    }

    public void setPhoto(com.evnonex.app.entity.Photo photo) {
        Photo = photo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getOAuthPhotoUrl() {
        return OAuthPhotoUrl;
    }

    public void setOAuthPhotoUrl(String OAuthPhotoUrl) {
        this.OAuthPhotoUrl = OAuthPhotoUrl;
    }

}
