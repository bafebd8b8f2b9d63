/*
 * Renders OptionSetting rows in a RecyclerView and picks one of three layouts from each option's
 * setting type: 1 gives a normal row, 2 a version row, and any other value a switch row.
 * getItemViewType returns that type, and onCreateViewHolder inflates the matching layout into a
 * SettingsViewHolder with one binding field set. onBindViewHolder reads the type again to use that
 * same field. Each bind wraps the option in a fresh state object exposed as LiveData and installs
 * a FaqClickListener that passes the option to listener. setOptions must run before the list is
 * laid out.
 */
package app.settings2;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.databinding.OptionSettingBinding;
import app.databinding.SwitchBinding;
import app.databinding.VersionBaseBinding;
import app.faq.FaqClickListener;
import app.groups.BindingAdapters;

import com.google.android.material.switchmaterial.SwitchMaterial;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * Null until setOptions runs. While it is null, getItemCount, getItemViewType and
     * onBindViewHolder throw UninitializedPropertyAccessException.
     */
    public ArrayList<OptionSetting> options;
    /**
     * Called with the OptionSetting of a tapped row; which view reacts to taps depends on the row
     * type, as chosen in onBindViewHolder.
     */
    public Function1<? super OptionSetting, Unit> listener;

    /**
     * Keeps the given list itself rather than a copy, then rebinds every row with
     * notifyDataSetChanged. Later changes made directly to that list show only after another
     * notify.
     */
    public final void setOptions(@NonNull ArrayList<OptionSetting> optionList) {
        Intrinsics.checkNotNullParameter(optionList, "optionList");
        options = optionList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingsViewHolder viewHolder;

        int DEFAULT_TYPE = SettingItem.DEFAULT_TYPE;

        // viewType is the value getItemViewType returned, that is, the option's setting type. For
        // example, type 2 inflates item_settings_version, while types 0, 3 or 7 all fall to
        // item_settings_touch.
        switch (viewType) {
            case 1:
                ViewDataBinding normalBinding = DataBindingUtil.inflate(
                        inflater, R.layout.item_settings_normal, parent, false);
                Intrinsics.checkNotNullExpressionValue(normalBinding, "DataBindingUtil.inflate(\u2026gs_normal, parent, false)");
                viewHolder = new SettingsViewHolder((OptionSettingBinding) normalBinding);
                break;
            case 2:
                ViewDataBinding versionBinding = DataBindingUtil.inflate(
                        inflater, R.layout.item_settings_version, parent, false);
                Intrinsics.checkNotNullExpressionValue(versionBinding, "DataBindingUtil.inflate(\u2026s_version, parent, false)");
                viewHolder = new SettingsViewHolder((VersionBaseBinding) versionBinding);
                break;
            default:
                ViewDataBinding touchBinding = DataBindingUtil.inflate(
                        inflater, R.layout.item_settings_touch, parent, false);
                Intrinsics.checkNotNullExpressionValue(touchBinding, "DataBindingUtil.inflate(\u2026ngs_touch, parent, false)");
                SwitchBinding dataBinding = (SwitchBinding) touchBinding;

                // Only type 3 configures the switch here. It is clickable only when
                // BindingAdapters.isFingerprintAvailable() is true, and it starts checked from the
                // boolean stored under the FINGERPRINT name, false when that is absent.
                // PreferencesHolder.sharedPref must already be set or this throws. Because this
                // runs at creation rather than at bind, a recycled holder keeps the values read
                // then.
                if (viewType == 3)
                {
                    Intrinsics.checkNotNullExpressionValue(dataBinding.switchView, "dataBinding.switch1");
                    dataBinding.switchView.setClickable(BindingAdapters.isFingerprintAvailable());
                    SwitchCompat switchCompat = dataBinding.switchView;
                    Intrinsics.checkNotNullExpressionValue(switchCompat, "dataBinding.switch1");
                    String keyName = AuthScreen.FINGERPRINT.name();
                    Intrinsics.checkNotNullParameter(keyName, "KEY_NAME");
                    SharedPreferences sharedPref = PreferencesHolder.sharedPref;
                    if (sharedPref == null)
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                    switchCompat.setChecked(sharedPref.getBoolean(keyName, false));
                }

                viewHolder = new SettingsViewHolder(dataBinding);
        }

        return viewHolder;
    }

    /**
     * Switches on option.getSettingType(), the same value getItemViewType gave when this holder
     * was created, so the binding field used below is the one its constructor set. The null checks
     * throw if the two disagree.
     */
    @Override
    public void onBindViewHolder(@NonNull SettingsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (options == null)
            Intrinsics.throwUninitializedPropertyAccessException("optionList");
        final OptionSetting option = options.get(position);
        Intrinsics.checkNotNullExpressionValue(option, "optionList[position]");
        final Function1<? super OptionSetting, Unit> listener = this.listener;
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(listener, "listener");

        int viewType = option.getSettingType();

        switch (viewType) {
            case 1:
                // A new state object per bind holds this option. Its value is set before
                // setViewModel so the layout's bindings see the current option.
                NormalSettingState normalSettingState = new NormalSettingState();
                OptionSettingBinding dataBinding = holder.normalBinding;

                if (dataBinding == null)
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsNormalBind");

                // Taps anywhere on rootLayout report this option. Replacing the listener on every
                // bind keeps a recycled row from reporting the option it showed before.
                dataBinding.rootLayout.setOnClickListener((View.OnClickListener) new FaqClickListener<>(listener, option));
                Intrinsics.checkNotNullParameter(option, "option");
                normalSettingState.liveOption.setValue(option);

                dataBinding = holder.normalBinding;

                if (dataBinding == null)
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsNormalBind");

                dataBinding.setViewModel(normalSettingState);
                break;
            case 2:
                VersionSettingState versionSettingState = new VersionSettingState();
                VersionBaseBinding versionBinding = holder.versionBinding;

                if (versionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsVersionBind");
                }

                versionBinding.root.setOnClickListener((View.OnClickListener) (new FaqClickListener<>(listener, option)));
                Intrinsics.checkNotNullParameter(option, "option");
                versionSettingState.liveOption.setValue(option);
                VersionBaseBinding versionTextBinding = holder.versionBinding;
                if (versionTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsVersionBind");
                }

                TextView versionText = versionTextBinding.textVersionApp;
                Intrinsics.checkNotNullExpressionValue(versionText, "itemSettingsVersionBind.textVersionApp");
                // The version text is the fixed string "2.0", not a value taken from the option.
                versionText.setText("2.0");
                versionBinding = holder.versionBinding;
                if (versionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsVersionBind");
                }

                versionBinding.setInfo(versionSettingState);
                break;
            default:
                SwitchBinding dataBinding1;

                // Type 3: only the switch reports taps, never the row root. The switch is found by
                // R.id.switch1 and cast to SwitchMaterial, so that view must be a SwitchMaterial.
                if (viewType == 3)
                {
                    TouchIdSettingState touchIdSettingState = new TouchIdSettingState();
                    SwitchBinding touchIDBinding = holder.touchBinding;

                    if (touchIDBinding == null)
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingsTouchIDBind");

                    Intrinsics.checkNotNullExpressionValue(touchIDBinding.root,
                            "itemSettingsTouchIDBind.itemSettingTouchId");

                    View v = touchIDBinding.root.findViewById(R.id.switch1);
                    Intrinsics.checkNotNullExpressionValue(v, "itemSettingsTouchIDBind.itemSettingTouchId.switch1");
                    SwitchMaterial switchCompat = (SwitchMaterial) v;

                    // The switch is clickable only if fingerprint support was found when the
                    // holder was created. Otherwise no listener is installed and taps on this row
                    // reach no listener.
                    if (switchCompat.isClickable())
                    {
                        touchIDBinding = holder.touchBinding;
                        if (touchIDBinding == null)
                            Intrinsics.throwUninitializedPropertyAccessException("itemSettingsTouchIDBind");

                        Intrinsics.checkNotNullExpressionValue(touchIDBinding.root,
                                "itemSettingsTouchIDBind.itemSettingTouchId");

                        View v2 = touchIDBinding.root.findViewById(R.id.switch1);

                        SwitchMaterial switchMaterial = (SwitchMaterial) v2;
                        switchMaterial.setOnClickListener((View.OnClickListener) (new FaqClickListener<>(listener, option)));
                    }

                    Intrinsics.checkNotNullParameter(option, "option");
                    touchIdSettingState.liveOption.setValue(option);
                    touchIDBinding = holder.touchBinding;

                    if (touchIDBinding == null)
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingsTouchIDBind");

                    dataBinding1 = touchIDBinding;
                    dataBinding1.setViewModel(touchIdSettingState);
                    break;
                }

                // Any type other than 1, 2 or 3, such as 0, makes the whole row root report taps.
                TouchIdSettingState touchIdSettingState1 = new TouchIdSettingState();
                dataBinding1 = holder.touchBinding;

                if (dataBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsTouchIDBind");

                dataBinding1.root.setOnClickListener((View.OnClickListener) (new FaqClickListener<>(listener, option)));

                Intrinsics.checkNotNullParameter(option, "option");
                touchIdSettingState1.liveOption.setValue(option);

                dataBinding1 = holder.touchBinding;

                if (dataBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingsTouchIDBind");

                dataBinding1.setViewModel(touchIdSettingState1);
        }

    }

    @Override
    public int getItemCount() {
        if (options == null)
            Intrinsics.throwUninitializedPropertyAccessException("optionList");
        return options.size();
    }

    /**
     * Returning the setting type makes RecyclerView keep a separate holder pool per type and pass
     * that type to onCreateViewHolder, which keeps holders and bind branches matched.
     */
    @Override
    public int getItemViewType(int position) {
        if (options == null)
            Intrinsics.throwUninitializedPropertyAccessException("optionList");
        return options.get(position).getSettingType();
    }

    /**
     * Stores the tap callback. Each bind reads the listener field's current value when it builds
     * its FaqClickListener.
     */
    public SettingsAdapter(Function1<? super OptionSetting, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Each constructor sets exactly one binding field for its layout and leaves the other two
     * null, so a holder serves a single row type.
     */
    public class SettingsViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public OptionSettingBinding normalBinding;
        @Nullable
        public VersionBaseBinding versionBinding;
        @Nullable
        public SwitchBinding touchBinding;

        public SettingsViewHolder(OptionSettingBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.normalBinding = binding;
        }

        public SettingsViewHolder(SwitchBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.touchBinding = binding;
        }

        public SettingsViewHolder(VersionBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.versionBinding = binding;
        }
    }
}
