/*
 * Builds the security settings screen as a two-row list (fingerprint access, then password change)
 * whose adapter gets a SecurityOptionHandler built on this activity. The activity is also the
 * result listener for its FingerprintAuthenticator. On success, onSuccess shows progress and sends
 * a biometric activation request through FingerprintViewModel. The view model's activationResponse
 * observer then verifies and stores the returned certificate and sets the FINGERPRINT preference
 * flag. Its errorMessage observer hides progress, unchecks switchAccess and shows or dismisses a
 * snackbar. onError only unchecks switchAccess.
 */
package es.syteza.appbizum.ui.settings.profile_settings.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.entity.ParametersEntity;
import app.databinding.ListFragmentBinding;
import app.enums.ValidationType;
import app.fingerprint2.FingerprintAuthenticator;
import app.fingerprint2.FingerprintResultListener;
import app.fingerprint2.FingerprintViewModel;
import app.base.SessionExpiredActivity;
import app.settings2.SettingsAdapter;
import app.settings.profile.security.NoOpSecurityClickListener;
import app.settings.profile.security.SecurityManageClickListener;
import app.settings.profile.security.SecurityOptionHandler;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.util.AppSytezaBase;

import java.security.KeyPair;
import java.security.Signature;
import java.util.ArrayList;

public final class SetupSecurityActivity extends SessionExpiredActivity implements FingerprintResultListener {
    public SettingsAdapter adapter;
    public ListFragmentBinding binding;
    /**
     * Created with the activity; onSuccess later reads its signature and keyPair fields, so they
     * must be filled by the time it reports success.
     */
    public FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator();
    public FingerprintViewModel fingerprintViewModel;
    public final OptionSetting fingerprintOption;
    public final OptionSetting passwordOption;
    public SwitchMaterial switchAccess;

    /**
     * Activity resources are not available before onCreate, so labels come from
     * AppSytezaBase.context. That context must already be set when this activity is instantiated.
     */
    public SetupSecurityActivity() {
        String resourceStringChecked = AppSytezaBase.context.getResources().getString(R.string.settings_accessToApp_menu_touch_faceID);
        this.fingerprintOption = new OptionSetting(resourceStringChecked, "fingerPrint", 3);
        String resourceStringChecked2 = AppSytezaBase.context.getResources().getString(R.string.settings_accessToApp_menu_changePassword);
        this.passwordOption = new OptionSetting(resourceStringChecked2, "changePassword", 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_setup_access_to_app);
        this.binding = (ListFragmentBinding) contentView;
        // Without an owner the binding would not observe the view model's LiveData (progress).
        this.binding.setLifecycleOwner(this);
        FingerprintViewModel fingerprintViewModel2 = (FingerprintViewModel) new ViewModelProvider(this).get(FingerprintViewModel.class);
        this.fingerprintViewModel = fingerprintViewModel2;
        // The fingerprint view model is handed to the layout through this binding variable, so
        // bound views follow its state, such as progress.
        this.binding.setExpenseListModel(fingerprintViewModel2);
        View findViewById = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        getDelegate().setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetupSecurityActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        View findViewById2 = findViewById(R.id.listOptionsAccessToAppSettings);
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        // Orientation 1 is the vertical constant, so a divider is drawn between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        Context context = AppSytezaBase.context;
        Drawable drawable = context.getDrawable(R.drawable.divider_shape);
        // setDrawable rejects a null drawable with IllegalArgumentException, so the divider
        // resource must resolve.
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        SettingsAdapter settingsAdapter = new SettingsAdapter(new SecurityOptionHandler(this));
        this.adapter = settingsAdapter;
        // List order sets display order: row 0 is fingerprint access and row 1 is password change.
        ArrayList<OptionSetting> arrayList = new ArrayList<>();
        arrayList.add(this.fingerprintOption);
        arrayList.add(this.passwordOption);
        settingsAdapter.setOptions(arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(this.adapter);
        // This activity is passed as the FingerprintResultListener, so the authenticator's outcome
        // comes back through onSuccess and onError below.
        this.fingerprintAuthenticator.initialize(this, this);
        this.fingerprintViewModel.activationResponse.observe(this, new Observer<ActivationResponse>() {
            @Override
            public void onChanged(ActivationResponse response) {
                FingerprintViewModel viewModel = SetupSecurityActivity.this.fingerprintViewModel;
                // The certificate is checked against the issuing CA (a bad one throws) and kept as
                // the "cerBio" parameter. The enabled flag is written only after both steps.
                viewModel.decryptor.verifyCertificate(response.getCertificate());
                ParametersEntity parameter = new ParametersEntity("cerBio", response.getCertificate());
                viewModel.insertParameter(parameter);
                // Remember that biometric access is enabled
                String keyName = AuthScreen.FINGERPRINT.name();
                SharedPreferences sharedPref = PreferencesHolder.sharedPref;
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(keyName, true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                // This hides the progress that onSuccess showed, once the certificate and flag are
                // stored.
                viewModel.hideProgress();
            }
        });
        this.fingerprintViewModel.errorMessage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer message) {
                FingerprintViewModel viewModel = SetupSecurityActivity.this.fingerprintViewModel;
                // A null value is how the error is cleared: the else branch dismisses any snackbar
                // still shown.
                if (message != null) {
                    viewModel.hideProgress();
                    // The switch goes back off because activation did not complete.
                    SetupSecurityActivity.this.switchAccess.setChecked(false);
                    // An expired session gets a listener that handles it, other errors none
                    View.OnClickListener listener = message.intValue() == R.string.error_sesion
                            ? new SecurityManageClickListener(SetupSecurityActivity.this) : NoOpSecurityClickListener.instance;
                    View root = SetupSecurityActivity.this.binding.getRoot();
                    // The snackbar is attached to the layout's root view with the message resource
                    // id and the chosen action listener.
                    viewModel.showSnackbar(root, message, listener);
                } else {
                    viewModel.dismissSnackbar();
                }
            }
        });
        // Logged once per onCreate, so a recreated activity logs the screen view again.
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle params = new Bundle();
        params.putString("screenName", "Seguridad");
        params.putString("screenType", "Ajustes");
        params.putString("screenCategory", "Mi perfil Syteza");
        params.putString("jerarquia", "Ajustes-Mi perfil Syteza-Seguridad");
        analytics.logEvent("appView", params);
    }

    @Override
    public void onSuccess() {
        // Progress stays visible until either the activationResponse or the errorMessage observer
        // hides it.
        this.fingerprintViewModel.showProgress();
        Context applicationContext = getApplicationContext();
        Signature signature = this.fingerprintAuthenticator.signature;
        // Signature and key pair are read from the authenticator at callback time, after the
        // fingerprint check has succeeded.
        KeyPair keyPair = this.fingerprintAuthenticator.keyPair;
        // Activate biometric access with the key pair that signed the challenge
        this.fingerprintViewModel.sendActivation(applicationContext, signature, keyPair, ValidationType.BIOMETRIC);
    }

    @Override
    public void onError(int errorCode) {
        // The errorCode is not inspected; every failure only turns the switch back off.
        this.switchAccess.setChecked(false);
    }
}
