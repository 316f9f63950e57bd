/*
 * Models a product with id, name, description, amount, a cover Photo, duration and sequence, and
 * converts it to and from JSON through the shared Gson.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("ProductId")
    private long ProductId;
    @Expose
    @SerializedName("ProductName")
    private String ProductName;
    @Expose
    @SerializedName("Description")
    private String Description;

    @Expose
    @SerializedName("Amount")
    private double Amount;
    @Expose
    @SerializedName("CoverPhoto")
    private Photo CoverPhoto;

    @Expose
    @SerializedName("Duration")
    private long Duration;

    @Expose
    @SerializedName("Sequence")
    private int Sequence;

    public Product() {
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public Photo getCoverPhoto() {
        return CoverPhoto;
    }

    public void setCoverPhoto(Photo coverPhoto) {
        CoverPhoto = coverPhoto;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public String toJson(){
        return AppUtils.getGson().toJson(this);
    }

    /**
     * Returns null for null input and throws a JsonSyntaxException for malformed JSON.
     */
    public static Product fromJson(String in){
        return AppUtils.getGson().fromJson(in, Product.class);
    }
}
