/*
 * Creates and deletes an elliptic-curve signing key pair inside the Android key store, and checks
 * a certificate against a root certificate. The key is stored under one of two aliases, chosen by
 * the biometric flag, but deletion removes only the non-biometric alias. Constructing an instance
 * registers the SpongyCastle provider, so that step happens before any method runs. Certificate
 * checking does not use the key store: a base64 DER certificate is checked against a root read
 * from a system property, with an embedded default.
 */
package app.keystore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Calendar

import javax.security.auth.x500.X500Principal

import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * Gesiona el almacenamiento de la clave en el KeyStore del dispositivo
 * */
class KeyManager {

    init {
        // Security.addProvider returns -1 and leaves the provider list unchanged when a provider
        // with the same name is already installed, so creating many instances does not add
        // duplicates.
        Security.addProvider(BouncyCastleProvider());
    }

    /**
     * Elimina la clave del store
     * */
    fun deleteKey() {
        // load(null) must run before any lookup; for the Android key store it opens the store
        // without a stream or password.
        KeyStore.getInstance("AndroidKeyStore").also {
            it.load(null)

            // Only claveMD is removed, so a key under claveMDBio stays. Checking first means a
            // missing alias is simply skipped.
            if (it.containsAlias("claveMD")) {
                it.deleteEntry("claveMD")
            }
        }
    }

