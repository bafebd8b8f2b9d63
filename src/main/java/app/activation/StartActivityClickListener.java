package app.activation;

import android.view.View;

import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.login.LoginActivityListener;

public final class StartActivityClickListener implements View.OnClickListener {
    public final LoginActivityListener listener;

    public StartActivityClickListener(LoginActivityListener loginActivityListener) {
        this.listener = loginActivityListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivityListener loginActivityListener = listener;
        LoginActivity loginActivity = loginActivityListener.this$0;
        // Starts whatever intent the view model currently holds in launchIntent. The clicked view
        // is ignored.
        loginActivity.startActivity(LoginActivity.getViewModel(loginActivity).launchIntent);
    }
}
