/*
 * Sets analytics user properties for the logged-in user: the masked bank code, the certificate
 * value as user ID, the analytics instance ID and whether the fingerprint flag is on. The values
 * come from the view model's secure storage, ContactRepository and the shared preferences.
 */
package app.activation;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.util.AppSytezaBase;

import app.syteza.core.AuthScreen;
import app.syteza.core.ContactRepository;
import app.syteza.core.PreferencesHolder;

public final class UserAnalyticsRunnable implements Runnable {
    public final LoginActivationViewModel viewModel;

    public UserAnalyticsRunnable(LoginActivationViewModel loginActivationViewModel) {
        this.viewModel = loginActivationViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The bank code is masked before it is reported
        AppSytezaBase.getFirebaseAnalytics().setUserProperty("userBank", String.valueOf(Integer.parseInt(this.viewModel.getSecureValue("csbValue")) ^ 51383));
        FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
        firebaseAnalytics.setUserProperty("userID", ContactRepository.INSTANCE.getCertificateValue());
        AppSytezaBase.getFirebaseAnalytics().setUserProperty("userFirebaseID", AppSytezaBase.getFirebaseAnalytics().getFirebaseInstanceId());
        String keyName = AuthScreen.FINGERPRINT.name();
        SharedPreferences sharedPref = PreferencesHolder.sharedPref;
        // The flag is reported as "activado" or "desactivado", and a missing key counts as off.
        AppSytezaBase.getFirebaseAnalytics().setUserProperty("userFaceID", sharedPref.getBoolean(keyName, false) ? "activado" : "desactivado");
    }
}
