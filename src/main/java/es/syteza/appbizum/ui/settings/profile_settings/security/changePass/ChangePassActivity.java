/*
 * Shows the password-change screen as web content driven by ChangePassViewModel, which is bound to
 * the layout. Each URL emitted by the view model's urlResult makes the WebView visible and turns
 * on JavaScript and DOM storage. The WebView is also given a CryptoBridge that page scripts reach
 * as "AndroidBridge" and a ChangePassWebViewClient built on this activity, and then loads that
 * URL. The toolbar becomes the action bar with back navigation, and an "appView" analytics event
 * is logged.
 */
package es.syteza.appbizum.ui.settings.profile_settings.security.changePass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.WebLoginBaseBinding;
import app.fingerprint2.FingerprintViewModel;
import app.base.SessionExpiredActivity;
import app.settings.profile.security.changepass.ChangePassViewModel;
import app.settings.profile.security.changepass.ChangePassWebViewClient;
import app.syteza.core.CryptoBridge;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

public final class ChangePassActivity extends SessionExpiredActivity {
    public WebLoginBaseBinding binding;
    public FingerprintViewModel fingerprintViewModel;
    public Snackbar snackbar;
    public ChangePassViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_change_pass);
        this.binding = (WebLoginBaseBinding) contentView;
        // Without an owner the binding would not observe the view model's LiveData (progress).
        this.binding.setLifecycleOwner(this);
        this.viewModel = (ChangePassViewModel) new ViewModelProvider(this).get(ChangePassViewModel.class);
        this.fingerprintViewModel = (FingerprintViewModel) new ViewModelProvider(this).get(FingerprintViewModel.class);
        this.binding.setModel(this.viewModel);
        this.viewModel.urlResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String urlChangePass) {
                ChangePassActivity activity = ChangePassActivity.this;
                WebView webView = activity.binding.webviewLogin;
                // The WebView is only made visible here, once a URL has arrived.
                webView.setVisibility(View.VISIBLE);
                WebSettings settings = webView.getSettings();
                // Page scripts can reach the bridge only with JavaScript enabled, so this must be
                // set before the page loads.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // The bridge object appears to page scripts as window.AndroidBridge; on API 17 and
                // above only its @JavascriptInterface methods can be called.
                webView.addJavascriptInterface(new CryptoBridge(), "AndroidBridge");
                webView.setWebViewClient(new ChangePassWebViewClient(activity));
                // Each emission repeats the setup and loads its URL, so a later URL replaces the
                // current page.
                webView.loadUrl(urlChangePass);
            }
        });
        View findViewById = this.binding.toolbarPass.findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) findViewById);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findViewById).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back from the toolbar follows the same dispatcher path as the system back
                // action.
                ChangePassActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // One "appView" event per onCreate identifies this screen within the settings hierarchy.
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle params = new Bundle();
        params.putString("screenName", "Modificar Contraseña");
        params.putString("screenType", "Ajustes");
        params.putString("screenCategory", "Mi perfil Syteza");
        params.putString("jerarquia", "Ajustes-Mi perfil Syteza-Modificar Contraseña");
        analytics.logEvent("appView", params);
    }
}
