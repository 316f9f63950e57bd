// Stand-in for MonthAndYearPicker's MonthPickerDialog (com.whiteelephant:monthandyearpicker), which is
// not served: only the members the app calls. A plain dialog with a month and a year wheel within the
// builder's ranges; OK reports the chosen month (0-11) and year to the listener.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(final Builder builder) {
        Context context = builder.context;
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(builder.minMonth);
        monthPicker.setMaxValue(builder.maxMonth);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(new DateFormatSymbols(Locale.ENGLISH).getShortMonths(),
                builder.minMonth, builder.maxMonth + 1));
        monthPicker.setValue(builder.activatedMonth);
        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(builder.activatedYear);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int activatedMonth, activatedYear;
        private int minMonth = 0, maxMonth = 11, minYear = 1900, maxYear = 2100;
        private String title;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.activatedYear = year;
            this.activatedMonth = month;
        }

        public Builder setActivatedMonth(int month) {
            activatedMonth = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            activatedYear = year;
            return this;
        }

        public Builder setMinMonth(int month) {
            minMonth = month;
            return this;
        }

        public Builder setMonthRange(int min, int max) {
            minMonth = min;
            maxMonth = max;
            return this;
        }

        public Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MonthPickerDialog build() {
            if (minMonth > maxMonth) {
                throw new IllegalArgumentException("Minimum month should always smaller then maximum month.");
            }
            if (minYear > maxYear) {
                throw new IllegalArgumentException("Minimum year should always smaller then maximum year.");
            }
            if (activatedMonth < minMonth || activatedMonth > maxMonth) {
                throw new IllegalArgumentException("Activated month should always in between Minimum and maximum month.");
            }
            if (activatedYear < minYear || activatedYear > maxYear) {
                throw new IllegalArgumentException("Activated year should always in between Minimum year and maximum year.");
            }
            return new MonthPickerDialog(this);
        }
    }
}
