package app.settings.profile.userinfo;

import io.reactivex.functions.Action;

/** Final handler */
public final class UserInfoCompleteAction implements Action {
  public final UserInfoViewModel viewModel;

  public UserInfoCompleteAction(UserInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /** When the operation has finished, hide the progress indicator */
  @Override
  public final void run() {
    // Used as doFinally, so it runs on success, error and disposal alike.
    viewModel.hideProgress();
  }
}
