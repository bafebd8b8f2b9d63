package app.settings.profile.security.changepass;

import client.mobile.app.network.api.ApiClient;
import client.mobile.app.network.api.service.ApiService;
import app.base.BaseViewModel;

import common.support.logging.helpers.ErrorHelpers;

import es.syteza.appbizum.bizumservices.models.changePass.ChangePassResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import k.q.c0;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassViewModel extends BaseViewModel {
  public final c0<String> urlResult;

  public final void loadChangePassUrl() {
    ApiService api = ApiClient.Companion.getApiService();
    String baseUrl = getBaseUrl();
    // A null base URL throws here, before progress is shown or any request is made.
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

    // Each call starts a separate request, so a retry while one is running leaves both in flight.
    Disposable _d = api.changePassword(baseUrl)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(nextValue)
      .doFinally(action)
      .subscribe(
        new Consumer<ChangePassResponse>() {
          @Override
          public void accept(ChangePassResponse response) {
            // Only the URL string reaches urlResult. On error it is left unchanged.
            urlResult.j(response.getUrl());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) {
            ErrorHelpers.buildErrorMessage("Error en la llamada callGetUrlChangePass: ", error);
            BaseViewModel bm = ChangePassViewModel.this;
            bm.handleError(error);
          }
        });

    compositeDisposable.add(_d);
  }

  public ChangePassViewModel() {
    // urlResult must exist before the first load, which starts right away.
    urlResult = new c0<>();
    loadChangePassUrl();
  }
}
