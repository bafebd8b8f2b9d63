/*
 * Runs a biometric prompt that unlocks an ECDSA signing key. initialize must be called first: it
 * creates the BiometricPrompt on the activity, with a main-thread executor and a result callback,
 * and the PromptInfo holding the title and cancel text. Either authenticate method then prepares a
 * SHA256withECDSA Signature, using a newly generated key pair or the AndroidKeyStore entry
 * "claveMDBio", and shows the prompt with that Signature wrapped in a CryptoObject. On success the
 * unlocked Signature is stored in signature and the listener's onSuccess runs; an error reaches
 * the listener as onError with the prompt's code.
 */
package app.fingerprint2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.keystore.KeyManager;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Security;
import java.security.Signature;
import java.util.concurrent.Executor;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;

public final class FingerprintAuthenticator {
    /**
     * Null until initialize runs; both authenticate methods throw if it is still unset.
     */
    public BiometricPrompt biometricPrompt;
    public Executor executor;
    /**
     * Set only by authenticateWithGeneratedKey, and replaced with a new pair on each call.
     */
    public KeyPair keyPair;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * Null until a prompt succeeds; it then holds the Signature from the CryptoObject, already
     * initialized for signing with the chosen private key.
     */
    public Signature signature;

    public final void initialize(FragmentActivity fragmentActivity, final FingerprintResultListener fingerprintResultListener) {
        Executor mainExecutor;
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(fingerprintResultListener, "resultFingerprintInterface");
        Context applicationContext = fragmentActivity.getApplicationContext();
        // Context.getMainExecutor exists only from API 28; ContextCompat wraps a Handler on the
        // main looper before that, so callbacks run on the main thread either way.
        mainExecutor = ContextCompat.getMainExecutor(applicationContext);
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "ContextCompat.getMainExe\u2026ivity.applicationContext)");
        this.executor = mainExecutor;
        this.biometricPrompt = new BiometricPrompt(fragmentActivity, mainExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override // androidx.biometric.BiometricPrompt.a
            public void onAuthenticationError(int i, CharSequence charSequence) {
                Intrinsics.checkNotNullParameter(charSequence, "errString");
                StringBuilder message = new StringBuilder();
                message.append("Authentication error ");
                message.append(i);
                message.append(": ");
                message.append(charSequence);
                message.toString();
                // Only the numeric error code reaches the listener; the error text is not passed
                // on.
                fingerprintResultListener.onError(i);
            }

            @Override // androidx.biometric.BiometricPrompt.a
            public void onAuthenticationFailed() {
            }

            @Override // androidx.biometric.BiometricPrompt.a
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                FingerprintAuthenticator fingerprintAuthenticator = FingerprintAuthenticator.this;
                BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                // The callback requires a CryptoObject; both authenticate methods always pass one.
                Intrinsics.checkNotNull(cryptoObject);
                Intrinsics.checkNotNullExpressionValue(cryptoObject, "result.cryptoObject!!");
                Signature signature = cryptoObject.getSignature();
                Intrinsics.checkNotNull(signature);
                fingerprintAuthenticator.signature = signature;
                fingerprintResultListener.onSuccess();
            }
        });
        // Title and cancel-button text come from string resources, so they follow the app's
        // locale.
        String string = fragmentActivity.getString(R.string.settings_accessToApp_menu_touch_faceID);
        String string2 = fragmentActivity.getString(R.string.cancel);
        // PromptInfo.Builder.build() checks the title, the authenticators and the cancel text, and
        // throws IllegalArgumentException when one is missing.
        // The title and the cancel text are the only strings supplied to the prompt.
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder().setTitle(string).setNegativeButtonText(string2).build();
        Intrinsics.checkNotNullExpressionValue(info, "BiometricPrompt.PromptIn\u2026el))\n            .build()");
        this.promptInfo = info;
    }

    public final void authenticateWithGeneratedKey() {
        try {
            Signature instance = Signature.getInstance("SHA256withECDSA");
            KeyManager keyManager = new KeyManager();
            AppSytezaBase application = AppSytezaBase.instance;
            Intrinsics.checkNotNull(application);
            // The application instance must exist; checkNotNull above throws if it does not.
            KeyPair generateKeyPair = keyManager.generateKeyPair(application, true);
            this.keyPair = generateKeyPair;
            if (generateKeyPair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyPair");
                throw null;
            }
            // initSign needs a private key that matches ECDSA; otherwise it throws
            // InvalidKeyException, which is rethrown below.
            instance.initSign(generateKeyPair.getPrivate());
            BiometricPrompt biometricPrompt2 = this.biometricPrompt;
            if (biometricPrompt2 != null) {
                BiometricPrompt.PromptInfo info = this.promptInfo;
                if (info != null) {
                    biometricPrompt2.authenticate(info, new BiometricPrompt.CryptoObject(instance));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promptInfo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void authenticateWithKeyStoreKey() {
        try {
            // The Signature is obtained before the provider is added, so its implementation is
            // chosen from the providers registered at this point.
            Signature instance = Signature.getInstance("SHA256withECDSA");
            // addProvider returns -1 without adding when a provider of the same name is already
            // installed, so repeated calls do not stack providers.
            Security.addProvider(new BouncyCastleProvider());
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before entries can be read.
            keyStore.load(null);
            Intrinsics.checkNotNullExpressionValue(keyStore, "KeyStore.getInstance(\"An\u2026     load(null)\n        }");
            KeyStore.Entry entry = keyStore.getEntry("claveMDBio", null);
            // getEntry returns null when no entry has that alias, and this check then throws.
            Intrinsics.checkNotNullExpressionValue(entry, "ks.getEntry(aliaskeyMDBio, null)");
            instance.initSign(!(entry instanceof KeyStore.PrivateKeyEntry) ? null : ((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
            BiometricPrompt biometricPrompt2 = this.biometricPrompt;
            if (biometricPrompt2 != null) {
                BiometricPrompt.PromptInfo info = this.promptInfo;
                if (info != null) {
                    biometricPrompt2.authenticate(info, new BiometricPrompt.CryptoObject(instance));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promptInfo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
