/*
 * Adapts one possibly null Appointment for data binding, turning its fields into display strings,
 * visibilities, a status label and colour, and an upcoming-soon flag. Getters fall back to null,
 * an empty string, GONE or false when the appointment or the field they read is missing;
 * getTherapistCodeVisibility is the exception. Times are rendered in the device's default zone
 * with English month and day names, and viewType picks between time-only and full-date display.
 * setAppointment swaps the wrapped appointment and notifies so that bound views re-read every
 * getter.
 */
package com.evnonex.app.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.User;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public final class AppointmentItemViewModel extends BaseObservable {

    public Appointment appointment;
    /**
     * Set directly, without a change notification; 2 or 10 selects time-only display in
     * getDisplayDateTime, and any other value selects the full date.
     */
    public int viewType;

    public AppointmentItemViewModel(Appointment appointment) {
        this.appointment = appointment;
        // property id 0 refreshes every bound property
        notifyPropertyChanged(0);
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
        notifyPropertyChanged(0);
    }

    public Instant getApptTime() {
        return appointment != null ? appointment.getApptTime() : null;
    }

    public String getFormattedDate() {
        String formattedDate = null;
        Instant apptTime = getApptTime();
        if (apptTime != null) {
            // Gives the abbreviated weekday, two-digit day, short month name, year and 12-hour
            // time with AM or PM.
            formattedDate = DateTimeFormatter.ofPattern("E, dd MMM yyyy hh:mm a", Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(apptTime);
        }
        return formattedDate;
    }

    public String getFormattedTime() {
        String formattedTime = null;
        Instant apptTime = getApptTime();
        if (apptTime != null) {
            // A 14:30 local time becomes "02:30 PM".
            formattedTime = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(apptTime);
        }
        return formattedTime;
    }

    public String getDisplayDateTime() {
        String formattedDateTime = null;
        Instant apptTime = getApptTime();
        if (apptTime != null) {
            if (viewType == 2 || viewType == 10) {
                formattedDateTime = getFormattedTime();
            }
            else {
                formattedDateTime = getFormattedDate();
            }
        }
        return formattedDateTime;
    }

    public String getAddress() {
        return appointment != null ? appointment.getAddress() : null;
    }

    public int getApptVisibility() {
        // Only a positive appointment id shows the view; 0 or a negative id hides it.
        if (appointment != null && appointment.getApptId() > 0) {
            return View.VISIBLE;
        }
        else {
            return View.GONE;
        }
    }

    public String getProductName2() {
        return appointment != null && appointment.getProduct() != null ? appointment.getProduct().getProductName() : null;
    }

    public String getFormattedPrice() {
        double price = appointment != null ? appointment.getProductPrice() : 0;
        // The comma flag adds grouping and the space flag puts a space before positive numbers, so
        // 1234.5 becomes "RM 1,234.50" and a missing appointment gives "RM 0.00"; separators
        // follow the default locale.
        String originalPrice = String.format("%, .2f", price);
        SpannableStringBuilder builder = new SpannableStringBuilder("RM");
        builder.append(originalPrice);

        return builder.toString();
    }

    /**
     * Returns "" rather than null when the user or photo is missing.
     */
    public String getThumbnailUrl() {
        if (appointment != null && appointment.getUser() != null
                && appointment.getUser().getPhoto() != null)
            return appointment.getUser().getPhoto().getThumbnailURL();
        else
            return "";
    }

    public User getUser() {
        return appointment != null ? appointment.getUser() : null;
    }

    /**
     * Static so binding expressions can call it with any code string; null or empty gives GONE.
     */
    public static int getCodeVisibility(String code) {
        if (TextUtils.isEmpty(code)) {
            return View.GONE;
        }
        else {
            return View.VISIBLE;
        }
    }

    public boolean isUpcomingSoon() {
        boolean isUpcoming = false;
        if (appointment != null && appointment.getApptTime() != null) {
            Instant date = appointment.getApptTime();
            Instant now = Instant.now();
            boolean isSameDay = false;

            if (date != null && now != null) {
                // compare by the local date of both instants
                LocalDate leftDur = ZonedDateTime.ofInstant(date, ZoneId.systemDefault()).toLocalDate();
                LocalDate rightDur = ZonedDateTime.ofInstant(now, ZoneId.systemDefault()).toLocalDate();
                isSameDay = leftDur.toEpochDay() == rightDur.toEpochDay();
            }

            // check apptment time if two hours left to date
            int hour = 2;
            // The window is 121 minutes either side of the appointment: for a 15:00 appointment
            // this is true from just after 12:59, and isNotPassed stays true until just before
            // 17:01.
            boolean isWithinTwoHour = Instant.now().plus(1 + 60 * hour, ChronoUnit.MINUTES).compareTo(appointment.getApptTime()) > 0;

            // check apptment time no passing date
            boolean isNotPassed = Instant.now().compareTo(appointment.getApptTime().plus(1 + 60 * hour, ChronoUnit.MINUTES)) < 0;
            // All three must hold, so an appointment at 00:30 seen at 23:00 the night before is
            // not flagged, despite being within two hours.
            isUpcoming = isSameDay && isWithinTwoHour && isNotPassed;
        }
        return isUpcoming;
    }

    public int getTherapistCodeVisibility() {
        // A null appointment reaches the else branch and returns VISIBLE; only an existing
        // appointment with an empty code hides the view.
        if (appointment != null && TextUtils.isEmpty(appointment.getTherapistCode())) {
            return View.GONE;
        }
        else {
            return View.VISIBLE;
        }
    }

    public boolean hasTherapistAction(int count) {
        if (appointment != null && appointment.getTherapistActionList() != null) {
            // count is a 1-based position: true when the list holds at least that many actions.
            return appointment.getTherapistActionList().size() >= count;
        }
        else {
            return false;
        }
    }

    public String getTherapistActionTime(int count) {
        String createDate = "";
        if (appointment != null && appointment.getTherapistActionList() != null
                && appointment.getTherapistActionList().size() >= count) {
            // count 1 reads the first action, so the index is count minus one; a short or missing
            // list returns "".
            Instant actionCreated = appointment.getTherapistActionList().get(count - 1).getCreateDate();
            createDate = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(actionCreated);
        }
        return createDate;
    }

    public int getStatusColor(Context context, int defaultColorRes) {
        int originalColor = ContextCompat.getColor(context, defaultColorRes);
        // Status 9, which getStatusText labels Unattended, always uses white; every other status
        // keeps the supplied colour.
        if (appointment != null && (appointment.getApptStatus() == 9)) {
            return ContextCompat.getColor(context, android.R.color.white);
        }
        else {
            return originalColor;
        }
    }

    /**
     * The appointment's status as the detail screen shows it; "" without an appointment.
     */
    public String getStatusText() {
        if (appointment == null) {
            return "";
        }
        // Status 1, 8 and any code outside 2 to 7 and 9 give "".
        switch (appointment.getApptStatus()) {
            case 2:
                return "New request";
            case 3:
                return "Accepted";
            case 4:
                return "On the way";
            case 5:
                return "In progress";
            case 6:
                return "Completed";
            case 7:
                return "Cancelled";
            case 9:
                return "Unattended";
            default:
                return "";
        }
    }
}
