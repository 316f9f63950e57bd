/*
 * Wallet holds one week's earnings read from JSON: the week's start and end, final amount, base
 * earnings, rating bonus and production bonus. Its getters turn these into display text. Every
 * money getter formats with "%, .2f" and prefixes "RM". A null amount is replaced by "0.00" after
 * formatting. getTotalEarnAmountInRM also makes the amount bold and 1.5 times larger after a
 * localized label.
 */
package com.evnonex.app.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnonex.app.therapist.R;

import org.threeten.bp.Instant;

/**
 * Class Wallet
 */
public class Wallet {

    @SerializedName("WeekStart")
    @Expose
    private Instant WeekStart;

    @SerializedName("WeekEnd")
    @Expose
    private Instant WeekEnd;

    @SerializedName("FinalAmount")
    @Expose
    private Double FinalAmount;


    @SerializedName("TotalRatingBonus")
    @Expose
    private Double TotalRatingBonus;


    @SerializedName("ProductionBonus")
    @Expose
    private Double ProductionBonus;

    @SerializedName("TotalBaseEarn")
    @Expose
    private Double TotalBaseEarn;


    int week;

    public Instant getWeekStart() {
        return WeekStart;
    }

    public void setWeekStart(Instant weekStart) {
        WeekStart = weekStart;
    }

    public Instant getWeekEnd() {
        return WeekEnd;
    }

    public void setWeekEnd(Instant weekEnd) {
        WeekEnd = weekEnd;
    }

    public Double getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(Double finalAmount) {
        FinalAmount = finalAmount;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public Double getTotalBaseEarn() {
        return TotalBaseEarn;
    }

    public void setTotalBaseEarn(Double totalBaseEarn) {
        TotalBaseEarn = totalBaseEarn;
    }

    public Double getTotalRatingBonus() {
        return TotalRatingBonus;
    }

    public void setTotalRatingBonus(Double totalRatingBonus) {
        TotalRatingBonus = totalRatingBonus;
    }

    public Double getProductionBonus() {
        return ProductionBonus;
    }

    public void setProductionBonus(Double productionBonus) {
        ProductionBonus = productionBonus;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Wallet fromJson(String value) {
        return AppUtils.getGson().fromJson(value, Wallet.class);
    }

    /**
     * The separator " - " is added only when both ends are present. With only one end you get just
     * that date; with neither you get an empty builder. The StringBuilder itself is returned as
     * the CharSequence.
     */
    public CharSequence getDateRange() {
        StringBuilder sb = new StringBuilder();
        if (getWeekStart() != null)
            sb.append(AppUtils.formatDayMonth(getWeekStart()));
        if (getWeekEnd() != null && getWeekStart() != null)
            sb.append(" - ");
        if (getWeekEnd() != null)
            sb.append(AppUtils.formatDayMonth(getWeekEnd()));

        return sb;
    }

    /**
     * Only the values 1 to 6 have a label; any other value, including the default 0, gives an
     * empty string.
     */
    public String getWeekString() {
        String week = "";
        switch (getWeek()) {
            case 1:
                week = "First Week";
                break;
            case 2:
                week = "Second Week";
                break;
            case 3:
                week = "Third Week";
                break;
            case 4:
                week = "Fourth Week";
                break;
            case 5:
                week = "Fifth Week";
                break;
            case 6:
                week = "Sixth Week";
                break;
        }
        return week;
    }

    /**
     * Formatting runs first, so a null amount prints as "null" and is then replaced. An amount of
     * 1234.5 gives "RM 1,234.50", with a space from the " " flag. A null amount gives "RM0.00"
     * with no space. A negative amount such as -5 gives "RM-5.00".
     */
    public String getAmountInRM() {
        String amount = String.format("%, .2f", getFinalAmount());
        if (getFinalAmount() == null)
            amount = "0.00";
        SpannableStringBuilder builder = new SpannableStringBuilder("RM").append(amount);
        return builder.toString();
    }

    /**
     * The spans run from the end of the label to the end of the text, so they cover only " RM" and
     * the amount. With a 5-character label they run from index 5 to the end.
     * SPAN_EXCLUSIVE_EXCLUSIVE leaves text added later at either edge unstyled.
     */
    public CharSequence getTotalEarnAmountInRM(Context context) {
        String amount = String.format("%, .2f", getFinalAmount());
        if (getFinalAmount() == null)
            amount = "0.00";
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.total));
        int length = builder.length();
        builder.append(" RM").append(amount);
        builder.setSpan(new StyleSpan(Typeface.BOLD),
                length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.5f),
                length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }


    /**
     * Same rule as getAmountInRM, applied to TotalBaseEarn: null becomes "RM0.00", and 80 becomes
     * "RM 80.00".
     */
    public String getBaseRateString() {
        String amount = String.format("%, .2f", getTotalBaseEarn());
        if (getTotalBaseEarn() == null)
            amount = "0.00";
        SpannableStringBuilder builder = new SpannableStringBuilder("RM").append(amount);
        return builder.toString();
    }

    /**
     * Same pattern applied to TotalRatingBonus, with "0.00" used in place of the formatted "null".
     */
    public String getRatingRateString() {
        String amount = String.format("%, .2f", getTotalRatingBonus());
        if (getTotalRatingBonus() == null)
            amount = "0.00";
        SpannableStringBuilder builder = new SpannableStringBuilder("RM").append(amount);
        return builder.toString();
    }

    /**
     * Same pattern applied to ProductionBonus. The builder only joins the text; no spans are set,
     * so the result is a plain String.
     */
    public String getProductionBonusString() {
        String amount = String.format("%, .2f", getProductionBonus());
        if (getProductionBonus() == null)
            amount = "0.00";
        SpannableStringBuilder builder = new SpannableStringBuilder("RM").append(amount);
        return builder.toString();
    }
}
