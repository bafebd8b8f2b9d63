/*
 * Error callback of the user info request: it logs the failure with a userInfo prefix through
 * SharedHelpers and then passes the same throwable to the view model's handleError.
 */
package app.settings.profile.userinfo;

import app.base.BaseViewModel;

import l.outline.shared.helpers.SharedHelpers;

import io.reactivex.functions.Consumer;

public final class UserInfoErrorConsumer<T> implements Consumer<Throwable> {
  public final UserInfoViewModel viewModel;

  /** Logs the error and lets the view model handle it */
  @Override
  public void accept(Throwable error) {
    SharedHelpers.buildErrorMessage("Error en la llamada userInfo: ", error);
    BaseViewModel baseViewModel = this.viewModel;
    baseViewModel.handleError(error);
  }

  public UserInfoErrorConsumer(UserInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
