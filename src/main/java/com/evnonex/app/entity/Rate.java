/*
 * Holds a rating value, a name and a user Photo, and converts single objects and JSON arrays
 * through the shared Gson.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class Rate {
    @Expose
    @SerializedName("Rating")
    private float Rating;
    @Expose
    @SerializedName("Name")
    private String Name;
    @Expose
    @SerializedName("UserPhoto")
    private Photo UserPhoto;

    public Rate() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getRating() {
        return Rating;
    }

    public void setRating(float rating) {
        Rating = rating;
    }

    public Photo getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(Photo userPhoto) {
        UserPhoto = userPhoto;
    }

    public static List<Rate> toList(String json){
        // The TypeToken names List rather than ArrayList, so Gson picks its default List
        // implementation, an ArrayList, for the result.
        Type collectionType = new com.google.gson.reflect.TypeToken<List<Rate>>(){}.getType();
        List<Rate> results = AppUtils.getGson().fromJson(json, collectionType);
        return results;
    }

    public String toJson(){
        return AppUtils.getGson().toJson(this);
    }

    public static Rate fromJson(String json){
        return AppUtils.getGson().fromJson(json, Rate.class);
    }
}
