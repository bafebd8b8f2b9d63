/*
 * Shows the static "about" page of the app-information settings. onCreate sets the layout,
 * installs the toolbar as action bar with its title hidden, and makes the back arrow go through
 * the back dispatcher. It finds the description text view through a small id-keyed cache and
 * enables tapping on links in its text. It then logs an "appView" analytics event naming this
 * screen.
 */
package es.syteza.appbizum.ui.settings.info_app_settings.about_syteza;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base.SessionExpiredActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;

public final class AboutSytezaActivity extends SessionExpiredActivity {
    /**
     * Lazily created map from view id to found view; it is filled only by the lookup in onCreate.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_syteza);
        View findViewById = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) findViewById;
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Back is routed through the dispatcher, so any registered back callbacks run
                // before the activity finishes.
                AboutSytezaActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Cached lookup of the description view
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // On the first lookup the map is empty, so findViewById runs and its result is stored
        // under the same id.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(R.id.descriptionAboutSyteza));
        if (view == null) {
            view = findViewById(R.id.descriptionAboutSyteza);
            this._$_findViewCache.put(Integer.valueOf(R.id.descriptionAboutSyteza), view);
        }
        TextView textView = (TextView) view;
        // If the layout has no such view, the cast yields null and this check throws.
        Intrinsics.checkNotNullExpressionValue(textView, "descriptionAboutSyteza");
        // LinkMovementMethod makes link spans in the description respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AppSytezaBase base = AppSytezaBase.instance;
        FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
        Bundle screenBundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Acerca de Syteza", "value", "screenName", "Acerca de Syteza", "screenType", "key", "Ajustes", "value", "screenType", "Ajustes");
        // jerarquia is category path plus screen name: "Ajustes-Informacion de la App-Acerca de
        // Syteza".
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Informacion de la App", "value", screenBundle, "screenCategory", "Informacion de la App", "jerarquia", "key", "Ajustes-Informacion de la App-Acerca de Syteza", "value", "jerarquia", "Ajustes-Informacion de la App-Acerca de Syteza");
        // The event uses the same "appView" name as the other settings screens.
        analytics.logEvent("appView", screenBundle);
    }
}
