package app.settings.profile.userinfo;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine block that stores the fetched user info through the view model's repository */
public final class SaveUserInfoTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final UserInfoViewModel model;
  public final UserInfo response;

  /** The completion is unused: the coroutine builder passes its own to invoke. */
  public SaveUserInfoTask(UserInfoViewModel model, UserInfo response, Continuation<?> completion) {
    this.model = model;
    this.response = response;
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return InsertUserInfoCoroutineKt.insertUserInfoCoroutine(model, response, continuation);
  }
}
