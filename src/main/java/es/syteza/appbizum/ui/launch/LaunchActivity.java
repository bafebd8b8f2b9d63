package es.syteza.appbizum.ui.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;

import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity;

/**
 * The launcher, and where every "start over" lands: opens the biometric login when the user turned
 * it on, otherwise the password login.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens after this one read the preferences without setting them.
        PreferencesHolder.sharedPref = getApplicationContext().getSharedPreferences("es.syteza.appbizum.util.pref", MODE_PRIVATE);
        boolean fingerprint = PreferencesHolder.sharedPref.getBoolean(AuthScreen.FINGERPRINT.name(), false);
        Intent intent = new Intent(this, fingerprint ? FingerprintActivity.class : LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
