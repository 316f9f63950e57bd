/*
 * Holds a longitude/latitude pair that Gson maps to the JSON keys Longitude and Latitude, and that
 * can be passed in a Parcel. The parcel constructor reads the two doubles in the order
 * writeToParcel writes them, longitude first, so both sides must change together. toData renders a
 * label with latitude first.
 */
package com.evnonex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class Coordinate implements Parcelable {

    @SerializedName("Longitude")
    private double Longitude;

    @SerializedName("Latitude")
    private double Latitude;


    public Coordinate() {
    }

    /**
     * Takes longitude before latitude, the reverse of LatLng's constructor, so swapped arguments
     * silently move the point.
     */
    public Coordinate(double longitude, double latitude) {
        Longitude = longitude;
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Coordinate fromJson(String jsn) {
        return AppUtils.getGson().fromJson(jsn, Coordinate.class);
    }

    protected Coordinate(Parcel in) {
        Longitude = in.readDouble();
        Latitude = in.readDouble();
    }

    public String toData() {
        // Example: new Coordinate(101.7, 3.1) gives "Lat:3.1, Log:101.7".
        return "Lat:" + Latitude + ", Log:" + Longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };
}
