/*
 * Shows the main settings screen. onCreate logs an analytics screen view once per fragment
 * creation. onCreateView shows the host activity's exit button, makes it restart at the launch
 * screen, and fills a divider-separated list with the profile and app-info options. Row taps go to
 * an OptionClickHandler holding this fragment, which starts the chosen screen. The exit button
 * belongs to the activity rather than this layout, so onDestroyView hides it again; that needs
 * onCreateView to have stored it first.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

import app.settings2.SettingsAdapter;
import l.outline.shared.helpers.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {

   public AppCompatImageButton exitButton;
   public SettingsAdapter adapter;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
      // The screen-view parameters are handed to SharedHelpers as plain strings; the next call
      // adds more pairs into this same bundle before it is logged.
      Bundle bundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Home", "value", "screenName", "Home", "screenType", "key", "Ajustes", "value", "screenType", "Ajustes");
      SharedHelpers.putAllStringPairs("screenCategory", "key", "Home", "value", bundle, "screenCategory", "Home", "jerarquia", "key", "Ajustes-Home-Home", "value", "jerarquia", "Ajustes-Home-Home");
      // This sits in onCreate, so recreating only the view does not log a second view event.
      analytics.logEvent("appView", bundle);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_settings, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ttings, container, false)");

      // The exit button is looked up in the host activity, so the fragment must be attached;
      // checkNotNull throws if getActivity returns null.
      Activity activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      View exitView = activity.findViewById(R.id.exit);
      // Throws NullPointerException if the activity's layout has no view with R.id.exit, and the
      // cast below throws ClassCastException if that view is not an AppCompatImageButton.
      Intrinsics.checkNotNullExpressionValue(exitView, "activity!!.findViewById(R.id.exit)");

      this.exitButton = (AppCompatImageButton)exitView;
      AppCompatImageButton exit = this.exitButton;
      // The field was just set from a value checked non-null, so this branch is taken; the else
      // branches only raise Kotlin's uninitialized-property error.
      if (exit != null) {
         exit.setVisibility(View.VISIBLE);
         exit = this.exitButton;
         if (exit != null) {
            exit.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  Intent intent = new Intent(SettingsFragment.this.getContext(), LaunchActivity.class);
                  // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                  intent.setFlags(268468224);
                  // With NEW_TASK and CLEAR_TASK together, every activity in the current task is
                  // finished and LaunchActivity starts a fresh one, so Back cannot return to
                  // settings.
                  SettingsFragment.this.startActivity(intent);
               }
            });
            RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.listOptionsMainSettings);
            // Orientation 1 is DividerItemDecoration.VERTICAL, drawing a divider between the rows
            // of this vertical list.
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), 1);
            Context context = this.getContext();
            Intrinsics.checkNotNull(context);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_shape);
            // Throws if the divider_shape drawable cannot be resolved, before any decoration is
            // added.
            Intrinsics.checkNotNull(drawable);
            divider.setDrawable(drawable);
            recyclerView.addItemDecoration(divider);

            // The handler keeps this fragment so it can build intents from its context and start
            // activities through it.
            OptionClickHandler clickCallback = new OptionClickHandler(this);
            // The adapter is stored in the field as well as a local, because onCreateView later
            // reads it back from the field before attaching it.
            SettingsAdapter settingsAdapter = this.adapter = new SettingsAdapter(clickCallback);
            String  profileOption = this.getResources().getString(R.string.settings_main_menu_profile);
            Intrinsics.checkNotNullExpressionValue(profileOption, "resources.getString(R.st\u2026ttings_main_menu_profile)");
            // Each option pairs a label from string resources with the destination key
            // OptionClickHandler matches on, here "profile".
            OptionSetting profileOptionItem = new OptionSetting(profileOption, "profile", 1);

            String infoAppOption = this.getResources().getString(R.string.settings_infoApp_title);
            Intrinsics.checkNotNullExpressionValue(infoAppOption, "resources.getString(R.st\u2026g.settings_infoApp_title)");
            // "infoApp" must match the second key tested in OptionClickHandler, or tapping this
            // row does nothing.
            OptionSetting infoAppOptionItem = new OptionSetting(infoAppOption, "infoApp", 1);

            // Insertion order is display order: profile first, app info second.
            ArrayList<OptionSetting> orientationOptionsList = new ArrayList<>();
            orientationOptionsList.add(profileOptionItem);
            orientationOptionsList.add(infoAppOptionItem);

            settingsAdapter.setOptions(orientationOptionsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            settingsAdapter = this.adapter;
            if (settingsAdapter != null) {
               // Setting the adapter after the layout manager and options means the list can
               // render both rows on first layout.
               recyclerView.setAdapter(settingsAdapter);
               return view;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               return null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("exit");
            return null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("exit");
         return null;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Hides the activity's exit button once this view is gone; if onCreateView never stored it,
      // the field is null and this throws the uninitialized-property error.
      AppCompatImageButton exit = this.exitButton;
      if (exit != null) {
         exit.setVisibility(View.GONE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("exit");
      }
   }
}
