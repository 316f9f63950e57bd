/*
 * Carries a discount value and a numeric discount type between JSON and code; the keys are fixed
 * by @SerializedName, so renaming the fields does not change the JSON.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {
    /**
     * Serialized under the key DiscounValue exactly as spelled.
     */
    @Expose
    @SerializedName("DiscounValue")
    private double DiscounValue;
    @Expose
    @SerializedName("DiscountType")
    private int DiscountType;

    public Discount() {
    }

    public double getDiscounValue() {
        return DiscounValue;
    }

    public void setDiscounValue(double discounValue) {
        DiscounValue = discounValue;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }
}
