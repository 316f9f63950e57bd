/*
 * Holds a street address, postcode, State and Coordinate, and can be mapped to JSON or passed
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: address, postcode, state, coordinate. CREATOR is the entry point Android uses to
 * rebuild an instance from a Parcel.
 */
package com.evnonex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeAddress implements Parcelable {
    @Expose
    @SerializedName("Address")
    private String Address;
    @Expose
    @SerializedName("Postcode")
    private int Postcode;
    @Expose
    @SerializedName("State")
    private State state;

    @Expose
    @SerializedName("Coordinate")
    private Coordinate coordinate;


    public HomeAddress() {
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getPostcode() {
        return Postcode;
    }

    public void setPostcode(int postcode) {
        Postcode = postcode;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Address);
        dest.writeInt(this.Postcode);
        // writeValue tags each value with its runtime type; a null state or coordinate is written
        // as a null marker and read back as null.
        dest.writeValue(this.state);
        dest.writeValue(this.coordinate);
    }

    protected HomeAddress(Parcel in) {
        this.Address = in.readString();
        this.Postcode = in.readInt();
        // readValue needs a class loader that can find the concrete class, and the cast requires
        // the value written here to be a State.
        this.state = (State) in.readValue(State.class.getClassLoader());
        this.coordinate = (Coordinate) in.readValue(Coordinate.class.getClassLoader());
    }

    public static final Creator<HomeAddress> CREATOR = new Creator<HomeAddress>() {
        @Override
        public HomeAddress createFromParcel(Parcel source) {
            return new HomeAddress(source);
        }

        @Override
        public HomeAddress[] newArray(int size) {
            return new HomeAddress[size];
        }
    };
}