    /**
     * Intenta generar una nueva clave en el store, usa distinto método según la API del dispositivo:
     * la clave es EC en todas las API. El alias depende de si se requiere autenticación biométrica
     * */
    @SuppressLint("WrongConstant")
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair(context: Context, useBiometrics: Boolean): KeyPair {
        // The flag picks the alias: useBiometrics = true gives claveMDBio, false gives claveMD.
        return (if (useBiometrics) "claveMDBio" else "claveMD").let { alias ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                // From API 23 (M) the key store provider accepts a KeyGenParameterSpec directly.
                val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")

                // The two purpose flags are combined bitwise, so the key may only sign and verify.
                val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                ).run {
                    // Signatures must use one of these digests; the SHA256withECDSA signing in
                    // SigningInterceptor matches the first.
                    setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    // When true, the key store allows signing with this key only after the user
                    // has authenticated.
                    setUserAuthenticationRequired(useBiometrics)

                    build()
                }

                keyPairGenerator.initialize(parameterSpec)
                return keyPairGenerator.generateKeyPair()
            }else{
                // Older devices use KeyPairGeneratorSpec, which needs a validity window for the
                // key's self-signed certificate; here it runs from now to one year ahead.
                val start: Calendar = Calendar.getInstance()

                val end: Calendar = Calendar.getInstance()
                end.add(Calendar.YEAR, 1);

                // Requests a 256-bit EC key. The subject and serial number only fill the
                // self-signed certificate that is stored with the key.
                val spec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setKeySize(256)
                    .setKeyType(KeyProperties.KEY_ALGORITHM_EC)
                    .setSubject(X500Principal("CN=Dodgy Stuff"))
                    .setSerialNumber(BigInteger.valueOf(123456789))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build()

                val generator: KeyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore"
                )
                // This spec has no digest or authentication settings, so on this path
                // useBiometrics changes only the alias.
                generator.initialize(spec)
                return generator.generateKeyPair()
            }
        }
    }

    /**
     * Returns normally when cer, a base64 DER X.509 certificate, carries a signature that the
     * root's public key accepts, and throws otherwise.
     */
    fun verifyCertificate(cer: String){

        // The root comes from the syteza.caCert system property when it is set, and from the
        // embedded base64 value otherwise. Malformed base64 makes Base64.decode throw before any
        // check runs.
        var ins = ByteArrayInputStream(Base64.decode(System.getProperty("syteza.caCert", "MIIETzCCAzegAwIBAgIIRFYF3rr4bEgwDQYJKoZIhvcNAQELBQAwSTEbMBkGA1UEAwwSUkVEU1lTLUFDLUZpcm1hLUMyMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzELMAkGA1UEBhMCRVMwHhcNMjAwNDA2MTQzMzI1WhcNMjIwNzEwMTQzMzI1WjBkMRQwEgYDVQQDDAtBcHBCaXp1bSBDQTEMMAoGA1UECwwDUEtJMQ8wDQYDVQQKDAZSRURTWVMxDzANBgNVBAcMBk1hZHJpZDEPMA0GA1UECAwGTWFkcmlkMQswCQYDVQQGEwJFUzCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALDuNnuDKcqzplFhkzw7DyMctMl8+yXR0a0mnu9XNplP7r5/5N13wUzX5lhLstHsyR4XbOCLfT0joKliM7vfG0FdQLhiU9zsbTrycYV6YcRa8JpJ8ax+JLSumNEFlD7pcKxhflUhNLqdEaNCGRKH2CgDNYjKj+cs256ATlbDPjEgRrGOtKUhqxidUV6QVDCtqcYp2y0V8xlMLHuTyIdLfV5p1F409mBIokXhKh65VCyYuOhyCPXzPIAmI2PCPBaAOfGgthmt2yvaGM3QnK8FEn9LB2w9f4gSBDgyc61k42JTjNdabHArCClzKqT6O2PFkLlqod2uw2A5Sz89nHq2OcECAwEAAaOCAR4wggEaMB0GA1UdDgQWBBRopPdqZh+DxAybVJyk5H1+R1/fFjAMBgNVHRMBAf8EAjAAMB8GA1UdIwQYMBaAFAjT3rKAKNg1GkRctDWQ1vugTyrIMFAGA1UdIARJMEcwRQYLKwYBBAG2IAEBAQUwNjA0BggrBgEFBQcCARYoaHR0cDovL3d3dy5yZWRzeXMuZXMvcGtpL3JlcG9zaXRvcmlvL3JwYTBQBgNVHR8ESTBHMEWgQ6BBhj9odHRwOi8vd3d3LnJlZHN5cy5lcy9wa2kvcmVwb3NpdG9yaW8vY3JsL1JFRFNZUy1BQy1GaXJtYS1DMi5jcmwwDgYDVR0PAQH/BAQDAgWgMBYGA1UdEQQPMA2CC0FwcEJpenVtIENBMA0GCSqGSIb3DQEBCwUAA4IBAQAGJu/WRexHJLaUKONgKwkAGvG8Vdo4TIc4ZBqVSHHjFn1jAi8aN0+ZFu+H6iKJC16rasaRMBuPQbyw0aUoD4JqE4Cfd4tVqv1CJpGt6c7mJAzN70l9YJpNoEX/btP4v0UI0mBsRIe/vu4N2/Txys+P0nwGD+YhuRs95zFwoxdI1mcNfl3xitCp4yFGbTrYN8Uj7SoFNLxyH4Fh5M1beNi75/OAlYcdobCZm5pEzA+1f8EiGtjonVWz4UPXESOh0Q2FGngkLXJ3z90ZIqJ/hOXWyJYy5G7S2KMde+2NXQc2vs0hl4ixJdmrEVZhMMtTwZ8cI0rZu5DHxvayZtqUN2fy"), Base64.NO_WRAP))
        val cf = CertificateFactory.getInstance("X.509")
        // generateCertificate throws CertificateException on bytes it cannot parse. The cast
        // assumes the result is an X.509 certificate.
        val certRaiz = cf.generateCertificate(ins) as X509Certificate

        // The same factory is reused to parse the caller's certificate.
        ins = ByteArrayInputStream(Base64.decode(cer, Base64.NO_WRAP))
        val cert = cf.generateCertificate(ins) as X509Certificate

        try{
            // Only the signature is checked against the root key; dates and extensions are not
            // examined in this method.
            cert.verify(certRaiz.publicKey)
        }catch (e: Exception){
            // el fallo de verificación se propaga al llamador
            throw Exception("Certificado no valido: $e", e)
        }
    }
}
