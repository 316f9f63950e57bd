/*
 * Carries one appointment as Gson reads and writes it, with each field's JSON key given by
 * SerializedName: identifiers, status and payment codes, time, place, product, therapist, user,
 * earnings, feedback and promo details. toJson and fromJson go through the shared Gson from
 * AppUtils, which decides how types such as Instant appear in JSON. equals and hashCode cover all
 * 29 fields, so two copies of one appointment differ once any status, rating or nested object
 * changes.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class Appointment {
    /**
     * Primitive fields like this one stay 0 or false when their key is missing, so an absent value
     * cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("ApptId")
    private long ApptId;

    @Expose
    @SerializedName("ApptNumber")
    private String ApptNumber;

    @Expose
    @SerializedName("ApptStatus")
    private int ApptStatus;

    @Expose
    @SerializedName("PaymentStatus")
    private int PaymentStatus;

    @Expose
    @SerializedName("IsReschedulable")
    private boolean IsReschedulable;

    @Expose
    @SerializedName("Amount")
    private double Amount;

    @Expose
    @SerializedName("Duration")
    private long Duration;

    /**
     * Taken as sent in the JSON; nothing here derives it from ApptTime.
     */
    @Expose
    @SerializedName("IsUpComing")
    private boolean IsUpComing;

    @Expose
    @SerializedName("IsFeedback")
    private boolean IsFeedback;

    /**
     * Stored as an int, so a postcode with leading zeros loses them, unlike the string postcode in
     * Address.
     */
    @Expose
    @SerializedName("Postcode")
    private int Postcode;

    /**
     * How this ThreeTenBP Instant maps to JSON depends on the Gson instance from AppUtils.
     */
    @Expose
    @SerializedName("ApptTime")
    private Instant ApptTime;

    @Expose
    @SerializedName("Address")
    private String Address;

    /**
     * The key comes from SerializedName, not from the field name, so renaming a Java field leaves
     * the JSON format unchanged.
     */
    @Expose
    @SerializedName("Coordinate")
    private Coordinate coordinate;

    @Expose
    @SerializedName("Product")
    private Product product;

    @Expose
    @SerializedName("Therapist")
    private Therapist therapist;

    @Expose
    @SerializedName("User")
    private User user;

    @Expose
    @SerializedName("TherapistActionType")
    private int TherapistActionType;

    @Expose
    @SerializedName("TherapistCode")
    private String TherapistCode;

    @Expose
    @SerializedName("AvgRating")
    private float AvgRating;

    /**
     * The field has the same name as its type; in type positions such as getState's return type
     * the name still means the State class.
     */
    @Expose
    @SerializedName("State")
    private State State;

    @Expose
    @SerializedName("TherapistActionList")
    private List<TherapistAction> TherapistActionList;

    /**
     * Boxed, unlike Amount, so a missing or null value stays null instead of 0; callers must check
     * before unboxing.
     */
    @Expose
    @SerializedName("BaseEarn")
    private Double BaseEarn;

    @Expose
    @SerializedName("RatingBonus")
    private Double RatingBonus;

    @Expose
    @SerializedName("DepartCode")
    private String DepartCode;

    @Expose
    @SerializedName("ReturnCode")
    private String ReturnCode;

    @Expose
    @SerializedName("ApptFeedback")
    private ApptFeedback ApptFeedback;

    @Expose
    @SerializedName("ProductPrice")
    private double ProductPrice;

    @Expose
    @SerializedName("PromoCode")
    private String PromoCode;

    @Expose
    @SerializedName("RedeemPromoCode")
    private Discount RedeemPromoCode;

    public long getApptId() {
        return ApptId;
    }

    /**
     * Same as setApptId but returns this, so it can be chained, for example new
     * Appointment().withApptId(42).
     */
    public Appointment withApptId(long apptId) {
        ApptId = apptId;
        return this;
    }

    public void setApptId(long apptId) {
        ApptId = apptId;
    }

    public String getApptNumber() {
        return ApptNumber;
    }

    public void setApptNumber(String apptNumber) {
        ApptNumber = apptNumber;
    }

    public int getApptStatus() {
        return ApptStatus;
    }

    public void setApptStatus(int apptStatus) {
        ApptStatus = apptStatus;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public Instant getApptTime() {
        return ApptTime;
    }

    public void setApptTime(Instant apptTime) {
        ApptTime = apptTime;
    }

    public boolean isUpComing() {
        return IsUpComing;
    }

    public void setUpComing(boolean upComing) {
        IsUpComing = upComing;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Product getProduct() {
        return product;
    }

    public Therapist getTherapist() {
        return therapist;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setTherapist(Therapist therapist) {
        this.therapist = therapist;
    }

    public boolean isFeedback() {
        return IsFeedback;
    }

    public void setFeedback(boolean feedback) {
        IsFeedback = feedback;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPostcode() {
        return Postcode;
    }

    public void setPostcode(int postcode) {
        Postcode = postcode;
    }

    public int getTherapistActionType() {
        return TherapistActionType;
    }

    public float getAvgRating() {
        return AvgRating;
    }

    public void setAvgRating(float avgRating) {
        AvgRating = avgRating;
    }

    public void setTherapistActionType(int therapistActionType) {
        TherapistActionType = therapistActionType;
    }

    public String getTherapistCode() {
        return TherapistCode;
    }

    public void setTherapistCode(String therapistCode) {
        TherapistCode = therapistCode;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    /**
     * Gson returns null for a null string and throws JsonSyntaxException for malformed text.
     */
    public static Appointment fromJson(String jsn) {
        return AppUtils.getGson().fromJson(jsn, Appointment.class);
    }

    public State getState() {
        return State;
    }

    public void setState(State state) {
        State = state;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this appointment and in
     * its equals.
     */
    public List<TherapistAction> getTherapistActionList() {
        return TherapistActionList;
    }

    public void setTherapistActionList(List<TherapistAction> therapistActionList) {
        TherapistActionList = therapistActionList;
    }

    public Double getBaseEarn() {
        return BaseEarn;
    }

    public void setBaseEarn(Double baseEarn) {
        BaseEarn = baseEarn;
    }

    public Double getRatingBonus() {
        return RatingBonus;
    }

    public void setRatingBonus(Double ratingBonus) {
        RatingBonus = ratingBonus;
    }

    public String getDepartCode() {
        return DepartCode;
    }

    public void setDepartCode(String departCode) {
        DepartCode = departCode;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public com.evnonex.app.entity.ApptFeedback getApptFeedback() {
        return ApptFeedback;
    }

    public void setApptFeedback(com.evnonex.app.entity.ApptFeedback apptFeedback) {
        ApptFeedback = apptFeedback;
    }

    public boolean isReschedulable() {
        return IsReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        IsReschedulable = reschedulable;
    }

    public double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(double productPrice) {
        ProductPrice = productPrice;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public Discount getRedeemPromoCode() {
        return RedeemPromoCode;
    }

    public void setRedeemPromoCode(Discount redeemPromoCode) {
        RedeemPromoCode = redeemPromoCode;
    }

    /**
     * Requires an exact class match, so a subclass instance never equals an Appointment.
     * Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from -0.0,
     * and nested objects go through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Appointment that = (Appointment) o;
        return ApptId == that.ApptId &&
                ApptStatus == that.ApptStatus &&
                PaymentStatus == that.PaymentStatus &&
                Double.compare(that.Amount, Amount) == 0 &&
                Duration == that.Duration &&
                IsUpComing == that.IsUpComing &&
                IsFeedback == that.IsFeedback &&
                Postcode == that.Postcode &&
                TherapistActionType == that.TherapistActionType &&
                Float.compare(that.AvgRating, AvgRating) == 0 &&
                IsReschedulable == that.IsReschedulable &&
                Double.compare(that.ProductPrice, ProductPrice) == 0 &&
                Objects.equals(ApptNumber, that.ApptNumber) &&
                Objects.equals(product, that.product) &&
                Objects.equals(ApptTime, that.ApptTime) &&
                Objects.equals(Address, that.Address) &&
                Objects.equals(coordinate, that.coordinate) &&
                Objects.equals(therapist, that.therapist) &&
                Objects.equals(user, that.user) &&
                Objects.equals(TherapistCode, that.TherapistCode) &&
                Objects.equals(State, that.State) &&
                Objects.equals(TherapistActionList, that.TherapistActionList) &&
                Objects.equals(BaseEarn, that.BaseEarn) &&
                Objects.equals(RatingBonus, that.RatingBonus) &&
                Objects.equals(DepartCode, that.DepartCode) &&
                Objects.equals(ReturnCode, that.ReturnCode) &&
                Objects.equals(ApptFeedback, that.ApptFeedback) &&
                Objects.equals(PromoCode, that.PromoCode) &&
                Objects.equals(RedeemPromoCode, that.RedeemPromoCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal appointments hash alike. The fields are
        // mutable, so an appointment changed while held in a HashSet or used as a HashMap key can
        // no longer be found.
        return Objects.hash(ApptId, ApptNumber, product, ApptStatus, PaymentStatus, Amount, Duration, ApptTime, IsUpComing, Address, coordinate, therapist, IsFeedback, user, Postcode, TherapistActionType, TherapistCode, AvgRating, State, TherapistActionList, BaseEarn, RatingBonus, DepartCode, ReturnCode, ApptFeedback, IsReschedulable, ProductPrice, PromoCode, RedeemPromoCode);
    }
}
