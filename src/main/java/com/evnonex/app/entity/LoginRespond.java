package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around the User object in a login reply.
 */
public class LoginRespond {
    @Expose
    @SerializedName("User")
    private User User;

    public LoginRespond() {
    }

    /**
     * Convert list json to java list
     *
     * @param json String in json format
     * @return Return {@link List<LoginRespond>} if the json is format is valid
     */
    public static List<LoginRespond> toList(String json) {
        // The anonymous TypeToken subclass keeps the element type, which erasure would drop from a
        // plain ArrayList.class.
        Type collectionType = new com.google.gson.reflect.TypeToken<ArrayList<LoginRespond>>() {
        }.getType();
        List<LoginRespond> results = AppUtils.getGson().fromJson(json, collectionType);
        return results;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static LoginRespond fromJson(String in) {
        return AppUtils.getGson().fromJson(in, LoginRespond.class);
    }

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }
}
