package app.fingerprint2;

import android.content.Intent;
import android.view.View;

import es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity;

/**
 * Starts the launch intent held by the view model of the activity that owns the given error
 * observer.
 */
public final class FingerprintStartClickListener implements View.OnClickListener {
    public final FingerprintActivity.ErrorObserver host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FingerprintActivity fingerprintActivity = this.host.this$0;
        Intent intent = FingerprintActivity.getViewModel(fingerprintActivity).launchIntent;
        fingerprintActivity.startActivity(intent);
    }

    public FingerprintStartClickListener(FingerprintActivity.ErrorObserver errorObserver) {
        this.host = errorObserver;
    }
}
