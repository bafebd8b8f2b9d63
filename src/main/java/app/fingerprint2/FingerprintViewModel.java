package app.fingerprint2;

import android.content.SharedPreferences;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.base.BaseViewModel;
import app.activation.LoginActivationViewModel;

import es.syteza.appbizum.bizumservices.models.biometric.desactivate.BiometricDesactivateRequest;
import es.syteza.appbizum.bizumservices.models.challenge.ChallengeResponse;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import support.OutlineSupport;
import io.reactivex.functions.Consumer;

/**
 * Exposes challenge, message and token results for the screen to observe. Each request is kept in
 * compositeDisposable.
 */
public final class FingerprintViewModel extends LoginActivationViewModel {
    public final MutableLiveData<String> challengeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<TokenResponse> tokenLiveData = new MutableLiveData<>();

    public FingerprintViewModel() {
        // The view model starts with progress hidden.
        hideProgress();
    }

    /**
     * The preference keyed by the name FINGERPRINT is cleared before the server call, so it stays
     * false even if the request fails.
     */
    public final void deactivateBiometric(String str) {
        AuthScreen authScreen = AuthScreen.FINGERPRINT;
        String name = authScreen.name();
        Intrinsics.e(name, "KEY_NAME");
        SharedPreferences sharedPreferences = PreferencesHolder.sharedPref;
        // PreferencesHolder.prefs must be set before this is called; otherwise it throws and no
        // request is sent.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Intrinsics.d(edit, "sharedPref.edit()");
            edit.putBoolean(name, false);
            edit.apply();
            // ChallengeLoadConsumer shows progress and ViewModelInitAction hides it. The response
            // string goes to messageLiveData and errors go to handleError.
            Disposable d = getApiService().deactivateBiometric(new BiometricDesactivateRequest(str)).g(Schedulers.a_4).c(AndroidSchedulers.a()).a(new ChallengeLoadConsumer<>(this)).b(new ViewModelInitAction(this)).d(new TokenStringConsumer<>(this), new ActivationErrorConsumer<>(this));
            this.compositeDisposable.c(d);
            return;
        }
        Intrinsics.j("sharedPref");
        throw null;
    }

    /**
     * Posts the challenge value to challengeLiveData. No progress indicator is shown for this
     * request.
     */
    public final void requestChallenge() {
        Disposable d = getApiService().getChallenge().g(Schedulers.a_4).c(AndroidSchedulers.a()).d(new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                ChallengeResponse challengeResponse = (ChallengeResponse) obj;
                Intrinsics.e(challengeResponse, "response");
                FingerprintViewModel.this.challengeLiveData.j(challengeResponse.getChallenge());
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                OutlineSupport.buildErrorMessage("Error en la llamada activation: ", th);
                BaseViewModel baseViewModel = FingerprintViewModel.this;
                Intrinsics.d(th, "error");
                baseViewModel.handleError(th);
            }
        });
        this.compositeDisposable.c(d);
    }
}
