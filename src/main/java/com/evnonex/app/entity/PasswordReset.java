/*
 * Holds a phone number, verification code and password for a reset request, mapped to JSON under
 * the keys PhoneNumber, VerificationCode and Password.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordReset {
    /**
     * All three fields are Strings that are neither checked nor trimmed here, so values reach the
     * JSON exactly as set, and unset ones stay null.
     */
    @Expose
    @SerializedName("PhoneNumber")
    private String PhoneNumber;
    @Expose
    @SerializedName("VerificationCode")
    private String VerificationCode;
    @Expose
    @SerializedName("Password")
    private String Password;

    public PasswordReset() {
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
