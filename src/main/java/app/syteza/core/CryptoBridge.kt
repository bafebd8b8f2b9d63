/*
 * Exposes cryptographic helpers to JavaScript in a WebView through @JavascriptInterface methods.
 * Two of them RSA-encrypt text (a password passed in, or the "userToken" parameter read from the
 * database) with the public key of an X.509 certificate. That certificate comes from the
 * syteza.activationCert system property or, when the property is unset, the embedded Base64 text.
 * A third returns the stored "cer" parameter as it is, and the last signs a password plus a random
 * value with the "claveMD" private key from the Android keystore. The class holds no state, so
 * each call re-reads or re-parses what it needs.
 */
package app.syteza.core

import android.util.Base64
import android.webkit.JavascriptInterface
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.util.AppSytezaBase
import app.database.dao.ParameterDao
import app.database.dao.ParameterDaoImpl
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.Security
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.crypto.Cipher
import org.spongycastle.jce.provider.BouncyCastleProvider

class CryptoBridge {

    /**
     * toByteArray encodes the password as UTF-8, and RSA with PKCS#1 v1.5 padding encrypts it.
     * Because that padding is random, the same password gives a different Base64 result on each
     * call. Input longer than the key's modulus length minus 11 bytes makes doFinal throw.
     */
    @JavascriptInterface
    fun encryptPass(pass: String): String {
        // When a provider of the same name is already installed, addProvider returns -1 and leaves
        // the list unchanged, so repeated calls register it only once.
        Security.addProvider(BouncyCastleProvider())
        // certificado cuya clave pública cifra la contraseña.
        val certificateTmp: ByteArray = Base64.decode(System.getProperty("syteza.activationCert", "MIIEXzCCA0egAwIBAgIIen6ruB6DtC0wDQYJKoZIhvcNAQELBQAwSTEbMBkGA1UEAwwSUkVEU1lTLUFDLUZpcm1hLUMyMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzELMAkGA1UEBhMCRVMwHhcNMjAwNDA2MTQzNjE4WhcNMjIwNzEwMTQzNjE4WjBsMRwwGgYDVQQDDBNBcHBCaXp1bSBBY3RpdmF0aW9uMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzEPMA0GA1UEBwwGTWFkcmlkMQ8wDQYDVQQIDAZNYWRyaWQxCzAJBgNVBAYTAkVTMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqTghx8AYTlxblJ9yrAcqKiVRzPTm9kHiua7jV/WA3FCnjXsUqrJXCk9Lq3bkm6GtxnRizHM/mKygNRI694UI5aooku2HDtmcTZ2IdLY6SUbjs1LnwOYxIlbZWu8Y0NbVm9pw42G9dYvf2enqsT2A2fKnPEt4Pg+60AsnUTai6/Juijmaip5FxEes29oXRRoHKgFsvJjM4AHTKcPleHfNtEBZ1INZ+InksoY9ZOIVGzhotDZ0BlQJgU0y63vcm6Pnrve5wgso8tQrpE1/CZk1Mq5ZiGeKhAyIh4LGBgMNVoYg9hGjnqROM985c45gQ8Ip+yNls+H6jOH4swbTH7U4IQIDAQABo4IBJjCCASIwHQYDVR0OBBYEFDmXVKEI3QxIwUXNOQ+sRnkyHUaJMAwGA1UdEwEB/wQCMAAwHwYDVR0jBBgwFoAUCNPesoAo2DUaRFy0NZDW+6BPKsgwUAYDVR0gBEkwRzBFBgsrBgEEAbYgAQEBBTA2MDQGCCsGAQUFBwIBFihodHRwOi8vd3d3LnJlZHN5cy5lcy9wa2kvcmVwb3NpdG9yaW8vcnBhMFAGA1UdHwRJMEcwRaBDoEGGP2h0dHA6Ly93d3cucmVkc3lzLmVzL3BraS9yZXBvc2l0b3Jpby9jcmwvUkVEU1lTLUFDLUZpcm1hLUMyLmNybDAOBgNVHQ8BAf8EBAMCBaAwHgYDVR0RBBcwFYITQXBwQml6dW0gQWN0aXZhdGlvbjANBgkqhkiG9w0BAQsFAAOCAQEAhipkTCAUKlgm16Av24ibUW/XEYVmdT4peWyrG8w7VbyqI+FKKTUL3RYH0IY1X4mDxaa7eP2+MBB+1snjMGRdOqtHZ2GCSVA0kPBA0+SjBWnmwxD12tWStac4DvYOinZKememcoz/+eVAd1qlN69e57n27vn+JT2ccp4o/HL4L7zM4bofxPbDriafFZ67Flsilv0JwWR7aFfD9rhoXzozsurlXMlC9aU61P1IAMHB3W6Traugj4NXLAUyyd90rxV3PrW1gRRP36hHFUdMp59E77mrelrnwGzkQnHwN2C694q/3LHytCh58nbxOhaRIJf0F5er/c7Ztj5O2JrofPZexQ=="),Base64.NO_WRAP)
        val encriptToken: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // generateCertificate throws CertificateException if the decoded bytes are not a
        // certificate; only its public key is used afterwards.
        val encode: X509Certificate = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(certificateTmp)) as X509Certificate
        encriptToken.init(Cipher.ENCRYPT_MODE, encode.publicKey)
        // NO_WRAP keeps the output on one line with no trailing newline, so it passes to
        // JavaScript as a single string.
        return Base64.encodeToString(encriptToken.doFinal(pass.toByteArray()), Base64.NO_WRAP)
    }

    @JavascriptInterface
    fun encryptUser() :String {
        // The parameters DAO is fetched again on every call and read synchronously on the calling
        // thread.
        val parametersDao: ParameterDao = AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao()
        // Throws if no "userToken" is stored or if the DAO is not ParameterDaoImpl.
        val user = (parametersDao as ParameterDaoImpl).getValue("userToken")!!
        Security.addProvider(BouncyCastleProvider())
        // certificado cuya clave pública cifra el token de usuario.
        val certificateTmp: ByteArray = Base64.decode(System.getProperty("syteza.activationCert", "MIIEXzCCA0egAwIBAgIIen6ruB6DtC0wDQYJKoZIhvcNAQELBQAwSTEbMBkGA1UEAwwSUkVEU1lTLUFDLUZpcm1hLUMyMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzELMAkGA1UEBhMCRVMwHhcNMjAwNDA2MTQzNjE4WhcNMjIwNzEwMTQzNjE4WjBsMRwwGgYDVQQDDBNBcHBCaXp1bSBBY3RpdmF0aW9uMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzEPMA0GA1UEBwwGTWFkcmlkMQ8wDQYDVQQIDAZNYWRyaWQxCzAJBgNVBAYTAkVTMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqTghx8AYTlxblJ9yrAcqKiVRzPTm9kHiua7jV/WA3FCnjXsUqrJXCk9Lq3bkm6GtxnRizHM/mKygNRI694UI5aooku2HDtmcTZ2IdLY6SUbjs1LnwOYxIlbZWu8Y0NbVm9pw42G9dYvf2enqsT2A2fKnPEt4Pg+60AsnUTai6/Juijmaip5FxEes29oXRRoHKgFsvJjM4AHTKcPleHfNtEBZ1INZ+InksoY9ZOIVGzhotDZ0BlQJgU0y63vcm6Pnrve5wgso8tQrpE1/CZk1Mq5ZiGeKhAyIh4LGBgMNVoYg9hGjnqROM985c45gQ8Ip+yNls+H6jOH4swbTH7U4IQIDAQABo4IBJjCCASIwHQYDVR0OBBYEFDmXVKEI3QxIwUXNOQ+sRnkyHUaJMAwGA1UdEwEB/wQCMAAwHwYDVR0jBBgwFoAUCNPesoAo2DUaRFy0NZDW+6BPKsgwUAYDVR0gBEkwRzBFBgsrBgEEAbYgAQEBBTA2MDQGCCsGAQUFBwIBFihodHRwOi8vd3d3LnJlZHN5cy5lcy9wa2kvcmVwb3NpdG9yaW8vcnBhMFAGA1UdHwRJMEcwRaBDoEGGP2h0dHA6Ly93d3cucmVkc3lzLmVzL3BraS9yZXBvc2l0b3Jpby9jcmwvUkVEU1lTLUFDLUZpcm1hLUMyLmNybDAOBgNVHQ8BAf8EBAMCBaAwHgYDVR0RBBcwFYITQXBwQml6dW0gQWN0aXZhdGlvbjANBgkqhkiG9w0BAQsFAAOCAQEAhipkTCAUKlgm16Av24ibUW/XEYVmdT4peWyrG8w7VbyqI+FKKTUL3RYH0IY1X4mDxaa7eP2+MBB+1snjMGRdOqtHZ2GCSVA0kPBA0+SjBWnmwxD12tWStac4DvYOinZKememcoz/+eVAd1qlN69e57n27vn+JT2ccp4o/HL4L7zM4bofxPbDriafFZ67Flsilv0JwWR7aFfD9rhoXzozsurlXMlC9aU61P1IAMHB3W6Traugj4NXLAUyyd90rxV3PrW1gRRP36hHFUdMp59E77mrelrnwGzkQnHwN2C694q/3LHytCh58nbxOhaRIJf0F5er/c7Ztj5O2JrofPZexQ=="),Base64.NO_WRAP)
        val encriptToken: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        val encode: X509Certificate = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(certificateTmp)) as X509Certificate
        encriptToken.init(Cipher.ENCRYPT_MODE, encode.publicKey)
        // Same scheme as encryptPass, so the token's encrypted form also differs on each call.
        return Base64.encodeToString(encriptToken.doFinal(user.toByteArray()), Base64.NO_WRAP)
    }

    @JavascriptInterface
    fun getCer(): String? {
        val parametersDao: ParameterDao = AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao()
        // Returns null when no "cer" is stored; this is the same Base64 text that
        // ContactRepository.getCertificateValue decodes.
        return (parametersDao as ParameterDaoImpl).getValue("cer")
    }

    @JavascriptInterface
    fun signPass(pass: String, random: String): String? {
        val dataSigned = pass + random
        Security.addProvider(BouncyCastleProvider())
        val ks: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded, with a null parameter, before any alias lookup.
        ks.load(null)
        var signed: String? = null
        if (ks.containsAlias("claveMD")) {
            val ksEntry: KeyStore.Entry = ks.getEntry("claveMD", null)
            if (ksEntry is KeyStore.PrivateKeyEntry){
                // The SHA256withECDSA algorithm means the key under "claveMD" must be an EC key;
                // any other key type makes initSign throw.
                val sig: Signature = Signature.getInstance("SHA256withECDSA")
                sig.initSign(ksEntry.privateKey)
                sig.update(dataSigned.toByteArray())
                val signature = sig.sign()
                signed = Base64.encodeToString(signature, Base64.NO_WRAP)
            }
        }
        return signed
    }
}
