/*
 * Receives biometric prompt results: an error code, or success once the signature is stored.
 */
package app.fingerprint2;

public interface FingerprintResultListener {
    void onError(int i);

    void onSuccess();
}
