/*
 * Registration is the sign-up form: names, contact details, password, birth date, gender, address,
 * photo, verification code and device. Gson turns it into JSON or fills it from JSON through the
 * shared instance from AppUtils. It is also a Parcelable, so it can be passed between Android
 * components. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Nested objects go through writeValue/readValue, so HomeAddress, Photo, Device and Instant
 * must each be a type Parcel can write, such as a Parcelable or Serializable.
 */
package com.evnonex.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class Registration implements Parcelable {

    @SerializedName("Name")
    @Expose
    private String Name;


    @SerializedName("Email")
    @Expose
    private String Email;


    @SerializedName("PhoneNumber")
    @Expose
    private String PhoneNumber;


    @SerializedName("Password")
    @Expose
    private String Password;


    private String RetypePassword;

    @SerializedName("DOB")
    @Expose
    private Instant DOB;

    @SerializedName("Gender")
    @Expose
    private int Gender;


    @SerializedName("HomeAddress")
    @Expose
    private HomeAddress HomeAddress;

    @SerializedName("Photo")
    @Expose
    private Photo Photo;


    @SerializedName("VerificationCode")
    @Expose
    private String VerificationCode;


    @SerializedName("Device")
    @Expose
    private Device Device;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getRetypePassword() {
        return RetypePassword;
    }

    public void setRetypePassword(String retypePassword) {
        RetypePassword = retypePassword;
    }

    public Instant getDOB() {
        return DOB;
    }

    public void setDOB(Instant DOB) {
        this.DOB = DOB;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public HomeAddress getHomeAddress() {
        return HomeAddress;
    }

    public void setHomeAddress(HomeAddress homeAddress) {
        HomeAddress = homeAddress;
    }

    public com.evnonex.app.entity.Photo getPhoto() {
        return Photo;
    }

    public void setPhoto(com.evnonex.app.entity.Photo photo) {
        Photo = photo;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public com.evnonex.app.entity.Device getDevice() {
        return Device;
    }

    public void setDevice(com.evnonex.app.entity.Device device) {
        Device = device;
    }

    public Registration() {
    }

    /**
     * The order must match writeToParcel: Name, Email, PhoneNumber, Password, HomeAddress, DOB,
     * Gender, Photo, VerificationCode, Device. HomeAddress comes before DOB here, unlike the field
     * order above. Reordering one side without the other makes each read take the wrong slot.
     */
    protected Registration(Parcel in) {
        Name = in.readString();
        Email = in.readString();
        PhoneNumber = in.readString();
        Password = in.readString();
        HomeAddress = (HomeAddress) in.readValue(HomeAddress.class.getClassLoader());
        // The cast only holds because writeToParcel wrote DOB with writeValue at this same
        // position.
        DOB = (Instant) in.readValue(Instant.class.getClassLoader());
        // A plain int is always read back, so an unset gender travels as 0.
        Gender = in.readInt();
        Photo = (Photo) in.readValue(Photo.class.getClassLoader());
        VerificationCode = in.readString();
        Device = (Device) in.readValue(Device.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must also be added here and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Email);
        dest.writeString(PhoneNumber);
        dest.writeString(Password);
        dest.writeValue(HomeAddress);
        dest.writeValue(DOB);
        dest.writeInt(Gender);
        dest.writeValue(Photo);
        dest.writeString(VerificationCode);
        dest.writeValue(Device);
    }

    /**
     * Android finds this field by name through reflection when it unparcels a Registration;
     * nothing in this code calls it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Registration> CREATOR = new Parcelable.Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel in) {
            return new Registration(in);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };

    /**
     * Parsing uses the shared Gson from AppUtils, so any custom date handling set up there also
     * applies to DOB.
     */
    public static Registration fromJson(String value) {
        return AppUtils.getGson().fromJson(value, Registration.class);
    }

    /**
     * Output uses the same Gson as fromJson, so a value written here can be read back by fromJson.
     */
    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

}
