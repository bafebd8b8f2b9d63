package app.fingerprint2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;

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

import support.OutlineSupport;

/**
 * Pairs a BiometricPrompt with a SHA256withECDSA Signature that the prompt unlocks. initialize
 * must run before either authenticate method; otherwise they reach the null-field branches and
 * throw.
 */
public final class FingerprintAuthenticator {
    public BiometricPrompt biometricPrompt;
    public Executor executor;
    public KeyPair keyPair;
    public BiometricPrompt.d_2 promptInfo;
    public Signature signature;

    /**
     * Sets the executor, the prompt with its callbacks, and promptInfo. Throws
     * IllegalArgumentException instead of setting promptInfo when a check below fails.
     */
    public final void initialize(k.n.b.e fragmentActivity, final FingerprintResultListener fingerprintResultListener) {
        Executor mainExecutor;
        Intrinsics.e(fragmentActivity, "fragmentActivity");
        Intrinsics.e(fingerprintResultListener, "resultFingerprintInterface");
        Context applicationContext = fragmentActivity.getApplicationContext();
        Object obj = k.i.c.a.a;
        // Context.getMainExecutor exists only from API 28. Older versions wrap a Handler on the
        // main looper, so callbacks run on the main thread either way.
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = applicationContext.getMainExecutor();
        } else {
            mainExecutor = new k.i.c.a.a_2(new Handler(applicationContext.getMainLooper()));
        }
        Intrinsics.d(mainExecutor, "ContextCompat.getMainExe\u2026ivity.applicationContext)");
        this.executor = mainExecutor;
        this.biometricPrompt = new BiometricPrompt(fragmentActivity, mainExecutor, new BiometricPrompt.a() {
            @Override // androidx.biometric.BiometricPrompt.a
            public void a(int i, CharSequence charSequence) {
                Intrinsics.e(charSequence, "errString");
                StringBuilder message = new StringBuilder();
                message.append("Authentication error ");
                message.append(i);
                message.append(": ");
                message.append(charSequence);
                message.toString();
                fingerprintResultListener.onError(i);
            }

            @Override // androidx.biometric.BiometricPrompt.a
            public void b() {
            }

            @Override // androidx.biometric.BiometricPrompt.a
            public void c(BiometricPrompt.b result) {
                // Both authenticate methods always hand the prompt an object built around a
                // Signature, so the result is expected to carry one.
                Intrinsics.e(result, "result");
                FingerprintAuthenticator fingerprintAuthenticator = FingerprintAuthenticator.this;
                BiometricPrompt.c cryptoObject = result.a;
                Intrinsics.c(cryptoObject);
                Intrinsics.d(cryptoObject, "result.cryptoObject!!");
                Signature signature = cryptoObject.a;
                Intrinsics.c(signature);
                // Stored before onSuccess so the listener can already read the unlocked signature.
                fingerprintAuthenticator.signature = signature;
                fingerprintResultListener.onSuccess();
            }
        });
        String string = fragmentActivity.getString(R.string.settings_accessToApp_menu_touch_faceID);
        String string2 = fragmentActivity.getString(R.string.cancel);
        // Checks run in this order: empty title, then the authenticator check, then empty cancel
        // text. promptInfo is set only when all pass.
        if (!TextUtils.isEmpty(string)) {
            if (k.b.a.o(0)) {
                if (!TextUtils.isEmpty(string2)) {
                    TextUtils.isEmpty(string2);
                    // The title and the cancel text are the only strings supplied to the prompt.
                    BiometricPrompt.d_2 info = new BiometricPrompt.d_2(string, null, null, string2, true, false, 0);
                    Intrinsics.d(info, "BiometricPrompt.PromptIn\u2026el))\n            .build()");
                    this.promptInfo = info;
                    return;
                }
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            }
            throw new IllegalArgumentException(OutlineSupport.newBuilder("Authenticator combination is unsupported on API ", Build.VERSION.SDK_INT, ": ")
                    .append(String.valueOf(0)).toString());
        }
        throw new IllegalArgumentException("Title must be set and non-empty.");
    }

    /**
     * Signs with a freshly generated key pair. Every exception, checked ones included, propagates
     * unwrapped.
     */
    public final void authenticateWithGeneratedKey() {
        try {
            Signature instance = Signature.getInstance("SHA256withECDSA");
            KeyManager keyManager = new KeyManager();
            AppSytezaBase companion = AppSytezaBase.companion;
            AppSytezaBase application = AppSytezaBase.instance;
            Intrinsics.c(application);
            KeyPair generateKeyPair = keyManager.generateKeyPair(application, true);
            // If keyPair is null, the code throws below before any prompt is shown.
            this.keyPair = generateKeyPair;
            if (generateKeyPair == null) {
                Intrinsics.j("keyPair");
                throw null;
            }
            // The Signature must be initialised for signing before the prompt receives it to
            // unlock.
            instance.initSign(generateKeyPair.getPrivate());
            BiometricPrompt biometricPrompt2 = this.biometricPrompt;
            if (biometricPrompt2 != null) {
                BiometricPrompt.d_2 info = this.promptInfo;
                if (info != null) {
                    biometricPrompt2.a(info, new BiometricPrompt.c(instance));
                } else {
                    Intrinsics.j("promptInfo");
                    throw null;
                }
            } else {
                Intrinsics.j("biometricPrompt");
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the existing private key under the alias "claveMDBio" in AndroidKeyStore instead of
     * generating one.
     */
    public final void authenticateWithKeyStoreKey() {
        try {
            Signature instance = Signature.getInstance("SHA256withECDSA");
            // Repeated calls add nothing more, because addProvider returns -1 when a provider of
            // that name is already installed.
            Security.addProvider(new BouncyCastleProvider());
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before its entries can be read.
            keyStore.load(null);
            Intrinsics.d(keyStore, "KeyStore.getInstance(\"An\u2026     load(null)\n        }");
            KeyStore.Entry entry = keyStore.getEntry("claveMDBio", null);
            Intrinsics.d(entry, "ks.getEntry(aliaskeyMDBio, null)");
            // If the alias is missing or the entry is not a private key entry, null is passed to
            // initSign.
            instance.initSign(!(entry instanceof KeyStore.PrivateKeyEntry) ? null : ((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
            BiometricPrompt biometricPrompt2 = this.biometricPrompt;
            if (biometricPrompt2 != null) {
                BiometricPrompt.d_2 info = this.promptInfo;
                if (info != null) {
                    biometricPrompt2.a(info, new BiometricPrompt.c(instance));
                } else {
                    Intrinsics.j("promptInfo");
                    throw null;
                }
            } else {
                Intrinsics.j("biometricPrompt");
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
