/*
 * Lists the app-information settings entries and logs a screen view. The constructor builds the
 * option entries from the application-wide context, because the activity's own context is not
 * ready yet. onCreate installs the toolbar as action bar with a back action, puts a divider
 * between rows of the RecyclerView, and hands the options to a SettingsAdapter. Row taps go to an
 * InfoAppOptionHandler bound to this activity. Finally it logs an "appView" analytics event.
 */
package es.syteza.appbizum.ui.settings.info_app_settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SessionExpiredActivity;
import app.settings2.SettingsAdapter;
import app.settings.infoapp.InfoAppOptionHandler;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;

public final class SettingsInfoAppActivity extends SessionExpiredActivity {
    public SettingsAdapter adapter;
    /**
     * Each OptionSetting holds a resolved title, a destination key and a number; versionOption
     * alone uses 2 and the key "noDestination", and all the others use 1.
     */
    public final OptionSetting aboutSytezaOption;
    public final OptionSetting helpOption;
    public final OptionSetting termsOption;
    public final OptionSetting contactOption;
    public final OptionSetting shareAppOption;
    public final OptionSetting versionOption;

    /**
     * Option titles are resolved in the constructor, before the activity has a usable context.
     * They therefore read AppSytezaBase.context, which must already be set when this activity is
     * created.
     */
    public SettingsInfoAppActivity() {
        AppSytezaBase base = AppSytezaBase.instance;
        // getResourceStringChecked is given the message used if the context-based lookup yields
        // null.
        String aboutSytezaTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_aboutSyteza,
                "AppSytezaBase.context!!.r\u2026_infoApp_menu_aboutSyteza)");
        this.aboutSytezaOption = new OptionSetting(aboutSytezaTitle, "aboutSyteza", 1);
        String helpTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_help,
                "AppSytezaBase.context!!.r\u2026ttings_infoApp_menu_help)");
        this.helpOption = new OptionSetting(helpTitle, "helpSyteza", 1);
        String termsTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_termAndConditions,
                "AppSytezaBase.context!!.r\u2026p_menu_termAndConditions)");
        this.termsOption = new OptionSetting(termsTitle, "termAndCondition", 1);
        String contactTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_contact,
                "AppSytezaBase.context!!.r\u2026ngs_infoApp_menu_contact)");
        this.contactOption = new OptionSetting(contactTitle, "contact", 1);
        String shareAppTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_shareApp,
                "AppSytezaBase.context!!.r\u2026gs_infoApp_menu_shareApp)");
        this.shareAppOption = new OptionSetting(shareAppTitle, "shareApp", 1);
        String versionTitle = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.settings_infoApp_menu_versionApp,
                "AppSytezaBase.context!!.r\u2026_infoApp_menu_versionApp)");
        this.versionOption = new OptionSetting(versionTitle, "noDestination", 2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come first, or the findViewById lookups below return null and the
        // null checks throw.
        setContentView(R.layout.activity_settings_info_app);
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
            public final void onClick(View view) {
                // Back is routed through the dispatcher, so any registered back callbacks run
                // before the activity finishes.
                SettingsInfoAppActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        View listView = findViewById(R.id.listOptionsInfoAppSettings);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(R.id.listOptionsInfoAppSettings)");
        RecyclerView recyclerView = (RecyclerView) listView;
        // Orientation 1 is the vertical constant, so a divider is drawn below each row of the
        // vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        AppSytezaBase base = AppSytezaBase.instance;
        // The divider shape is loaded from the application context; the checks throw if that
        // context or the drawable is missing.
        Context context = AppSytezaBase.context;
        Intrinsics.checkNotNull(context);
        Drawable drawable = context.getDrawable(R.drawable.divider_shape);
        Intrinsics.checkNotNull(drawable);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The handler gets this activity, which it can use to act on tapped rows.
        InfoAppOptionHandler infoAppOptionHandler = new InfoAppOptionHandler(this);
        // The adapter is stored in the field and in a local, so the list is given to the same
        // instance later set on the RecyclerView.
        SettingsAdapter settingsAdapter = this.adapter = new SettingsAdapter(infoAppOptionHandler);
        ArrayList<OptionSetting> arrayList = new ArrayList<>();
        arrayList.add(this.aboutSytezaOption);
        arrayList.add(this.helpOption);
        arrayList.add(this.termsOption);
        arrayList.add(this.contactOption);
        arrayList.add(this.shareAppOption);
        arrayList.add(this.versionOption);
        // The options are added in a fixed order: about, help, terms, contact, share, version.
        settingsAdapter.setOptions(arrayList);
        // The layout manager is built with the application context and uses the default vertical
        // orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(AppSytezaBase.context));
        SettingsAdapter settingsAdapter2 = this.adapter;
        // adapter was assigned a few lines above, so this branch is the one taken; the throw at
        // the end runs only if it is null.
        if (settingsAdapter2 != null) {
            recyclerView.setAdapter(settingsAdapter2);
            // Screen view analytics event
            FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
            // The bundle gets screenName and screenType pairs; the next call adds screenCategory
            // and jerarquia, whose value is "Ajustes-Informacion de la App" followed by the screen
            // name, here "Informacion de la App" again.
            Bundle screenBundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Informacion de la App", "value", "screenName", "Informacion de la App", "screenType", "key", "Ajustes", "value", "screenType", "Ajustes");
            SharedHelpers.putAllStringPairs("screenCategory", "key", "Informacion de la App", "value", screenBundle, "screenCategory", "Informacion de la App", "jerarquia", "key", "Ajustes-Informacion de la App-Informacion de la App", "value", "jerarquia", "Ajustes-Informacion de la App-Informacion de la App");
            // The event name "appView" is shared with the other settings screens, which differ
            // only in the bundle strings.
            analytics.logEvent("appView", screenBundle);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
