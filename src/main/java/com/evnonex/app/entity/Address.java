/*
 * Holds a postal address: state, full text, postcode and map coordinates. Gson fills it from the
 * JSON keys named on each field, and it can travel between Android components as a Parcelable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them (fullAddress,
 * state, postcode, coordinates), so any change to one side has to be mirrored in the other.
 */
package com.evnonex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.android.gms.maps.model.LatLng;

public class Address implements Parcelable {

    @Expose
    @SerializedName("State")
    private com.evnonex.app.entity.State state;

    @Expose
    @SerializedName("FullAddress")
    private String fullAddress;

    @Expose
    @SerializedName("Postcode")
    private String postcode;

    @Expose
    @SerializedName("Coordinates")
    private LatLng coordinates;

    public Address() {
    }


    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public com.evnonex.app.entity.State getState() {
        return state;
    }

    public void setState(com.evnonex.app.entity.State state) {
        this.state = state;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public LatLng getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }

    protected Address(Parcel in) {
        fullAddress = in.readString();
        // readValue restores null as null, so state and coordinates may be absent. It also picks
        // the stored type's own format, so State must be a type Parcel.writeValue supports.
        state = (State) in.readValue(State.class.getClassLoader());
        postcode = in.readString();
        coordinates = (LatLng) in.readValue(LatLng.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullAddress);
        // Written as a tagged value so a null state survives the round trip; plain writeString
        // handles null for the strings.
        dest.writeValue(state);
        dest.writeString(postcode);
        dest.writeValue(coordinates);
    }

    @Override
    public int describeContents() {
        // The content holds no file descriptors, so no flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; removing or
     * renaming it breaks unparcelling.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
