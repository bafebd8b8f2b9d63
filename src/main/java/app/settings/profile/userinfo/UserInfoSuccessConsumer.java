package app.settings.profile.userinfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Subscription handler */
public final class UserInfoSuccessConsumer<T> implements Consumer<Disposable> {
  public final UserInfoViewModel viewModel;

  /**
   * Shows the progress indicator when the request is subscribed
   *
   * @param disposable subscription of the request
   */
  @Override
  public void accept(Disposable disposable) {
    // Paired with UserInfoCompleteAction, which hides the indicator again once the request ends.
    viewModel.showProgress();
  }

  public UserInfoSuccessConsumer(UserInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
