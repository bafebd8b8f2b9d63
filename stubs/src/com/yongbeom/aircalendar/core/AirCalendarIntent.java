/*
 * Stand-in for the AirCalendar date-range picker's intent (com.yongbeom.aircalendar, not served on
 * Maven Central): an Intent that opens AirCalendarDatePickerActivity. The caller puts the picker's
 * extras itself (SELECT_TEXT, RESET_TEXT, WEEK_START, CUSTOM_WEEK_ABREVIATIONS, START_YEAR, MAX_YEAR).
 */
package com.yongbeom.aircalendar.core;

import android.content.Context;
import android.content.Intent;

import com.yongbeom.aircalendar.AirCalendarDatePickerActivity;

public class AirCalendarIntent extends Intent {
    public AirCalendarIntent(Context context) {
        super(context, AirCalendarDatePickerActivity.class);
    }
}
