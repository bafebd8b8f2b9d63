package app.settings.profile.security;

import android.view.View;

import es.syteza.appbizum.ui.settings.profile_settings.security.SetupSecurityActivity;

/** Starts the intent provided by the fingerprint view model of {@link SetupSecurityActivity} */
public final class SecurityManageClickListener implements View.OnClickListener {
  public final SetupSecurityActivity owner;

  @Override
  public final void onClick(View m) {
    SetupSecurityActivity mgr = owner;
    // The intent comes from the fingerprint view model at click time, not when the listener is
    // created.
    mgr.startActivity(mgr.fingerprintViewModel.launchIntent);
  }

  public SecurityManageClickListener(SetupSecurityActivity owner) {
    this.owner = owner;
  }
}
