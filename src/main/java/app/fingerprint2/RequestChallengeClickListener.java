/*
 * Requests a new biometric challenge from the view model on each click; repeated clicks start
 * separate requests.
 */
package app.fingerprint2;

import android.view.View;

public final class RequestChallengeClickListener implements View.OnClickListener {
    public final FingerprintViewModel viewModel;

    public RequestChallengeClickListener(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.requestChallenge();
    }
}
