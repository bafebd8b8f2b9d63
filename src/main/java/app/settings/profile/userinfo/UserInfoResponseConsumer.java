package app.settings.profile.userinfo;

import androidx.lifecycle.ViewModelKt;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveUserInfoTask(model, response, null));
    this.viewModel.userInfo.setValue(response);
  }

  public UserInfoResponseConsumer(UserInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
