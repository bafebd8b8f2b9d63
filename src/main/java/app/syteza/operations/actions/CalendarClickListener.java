/*
 * Opens a date-range picker for the operations screen. It builds an AirCalendarIntent with Spanish
 * button labels, weekday abbreviations starting on Monday, and a year range ending at the current
 * year. It logs analytics for the calendar screen and then starts the picker, whose result the
 * fragment receives under REQUEST_DATE_FILTER.
 */
package app.syteza.operations.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.Calendar;

import com.yongbeom.aircalendar.core.AirCalendarIntent;

public final class CalendarClickListener implements View.OnClickListener {
    public final OperationsFragment fragment;

    public CalendarClickListener(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    public final void onClick(View view) {
        OperationsFragment operationsFragment = this.fragment;
        Calendar instance = Calendar.getInstance();
        Intent intent = new AirCalendarIntent(operationsFragment.getActivity());
        intent.putExtra("SELECT_TEXT", "Continuar");
        intent.putExtra("RESET_TEXT", "Limpiar");
        // The value 2 equals Calendar.MONDAY, which matches the abbreviations starting with "Lu".
        intent.putExtra("WEEK_START", 2);
        ArrayList<String> weekDays = new ArrayList<>();
        weekDays.add("Lu");
        weekDays.add("Ma");
        weekDays.add("Mi");
        weekDays.add("Ju");
        weekDays.add("Vi");
        weekDays.add("Sa");
        weekDays.add("Do");
        // Enforces the seven-entry rule stated in the message; with the fixed list above, it never
        // throws.
        if (weekDays.size() != 7) {
            throw new RuntimeException(new StringBuilder("Week days must be exactly seven. Currently you have: ")
                    .append(weekDays.size()).toString());
        }
        intent.putStringArrayListExtra("CUSTOM_WEEK_ABREVIATIONS", weekDays);
        // Selectable range: from two years ago up to the current year
        intent.putExtra("START_YEAR", instance.get(1) - 2);
        intent.putExtra("MAX_YEAR", instance.get(1));
        // The appView event is logged before the picker starts, with screen name, type, category
        // and hierarchy put into one bundle by the shared helpers.
        FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
        Bundle bundle = l.outline.shared.helpers.SharedHelpers.createBundleOfStrings("screenName", "key", "Calendario", "value", "screenName", "Calendario",
                "screenType", "key", "Actividad", "value", "screenType", "Actividad");
        l.outline.shared.helpers.SharedHelpers.putAllStringPairs("screenCategory", "key", "Calendario", "value", bundle, "screenCategory", "Calendario",
                "jerarquia", "key", "Actividad-Calendario-Calendario", "value", "jerarquia",
                "Actividad-Calendario-Calendario");
        analytics.logEvent("appView", bundle);
        operationsFragment.startActivityForResult(intent, OperationsFragment.REQUEST_DATE_FILTER);
        // After the picker is launched, a second event named Calendario is logged, tagged with the
        // screen category Inicio.
        FirebaseAnalytics analytics1 = AppSytezaBase.getAnalytics();
        Bundle bundle2 = new Bundle();
        bundle2.putString("screenCategory", "Inicio");
        analytics1.logEvent("Calendario", bundle2);
    }
}
