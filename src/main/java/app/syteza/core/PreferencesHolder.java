/*
 * Static holder for one SharedPreferences shared process-wide; it is null until some code assigns
 * it.
 */
package app.syteza.core;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static SharedPreferences sharedPref;
}
