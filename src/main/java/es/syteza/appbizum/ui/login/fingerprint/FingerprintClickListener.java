/*
 * Routes clicks on the fingerprint screen by a type code, always casting the target to
 * FingerprintActivity. Type 0 starts keystore-backed authentication and shows the second alert
 * text if that throws; types 1 and 2 both go to LoginActivity.
 */
package es.syteza.appbizum.ui.login.fingerprint;

import android.view.View;

import es.syteza.appbizum.R;

public final class FingerprintClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0:
                // Any Exception while starting authentication is turned into the alert rather than
                // ending the screen.
                try {
                    final FingerprintActivity activity1 = (FingerprintActivity) target;
                    activity1.biometricHelper.authenticateWithKeyStoreKey();
                } catch (Exception e) {
                    final FingerprintActivity activity2 = (FingerprintActivity) target;
                    int index = FingerprintActivity.DEFAULT_INDEX;
                    activity2.showAlert(R.string.fingerprint_alert_title, R.string.fingerprint_alert_body2);
                }
                break;
            case 1:
                final FingerprintActivity activity3 = (FingerprintActivity) target;
                FingerprintActivity.access$goToLogin(activity3);
                break;
            case 2:
                final FingerprintActivity activity4 = (FingerprintActivity) target;
                FingerprintActivity.access$goToLogin(activity4);
                break;
            default:
                // Any other type code throws NullPointerException.
                throw null;
        }
    }

    /**
     * type must be 0, 1 or 2 and obj a FingerprintActivity, or onClick fails with an exception.
     */
    public FingerprintClickListener(int type, Object obj) {
        this.type = type;
        target = obj;
    }
}
