/*
 * Stand-in for the AirCalendar date-range picker activity (com.yongbeom.aircalendar, not served):
 * two date pickers (start, end) limited to START_YEAR..MAX_YEAR, a reset button (RESET_TEXT) and a
 * select button (SELECT_TEXT). Select returns RESULT_OK with "start_date" and "end_date" as
 * yyyy-MM-dd (and the "_view" forms with the weekday from CUSTOM_WEEK_ABREVIATIONS, Monday first).
 */
package com.yongbeom.aircalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows two date pickers, a reset button and a select button. Both pickers run from January 1 of
 * the start year to December 31 of the max year, and these default to two years on either side of
 * the current year. Select writes each date as zero-padded yyyy-MM-dd, puts the earlier one first,
 * and finishes with RESULT_OK. The weekday name is looked up Monday first, so Sunday (1) maps to
 * (1+5)%7 = 6. Without a seven-name list the name is empty.
 */
public class AirCalendarDatePickerActivity extends Activity {
    public static final String EXTRA_MAX_YEAR = "MAX_YEAR";
    public static final String EXTRA_START_YEAR = "START_YEAR";
    public static final String SELECT_TEXT = "SELECT_TEXT";
    public static final String RESET_TEXT = "RESET_TEXT";
    public static final String CUSTOM_WEEK_ABREVIATIONS = "CUSTOM_WEEK_ABREVIATIONS";
    public static final String WEEK_START = "WEEK_START";
    public static final String RESULT_SELECT_START_DATE = "start_date";
    public static final String RESULT_SELECT_END_DATE = "end_date";
    public static final String RESULT_SELECT_START_VIEW_DATE = "start_date_view";
    public static final String RESULT_SELECT_END_VIEW_DATE = "end_date_view";
    public static final String RESULT_STATE = "result_state";

    public DatePicker startPicker;
    public DatePicker endPicker;
    public Button selectButton;
    public Button resetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar min = Calendar.getInstance();
        min.set(in.getIntExtra(EXTRA_START_YEAR, thisYear - 2), Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(in.getIntExtra(EXTRA_MAX_YEAR, thisYear + 2), Calendar.DECEMBER, 31, 23, 59, 59);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        startPicker = picker(min, max);
        endPicker = picker(min, max);
        resetButton = new Button(this);
        resetButton.setText(text(in, RESET_TEXT, "Reset"));
        resetButton.setOnClickListener(v -> reset());
        selectButton = new Button(this);
        selectButton.setText(text(in, SELECT_TEXT, "Select"));
        selectButton.setOnClickListener(v -> select());
        root.addView(startPicker);
        root.addView(endPicker);
        root.addView(resetButton);
        root.addView(selectButton);
        setContentView(root);
        reset();
    }

    private DatePicker picker(Calendar min, Calendar max) {
        DatePicker p = new DatePicker(this);
        p.setMinDate(min.getTimeInMillis());
        p.setMaxDate(max.getTimeInMillis());
        p.setFirstDayOfWeek(getIntent().getIntExtra(WEEK_START, Calendar.SUNDAY));
        return p;
    }

    /** Both ends back to today. */
    public void reset() {
        Calendar now = Calendar.getInstance();
        setRange(now, now);
    }

    public void setRange(Calendar start, Calendar end) {
        startPicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        endPicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
    }

    /** Returns the range, earlier date first. */
    public void select() {
        String a = day(startPicker);
        String b = day(endPicker);
        if (a.compareTo(b) > 0) {
            String t = a;
            a = b;
            b = t;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_SELECT_START_DATE, a);
        result.putExtra(RESULT_SELECT_END_DATE, b);
        result.putExtra(RESULT_SELECT_START_VIEW_DATE, a + " " + weekday(a));
        result.putExtra(RESULT_SELECT_END_VIEW_DATE, b + " " + weekday(b));
        result.putExtra(RESULT_STATE, "done");
        setResult(RESULT_OK, result);
        finish();
    }

    private static String day(DatePicker p) {
        return String.format(Locale.US, "%04d-%02d-%02d", p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
    }

    private String weekday(String day) {
        ArrayList<String> names = getIntent().getStringArrayListExtra(CUSTOM_WEEK_ABREVIATIONS);
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8)));
        int mondayFirst = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return names != null && names.size() == 7 ? names.get(mondayFirst) : "";
    }

    private static String text(Intent in, String key, String fallback) {
        String t = in.getStringExtra(key);
        return t == null ? fallback : t;
    }
}
