/*
 * Runs the fingerprint sign-in screen. When fingerprint is usable, it clears any stored token,
 * asks the view model for a server challenge, and starts biometric authentication at once by
 * clicking the fingerprint area in code. The challenge, a hex string, and a successful
 * authentication both lead to signChallenge, which signs the challenge bytes with the helper's
 * Signature and sends them with the stored cerBio value for validation. A returned token is saved
 * and the user moves on to MainActivity, while errors show a snackbar with an action. When
 * fingerprint is unavailable, the screen turns biometrics off if the preference was on and hands
 * over to LoginActivity, as the login and notI links also do.
 */
package es.syteza.appbizum.ui.login.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.data.repository.ParametersRepository;
import app.database.dao.ParameterDaoImpl;
import app.databinding.LoginScreenBinding;
import app.fingerprint2.ChallengeFetchAction;
import app.fingerprint2.ChallengeFetchConsumer;
import app.fingerprint2.DialogConfirmListener;
import app.fingerprint2.ErrorLogConsumer;
import app.fingerprint2.FingerprintAuthenticator;
import app.fingerprint2.FingerprintResultListener;
import app.fingerprint2.FingerprintViewModel;
import app.fingerprint2.RequestChallengeClickListener;
import app.fingerprint2.FingerprintStartClickListener;
import app.fingerprint2.TokenResponseConsumer;
import app.groups.BindingAdapters;
import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.biometric.BiometricValidateRequest;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.security.Signature;
import java.util.HashMap;
import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FingerprintActivity extends AppCompatActivity implements FingerprintResultListener {
    public HashMap _$_findViewCache;
    /**
     * binding and fingerprintViewModel are assigned only on the fingerprint-available path of
     * onCreate. Each later read checks for null and throws UninitializedPropertyAccessException
     * rather than a plain NullPointerException.
     */
    public LoginScreenBinding binding;
    /**
     * Holds the latest challenge delivered by challengeLiveData, as hex text. It is null until the
     * first one arrives, and signChallenge does nothing while it is null.
     */
    public String challenge;
    public FingerprintViewModel fingerprintViewModel;
    /**
     * Created together with the activity, but onCreate must call initialize on it before any
     * authentication. signChallenge treats a null signature on it as not ready yet.
     */
    public final FingerprintAuthenticator biometricHelper = new FingerprintAuthenticator();
    public static final int DEFAULT_INDEX = 0;

    /**
     * Opens LoginActivity and finishes this screen, so Back does not return to the fingerprint
     * prompt. The dialog's password button and the login and notI links all come through here.
     */
    public static final void access$goToLogin(FingerprintActivity activity) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Gives listeners outside the activity access to the view model, throwing
     * UninitializedPropertyAccessException if onCreate has not assigned it yet.
     */
    public static final FingerprintViewModel access$getFingerprintViewModel$p(FingerprintActivity activity) {
        FingerprintViewModel fingerprintViewModel = activity.fingerprintViewModel;
        if (fingerprintViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
            throw null;
        }
        return fingerprintViewModel;
    }

    /**
     * Runs from both the challenge observer and onSuccess, and returns silently while either the
     * challenge or the helper's signature is still null. Each call that finds both present sends a
     * new validation request.
     */
    public final void signChallenge() {
        try {
            if (this.challenge != null) {
                Signature signature = this.biometricHelper.signature;
                if (signature != null) {
                    Intrinsics.checkNotNull(signature);
                    String hex = this.challenge;
                    Intrinsics.checkNotNull(hex);
                    // Decodes the hex challenge into bytes, padding an odd length with a leading zero
                    if (hex.length() % 2 != 0) {
                        hex = "0" + hex;
                    }
                    // Example: challenge "abc" becomes "0abc", so byteCount is 2 and the pairs
                    // "0a" and "bc" give bytes 0x0A and 0xBC. A non-hex pair makes parseInt throw
                    // NumberFormatException, which the outer catch rethrows.
                    int byteCount = hex.length() / 2;
                    byte[] challengeBytes = new byte[byteCount];
                    for (int index = 0; index < byteCount; index++) {
                        int start = index * 2;
                        String pair = hex.substring(start, start + 2);
                        challengeBytes[index] = (byte) Integer.parseInt(pair, 16);
                    }
                    // The decoded bytes are signed, not the hex text, using the Signature object
                    // that the helper prepared.
                    signature.update(challengeBytes);
                    // Flag 2 is Base64.NO_WRAP, so the signature text carries no line breaks into
                    // the request.
                    String encodeToString = Base64.encodeToString(signature.sign(), 2);
                    Intrinsics.checkNotNullExpressionValue(encodeToString, "Base64.encodeToString(si\u2026tureByte, Base64.NO_WRAP)");
                    FingerprintViewModel fingerprintViewModel = this.fingerprintViewModel;
                    if (fingerprintViewModel != null) {
                        // The cerBio parameter must already be stored; checkNotNull throws if it
                        // is missing, before any request is built.
                        String parameter = fingerprintViewModel.secureStorage.getParameter("cerBio");
                        Intrinsics.checkNotNull(parameter);
                        BiometricValidateRequest biometricValidateRequest = new BiometricValidateRequest(encodeToString, parameter);
                        FingerprintViewModel fingerprintViewModel2 = this.fingerprintViewModel;
                        if (fingerprintViewModel2 != null) {
                            Intrinsics.checkNotNullParameter(biometricValidateRequest, "biometricValidateRequest");
                            // The call is subscribed on the io scheduler and reports on the main
                            // thread. doFinally runs after success, error or disposal. Success
                            // goes to TokenResponseConsumer and failures to ErrorLogConsumer, and
                            // the subscription joins the view model's compositeDisposable.
                            fingerprintViewModel2.compositeDisposable.add(fingerprintViewModel2.getApiService().validateBiometric(biometricValidateRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ChallengeFetchConsumer<>(fingerprintViewModel2)).doFinally(new ChallengeFetchAction(fingerprintViewModel2)).subscribe(new TokenResponseConsumer<>(fingerprintViewModel2), new ErrorLogConsumer<>(fingerprintViewModel2)));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from update or sign, leaves unchanged and
            // undeclared, so nothing is swallowed here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a two-button dialog with the given title and message resources. The fingerprint button
     * runs the do-nothing callback, so the dialog just closes and the user stays here. The
     * password button goes to LoginActivity.
     */
    public final void showAlert(int titleRes, int messageRes) {
        DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
        // The local callback captures this activity so the negative button can leave for
        // LoginActivity.
        final class GoToLoginLambda extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            GoToLoginLambda() {
                super(2);
            }

            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer index) {
                Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
                FingerprintActivity.access$goToLogin(FingerprintActivity.this);
                return Unit.INSTANCE;
            }
        }
        GoToLoginLambda goToLoginAction = new GoToLoginLambda();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        // DialogConfirmListener adapts each Kotlin callback to the builder's DialogInterface click
        // listener.
        builder.setPositiveButton(R.string.fingerprint_entry_fingerprint, new DialogConfirmListener(dismissListener));
        builder.setNegativeButton(R.string.fingerprint_entry_pass, new DialogConfirmListener(goToLoginAction));
        builder.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window content out of
        // screenshots and non-secure displays.
        getWindow().addFlags(8192);
        // Only this branch builds the UI; the branch after it leaves for LoginActivity without
        // setting a layout.
        if (BindingAdapters.isFingerprintAvailable()) {
            ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fingerprint);
            Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026out.activity_fingerprint)");
            this.binding = (LoginScreenBinding) viewDataBinding;
            // A ViewModelProvider scoped to this activity returns the same FingerprintViewModel
            // across configuration changes, so its LiveData and pending calls survive recreation.
            ViewModel viewModel = new ViewModelProvider(this).get(FingerprintViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026intViewModel::class.java)");
            FingerprintViewModel fingerprintViewModel = (FingerprintViewModel) viewModel;
            this.fingerprintViewModel = fingerprintViewModel;
            LoginScreenBinding loginScreenBinding = this.binding;
            if (loginScreenBinding != null) {
                loginScreenBinding.setViewModel(fingerprintViewModel);
                FingerprintViewModel fingerprintViewModel2 = this.fingerprintViewModel;
                if (fingerprintViewModel2 != null) {
                    // Deletes the stored "token" parameter inside a database transaction
                    ParametersRepository secureStorage = fingerprintViewModel2.secureStorage;
                    ParameterDaoImpl parameterDao = (ParameterDaoImpl) secureStorage.parametersDao;
                    // Room rejects this blocking statement while a suspending transaction is
                    // active; the check throws in that case.
                    parameterDao.database.assertNotSuspendingTransaction();
                    // The shared delete statement is acquired here and released in finally, so a
                    // failed delete still hands it back for reuse. The key binds to placeholder 1.
                    SupportSQLiteStatement statement = parameterDao.deleteByKeyStatement.acquire();
                    statement.bindString(1, "token");
                    parameterDao.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        parameterDao.database.setTransactionSuccessful();
                    } finally {
                        parameterDao.database.endTransaction();
                        SharedSQLiteStatement deleteStatement = parameterDao.deleteByKeyStatement;
                        deleteStatement.release(statement);
                    }
                    FingerprintViewModel fingerprintViewModel3 = this.fingerprintViewModel;
                    if (fingerprintViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                        throw null;
                    }
                    // The challenge is requested before its observer is attached. LiveData still
                    // hands an already-set value to the observer once the activity is started, so
                    // no challenge is lost.
                    fingerprintViewModel3.requestChallenge();
                    // initialize runs before the fingerPrint area gets its listener and is clicked
                    // in code. That click calls authenticateWithKeyStoreKey on the helper, opening
                    // the prompt without user input, and this activity becomes the result
                    // listener.
                    this.biometricHelper.initialize(this, this);
                    ((ConstraintLayout) _$_findCachedViewById(R.id.fingerPrint)).setOnClickListener(new FingerprintClickListener(0, this));
                    ((ConstraintLayout) _$_findCachedViewById(R.id.fingerPrint)).performClick();
                    FingerprintViewModel fingerprintViewModel4 = this.fingerprintViewModel;
                    if (fingerprintViewModel4 != null) {
                        // Each new challenge replaces the previous one and is signed at once.
                        // signChallenge returns early if the helper has no signature yet.
                        fingerprintViewModel4.challengeLiveData.observe(this, new Observer<String>() {
                            @Override
                            public final void onChanged(String challengeValue) {
                                FingerprintActivity fingerprintActivity = FingerprintActivity.this;
                                fingerprintActivity.challenge = challengeValue;
                                fingerprintActivity.signChallenge();
                            }
                        });
                        FingerprintViewModel fingerprintViewModel5 = this.fingerprintViewModel;
                        if (fingerprintViewModel5 != null) {
                            // The steps run in a fixed order: the JWT is saved, then
                            // afterTokenSaved and completeLogin run, and only then does
                            // MainActivity start and this screen finish.
                            fingerprintViewModel5.tokenLiveData.observe(this, new Observer<TokenResponse>() {
                                @Override
                                public final void onChanged(TokenResponse tokenResponse) {
                                    FingerprintActivity fingerprintActivity = FingerprintActivity.this;
                                    FingerprintViewModel fingerprintViewModel = fingerprintActivity.fingerprintViewModel;
                                    if (fingerprintViewModel != null) {
                                        fingerprintViewModel.saveJwtToken(tokenResponse.getJwtToken());
                                        FingerprintViewModel fingerprintViewModel2 = fingerprintActivity.fingerprintViewModel;
                                        if (fingerprintViewModel2 != null) {
                                            fingerprintViewModel2.afterTokenSaved();
                                            FingerprintViewModel fingerprintViewModel3 = fingerprintActivity.fingerprintViewModel;
                                            if (fingerprintViewModel3 != null) {
                                                fingerprintViewModel3.completeLogin();
                                                Intent intent = new Intent(fingerprintActivity.getApplicationContext(), MainActivity.class);
                                                FingerprintActivity.this.startActivity(intent);
                                                FingerprintActivity.this.finish();
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                                    throw null;
                                }
                            });
                            FingerprintViewModel fingerprintViewModel6 = this.fingerprintViewModel;
                            if (fingerprintViewModel6 != null) {
                                // A null value means the error was cleared, so the snackbar is
                                // dismissed. A string resource id cancels the running prompt and
                                // shows that message in a snackbar with an action.
                                fingerprintViewModel6.errorMessage.observe(this, new Observer<Integer>() {
                                    @Override
                                    public final void onChanged(Integer num) {
                                        Integer errorRes = num;
                                        if (errorRes != null) {
                                            BiometricPrompt biometricPrompt = FingerprintActivity.this.biometricHelper.biometricPrompt;
                                            if (biometricPrompt == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                                                throw null;
                                            }
                                            // Stops the biometric prompt if its fragment is attached
                                            biometricPrompt.cancelAuthentication();
                                            // A session error gets the session action. Any other
                                            // error gets an action that requests a new challenge.
                                            View.OnClickListener clickListener = errorRes.intValue() == R.string.error_sesion ? new FingerprintStartClickListener(FingerprintActivity.this) : new RequestChallengeClickListener(FingerprintActivity.access$getFingerprintViewModel$p(FingerprintActivity.this));
                                            FingerprintViewModel activityViewModel = FingerprintActivity.access$getFingerprintViewModel$p(FingerprintActivity.this);
                                            LoginScreenBinding loginScreenBinding = FingerprintActivity.this.binding;
                                            if (loginScreenBinding != null) {
                                                View view = loginScreenBinding.getRoot();
                                                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                                                activityViewModel.showSnackbar(view, errorRes, clickListener);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        FingerprintActivity.access$getFingerprintViewModel$p(FingerprintActivity.this).dismissSnackbar();
                                    }
                                });
                                ((TextView) _$_findCachedViewById(R.id.login)).setOnClickListener(new FingerprintClickListener(1, this));
                                ((TextView) _$_findCachedViewById(R.id.notI)).setOnClickListener(new FingerprintClickListener(2, this));
                                // Records the screen view. The helper calls place the screenName,
                                // screenType, screenCategory and jerarquia strings into one
                                // bundle, which is logged as an appView event.
                                FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                                Bundle screenBundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Acceso TouchID", "value", "screenName", "Acceso TouchID", "screenType", "key", "Alta/Activacion", "value", "screenType", "Alta/Activacion");
                                SharedHelpers.putAllStringPairs("screenCategory", "key", "Inicio", "value", screenBundle, "screenCategory", "Inicio", "jerarquia", "key", "Alta/Activacion-Inicio-Acceso TouchID", "value", "jerarquia", "Alta/Activacion-Inicio-Acceso TouchID");
                                analytics.logEvent("appView", screenBundle);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Fallback path when fingerprint is unavailable. PreferencesHolder must already hold its
        // preferences, or UninitializedPropertyAccessException is thrown.
        SharedPreferences sharedPreferences = PreferencesHolder.sharedPref;
        if (sharedPreferences != null) {
            // If fingerprint login was switched on under the FINGERPRINT key, it is turned off
            // through deactivateBiometric before the user is sent to LoginActivity. Otherwise only
            // the hand-over happens.
            if (sharedPreferences.getBoolean(AuthScreen.FINGERPRINT.name(), false)) {
                this.fingerprintViewModel = new ViewModelProvider(this).get(FingerprintViewModel.class);
                FingerprintViewModel fingerprintViewModel7 = this.fingerprintViewModel;
                if (fingerprintViewModel7 != null) {
                    fingerprintViewModel7.deactivateBiometric("one");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
                    throw null;
                }
            }
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    /**
     * Caches findViewById results by id in a map that is created lazily. A stored null reads back
     * as a miss, so an absent view is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onSuccess() {
        signChallenge();
    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == 7 || errorCode == 9) {
            showAlert(R.string.fingerprint_alert_title, R.string.fingerprint_alert_body);
        }
    }

    // Rethrows checked exceptions (e.g. from Signature) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
