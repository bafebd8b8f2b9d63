/*
 * Provides the user info to the screen, preferring the copy kept by the local repository over a
 * network request. A stored copy is published at once. Otherwise the info is fetched on the io
 * scheduler, and the helper consumers show and hide progress, store and publish the reply, or
 * handle the error.
 */
package app.settings.profile.userinfo;

import android.content.Context;

import app.database.dao.UserInfoDao;
import app.data.repository.UserInfoRepository;
import app.base.BaseViewModel;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.util.AppSytezaBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoViewModel extends BaseViewModel {
  public final MediatorLiveData<UserInfo> userInfo;
  public final UserInfoRepository repository;

  public UserInfoViewModel() {
    // userInfo is already non-null here, because the instance initializer runs before the
    // constructor body.
    hideProgress();
    Context context = AppSytezaBase.instance;
    Intrinsics.checkNotNull(context);
    UserInfoDao nextValue = AppDatabase.Companion.getInstance(context).userInfoDao();
    repository = new UserInfoRepository(nextValue);
    // Read synchronously during construction; its result decides whether any request is made.
    UserInfo info = repository.getUserInfo();
    if (info != null) {
      userInfo.setValue(info);
    } else {
      // Nothing stored yet: fetch the user info from the service
      Disposable disposable = getApiService().fetchUser()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new UserInfoSuccessConsumer<>(this))
        .doFinally(new UserInfoCompleteAction(this))
        .subscribe(new UserInfoResponseConsumer<>(this), new UserInfoErrorConsumer<>(this));

      compositeDisposable.add(disposable);
    }
  }

  {
    userInfo = new MediatorLiveData<>();
  }
}
