/*
 * Sends a modify-user request and reports the outcome through modifyResult and through the
 * progress and error handling of BaseViewModel. The call runs on the io scheduler and its
 * callbacks run on the main thread. Progress shows on subscribe and hides when the call ends,
 * whatever the outcome. A 204 reply first clears the stored fingerprint login state and then
 * publishes the response; any other status, or a failed call, goes to handleError.
 */
package app.settings.profile.management;

import android.content.SharedPreferences;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.base.BaseViewModel;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.bizumservices.models.modifyUser.ModifyUserRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ManagementViewModel extends BaseViewModel {
  public ManagementViewModel() {
    // The progress indicator starts hidden; modifyResult is already set at this point because
    // instance initializers run before the constructor body.
    hideProgress();
  }

  /** Result of modify user operation */
  public final MediatorLiveData<Response<Void>> modifyResult;

  public final void modifyUser(ModifyUserRequest modifyUserRequest) {
    Disposable _d = getApiService().modifyUser(modifyUserRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable it) {
          showProgress();
        }
      })
      .doFinally(new Action() {
        @Override
        public final void run() {
          hideProgress();
        }
      })
      .subscribe(new Consumer<Response<Void>>() {
        @Override
        public void accept(Response<Void> it) {
          // On 204 the fingerprint preference is turned off before the result is published
          if (it.code() == 204) {
            BaseViewModel bm = ManagementViewModel.this;
            String string = AuthScreen.FINGERPRINT.name();
            SharedPreferences sharedPref = PreferencesHolder.sharedPref;
            if (sharedPref == null) {
              // The Kotlin helper always throws when sharedPref was never set; throw null only
              // ends the branch for Java.
              Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
              throw null;
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(string, false);
            editor.apply();
            // Besides the flag, the stored secure values and the decryptor key are removed before
            // observers see the result.
            bm.secureStorage.clear();
            bm.decryptor.deleteKey();
            modifyResult.setValue(it);
          }
          // Any other status is an error of the call (Response<Void> does not throw for it).
          if (it.code() != 204) handleError(new retrofit2.HttpException(it));
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
          SharedHelpers.buildErrorMessage("Error en la llamada userModify: ", error);
          BaseViewModel bm = ManagementViewModel.this;
          bm.handleError(error);
        }
      });
    // Tracked in compositeDisposable so the request can be disposed along with the view model's
    // other calls.
    compositeDisposable.add(_d);
  }

  {
    modifyResult = new MediatorLiveData<>();
  }
}
