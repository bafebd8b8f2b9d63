package app.settings2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The set-up the settings screens share: the toolbar without title whose navigation goes back, the
 * vertical list with divider_shape between rows, and the "appView" event of the screen.
 */
public final class SettingsScreen {

    private SettingsScreen() {
    }

    public static void setUpToolbar(final AppCompatActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    /**
     * Shows the toolbar-and-list layout (the app-info menu's) with the given adapter. The layout's
     * list is listOptionsInfoAppSettings.
     */
    public static void showList(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        activity.setContentView(R.layout.activity_settings_info_app);
        setUpToolbar(activity);
        setUpList((RecyclerView) activity.findViewById(R.id.listOptionsInfoAppSettings), adapter);
    }

    /** A settings menu: the options, in display order, with the handler of their taps. */
    public static SettingsAdapter showOptions(AppCompatActivity activity, Function1<? super OptionSetting, Unit> handler, OptionSetting... options) {
        SettingsAdapter adapter = new SettingsAdapter(handler);
        adapter.setOptions(new ArrayList<>(Arrays.asList(options)));
        showList(activity, adapter);
        return adapter;
    }

    public static void setUpList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // 1 is the vertical orientation, matching the LinearLayoutManager set below.
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), 1);
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider_shape);
        Intrinsics.checkNotNull(drawable);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /** jerarquia is the dash-joined path type-category-name, the screen type being "Ajustes". */
    public static void logScreenView(String screenName, String screenCategory) {
        Bundle params = new Bundle();
        params.putString("screenName", screenName);
        params.putString("screenType", "Ajustes");
        params.putString("screenCategory", screenCategory);
        params.putString("jerarquia", "Ajustes-" + screenCategory + "-" + screenName);
        AppSytezaBase.getFirebaseAnalytics().logEvent("appView", params);
    }
}
