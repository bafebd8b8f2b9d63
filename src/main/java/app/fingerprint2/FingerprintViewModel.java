/*
 * Holds the LiveData that the fingerprint screen observes and runs its two network calls on the io
 * scheduler, observing them on the main thread. deactivateBiometric clears the stored FINGERPRINT
 * flag, then sends the deactivate request with progress shown and hidden around it, and posts the
 * returned string to messageLiveData. requestChallenge posts the fetched challenge to
 * challengeLiveData. Errors from either call go to handleError, and both subscriptions are added
 * to compositeDisposable.
 */
package app.fingerprint2;

import android.content.SharedPreferences;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.base.BaseViewModel;
import app.activation.LoginActivationViewModel;

import es.syteza.appbizum.bizumservices.models.biometric.desactivate.BiometricDesactivateRequest;
import es.syteza.appbizum.bizumservices.models.challenge.ChallengeResponse;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;
import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;
import io.reactivex.functions.Consumer;

public final class FingerprintViewModel extends LoginActivationViewModel {
    /**
     * Receives the challenge text from requestChallenge.
     */
    public final MutableLiveData<String> challengeLiveData = new MutableLiveData<>();
    /**
     * Receives the string returned by the deactivate call.
     */
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<TokenResponse> tokenLiveData = new MutableLiveData<>();
    /** The state drawable of the fingerprint area, read by the screen's binding. */
    public final MutableLiveData<Integer> iconLiveData = new MutableLiveData<>();
    /** The stored user, whose alias the screen greets. */
    public final UserSession userSession = new UserSession();

    /** The signed-in user, as stored in the userInfo table. */
    public final class UserSession {
        /**
         * Reads the repository on each call, so the result reflects the latest stored user.
         */
        public UserInfo getUser() {
            return getRepository().getUserInfo();
        }
    }

    public FingerprintViewModel() {
        // Starts with progress hidden, so the screen shows no spinner before any call runs.
        hideProgress();
    }

    public final void deactivateBiometric(String str) {
        AuthScreen authScreen = AuthScreen.FINGERPRINT;
        // The preference key is the enum constant's name, "FINGERPRINT".
        String name = authScreen.name();
        Intrinsics.checkNotNullParameter(name, "KEY_NAME");
        SharedPreferences sharedPreferences = PreferencesHolder.sharedPref;
        // PreferencesHolder.sharedPref must be set before this is called; otherwise it throws and no
        // request is sent.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "sharedPref.edit()");
            // The flag is cleared before the request is sent, so it stays false even if the call
            // fails; apply writes it asynchronously.
            edit.putBoolean(name, false);
            edit.apply();
            // Observing on the main thread is needed because the consumers call setValue;
            // doFinally hides progress after success, error or disposal.
            Disposable d = getApiService().deactivateBiometric(new BiometricDesactivateRequest(str)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ChallengeLoadConsumer<>(this)).doFinally(new ViewModelInitAction(this)).subscribe(new TokenStringConsumer<>(this), new ActivationErrorConsumer<>(this));
            this.compositeDisposable.add(d);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    public final void requestChallenge() {
        // Unlike deactivateBiometric, this call has no doOnSubscribe or doFinally, so no progress
        // indicator is shown.
        Disposable d = getApiService().fetchBiometricChallenge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override // n.a.l.b
            public void accept(Object obj) {
                ChallengeResponse challengeResponse = (ChallengeResponse) obj;
                Intrinsics.checkNotNullParameter(challengeResponse, "response");
                FingerprintViewModel.this.challengeLiveData.setValue(challengeResponse.getChallenge());
            }
        }, new Consumer<Object>() {
            @Override // n.a.l.b
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                SharedHelpers.buildErrorMessage("Error en la llamada activation: ", th);
                BaseViewModel baseViewModel = FingerprintViewModel.this;
                Intrinsics.checkNotNullExpressionValue(th, "error");
                baseViewModel.handleError(th);
            }
        });
        this.compositeDisposable.add(d);
    }
}
