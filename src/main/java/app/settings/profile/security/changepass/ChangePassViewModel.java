/*
 * Fetches the URL of the password change page and publishes it in urlResult. The request starts as
 * soon as the view model is built and runs again on each loadChangePassUrl call, such as a retry.
 * Progress shows on subscribe and hides when the call ends. Failures are logged and then passed to
 * handleError.
 */
package app.settings.profile.security.changepass;

import app.auth.AuthApi;
import app.services.ApiClient;
import app.base.BaseViewModel;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.bizumservices.models.changePass.ChangePassResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassViewModel extends BaseViewModel {
  public final MutableLiveData<String> urlResult;

  public final void loadChangePassUrl() {
    AuthApi api = ApiClient.getApiService();
    String baseUrl = getBaseUrl();
    // A null base URL throws here, before any request is made or any progress is shown.
    Intrinsics.checkNotNull(baseUrl);

    Consumer<Disposable> nextValue = new Consumer<Disposable>() {
      @Override
      public void accept(Disposable it) {
        showProgress();
      }
    };

    Action action = new Action() {
      @Override
      public final void run() {
        hideProgress();
      }
    };

    Disposable _d = api.changePassword(baseUrl)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(nextValue)
      .doFinally(action)
      .subscribe(
        new Consumer<ChangePassResponse>() {
          @Override
          public void accept(ChangePassResponse response) {
            urlResult.setValue(response.getUrl());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) {
            SharedHelpers.buildErrorMessage("Error en la llamada callGetUrlChangePass: ", error);
            BaseViewModel bm = ChangePassViewModel.this;
            bm.handleError(error);
          }
        });

    // Tracked in compositeDisposable so the request can be disposed along with the view model's
    // other calls.
    compositeDisposable.add(_d);
  }

  public ChangePassViewModel() {
    // urlResult must exist before the first load, because the success callback writes to it.
    urlResult = new MutableLiveData<>();
    loadChangePassUrl();
  }
}
