/*
 * Shows the contact page of the app-information settings. onCreate sets the layout, installs the
 * toolbar as action bar with no title, and sends navigation taps through the back dispatcher. The
 * contact body text view is found through a lazily built id-keyed cache, and links in its text are
 * made tappable. An "appView" analytics event then records this screen under the app-information
 * category.
 */
package es.syteza.appbizum.ui.settings.info_app_settings.contact_with_syteza;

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

public final class ContactWithSyteza extends SessionExpiredActivity {
    /**
     * Map from view id to found view, created on first use in onCreate.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_with_syteza);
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
                ContactWithSyteza.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Cached lookup of the contact body view
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A miss falls back to findViewById and caches the result, so later lookups of
        // contact_body skip the search.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(R.id.contact_body));
        if (view == null) {
            view = findViewById(R.id.contact_body);
            this._$_findViewCache.put(Integer.valueOf(R.id.contact_body), view);
        }
        TextView textView = (TextView) view;
        // A missing contact_body view makes the cast yield null and this check throw.
        Intrinsics.checkNotNullExpressionValue(textView, "contact_body");
        // With LinkMovementMethod, link spans in the contact text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AppSytezaBase base = AppSytezaBase.instance;
        FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
        Bundle screenBundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Contacto", "value", "screenName", "Contacto", "screenType", "key", "Ajustes", "value", "screenType", "Ajustes");
        // The hierarchy value joins the category path with the screen name: "Ajustes-Informacion
        // de la App-Contacto".
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Informacion de la App", "value", screenBundle, "screenCategory", "Informacion de la App", "jerarquia", "key", "Ajustes-Informacion de la App-Contacto", "value", "jerarquia", "Ajustes-Informacion de la App-Contacto");
        analytics.logEvent("appView", screenBundle);
    }
}
