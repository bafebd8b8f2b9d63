/*
 * Handles a failed activation call by removing the key made for that attempt, then logging the
 * error and passing it to the view model's error handling. The certificate type in the activation
 * body decides which key gets removed, so the body given to the constructor must be the one that
 * was sent.
 */
package app.activation;

import es.syteza.appbizum.bizumservices.models.activation.ActivationBody;

import app.enums.ValidationType;
import l.outline.shared.helpers.SharedHelpers;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationErrorConsumer implements Consumer<Object> {
    public final LoginActivationViewModel viewModel;
    public final ActivationBody activationBody;

    public ActivationErrorConsumer(LoginActivationViewModel loginActivationViewModel, ActivationBody activationBody) {
        this.viewModel = loginActivationViewModel;
        this.activationBody = activationBody;
    }

    @Override // n.a.l.b
    public void accept(Object o) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        Throwable th2 = (Throwable) o;
        // Drops the key created for this failed activation
        if (Intrinsics.areEqual(this.activationBody.getCertType(), ValidationType.BIOMETRIC.name())) {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            // Loading with a null parameter opens the Android key store without a password, and it
            // has to happen before the alias lookup.
            instance.load(null);
            if (instance.containsAlias("claveMDBio")) {
                instance.deleteEntry("claveMDBio");
            }
        } else {
            this.viewModel.decryptor.deleteKey();
        }
        SharedHelpers.buildErrorMessage("Error en la llamada activation: ", th2);
        this.viewModel.handleError(th2);
    }
}
