/*
 * Click listener that starts the intent held in the login view model's launchIntent; that field is
 * read at click time, not when the listener is built.
 */
package app.activation;

import android.view.View;

import es.syteza.appbizum.ui.login.LoginActivity;

public final class StartActivityClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public StartActivityClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        loginActivity.startActivity(loginActivity.viewModel.launchIntent);
    }
}
