/*
 * Forwards analytics calls from WebView JavaScript to FirebaseAnalytics. Both methods carry
 * @JavascriptInterface, so a page can call them once this object is added to a WebView. logEvent
 * turns a JSON object string into a Bundle of event parameters, and setUserProperty passes its
 * arguments straight through.
 */
package app.syteza.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsBridge {
    public FirebaseAnalytics analytics;

    public AnalyticsBridge(Context context) {
        Intrinsics.checkNotNull(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @JavascriptInterface
    public final void logEvent(String name, String jsonParams) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(jsonParams, "jsonParams");
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        // checkNotNull throws NullPointerException if the public analytics field was set to null
        // after construction.
        Intrinsics.checkNotNull(firebaseAnalytics);
        Bundle bundle;
        if (!TextUtils.isEmpty(jsonParams)) {
            bundle = new Bundle();

            try {
                JSONObject jsonObj = new JSONObject(jsonParams);
                Iterator iterator = jsonObj.keys();
                Intrinsics.checkNotNullExpressionValue(iterator, "jsonObject.keys()");

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object value = jsonObj.get(key);
                    Intrinsics.checkNotNullExpressionValue(value, "jsonObject.get(key)");
                    // Only String, Integer and Double values are copied. Booleans, nulls, nested
                    // objects and arrays, and whole numbers too large for an int (parsed as Long)
                    // are dropped. Example: {"s":"a","n":3,"d":1.5,"b":true} gives s, n and d.
                    if (value instanceof String) {
                        bundle.putString(key, (String)value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, ((Number)value).intValue());
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, ((Number)value).doubleValue());
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON, keys copied before the error are discarded, and the event is
                // still logged with no parameters.
                bundle = new Bundle();
            }
        } else {
            bundle = new Bundle();
        }

        firebaseAnalytics.logEvent(name, bundle);
    }

    @JavascriptInterface
    public final void setUserProperty(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Intrinsics.checkNotNull(firebaseAnalytics);
        firebaseAnalytics.setUserProperty(name, value);
    }
}
