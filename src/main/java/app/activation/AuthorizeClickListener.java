/*
 * Click listener that asks for the authorize URL again; LoginWebViewClient attaches it to the
 * connection-error snackbar.
 */
package app.activation;

import android.view.View;

public final class AuthorizeClickListener implements View.OnClickListener {
    public final LoginViewModel viewModel;

    public AuthorizeClickListener(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.loadAuthorizeUrl();
    }
}
