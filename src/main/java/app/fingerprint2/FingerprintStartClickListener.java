/*
 * Starts whatever Intent the activity's fingerprint view model holds in launchIntent, read at
 * click time, so it must be set before the button is tapped.
 */
package app.fingerprint2;

import android.content.Intent;
import android.view.View;

import es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity;

public final class FingerprintStartClickListener implements View.OnClickListener {
    public final FingerprintActivity fingerprintActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = FingerprintActivity.access$getFingerprintViewModel$p(fingerprintActivity).launchIntent;
        fingerprintActivity.startActivity(intent);
    }

    public FingerprintStartClickListener(FingerprintActivity fingerprintActivity) {
        this.fingerprintActivity = fingerprintActivity;
    }
}
