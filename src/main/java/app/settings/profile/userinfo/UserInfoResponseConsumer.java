package app.settings.profile.userinfo;

import client.mobile.app.util.CoroutineUtils;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import io.reactivex.functions.Consumer;

/** Response handler */
public final class UserInfoResponseConsumer<T> implements Consumer<UserInfo> {
  public final UserInfoViewModel viewModel;

  /**
   * Stores the user info in the background and publishes it in [UserInfoViewModel.userInfo]
   *
   * @param response user info returned by the service
   */
  @Override
  public void accept(UserInfo response) {
    UserInfoViewModel model = this.viewModel;
    // The save task is started before the response is handed to userInfo, and both receive the
    // same UserInfo object.
    CoroutineUtils.launch(k.i.b.e.C(model), null, null, new SaveUserInfoTask(model, response, null), 3, null);
    this.viewModel.userInfo.j(response);
  }

  public UserInfoResponseConsumer(UserInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
