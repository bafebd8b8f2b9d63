/*
 * Retry action for the change-password error snackbar: each click asks the view model to fetch the
 * change-password URL again.
 */
package app.settings.profile.security.changepass;

import android.view.View;

public final class ChangePassRetryClick implements View.OnClickListener {
  public final ChangePassViewModel viewModel;

  @Override
  public final void onClick(View view) {
    viewModel.loadChangePassUrl();
  }

  public ChangePassRetryClick(ChangePassViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
