/*
 * Adds identifying and signing headers to each outgoing OkHttp request, and checks the signature
 * and request id of each 200 response. The header values come from AppConfigSource; the client
 * secret both sets the device header and gates request signing. getSignedString signs the Bearer
 * value, the client secret and the body with the claveMD key that KeyManager creates, so that key
 * must exist before a signature header appears. A 200 response is verified against a certificate
 * from a system property or an embedded default, and any mismatch throws out of intercept.
 */
package app.services

import android.util.Base64

import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.Security
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * Clase que hereda de interceptor y nos permite concatenar en la cabecera de nuestras llamadas toda la información
 * necesaria para la firma de los datos; además toda la información que recibamos en las respuestas se validará
 * contra la firma también; en caso de que fuera inválida saltaría excepción.
 * */
class SigningInterceptor(private val interceptorInterface: AppConfigSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A fresh random id is made for each call, and the response must echo it back in
        // X-Request-ID.
        val requestId = UUID.randomUUID().toString()
        val request = chain.request()
        val builder = request.newBuilder()

        // addHeader appends, so any headers the request already carries are kept alongside these.
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("X-Request-ID", requestId)
        builder.addHeader("BZ-OS", "android")

        // Each optional config value adds its header only when it is non-null.
        interceptorInterface.getBaseUrl()?.let {
            builder.addHeader("Authorization", "Bearer $it")
        }

        // Signing is attempted only when getClientSecret is non-null; that value is both the
        // device id header and part of the signed text.
        interceptorInterface.getClientSecret()?.let {
            builder.addHeader("BZ-Device-ID", it)

            // Copies the body into a buffer so it can be read as text, while the original request
            // still carries the body to send.
            val buffer = Buffer()
            request.body()?.writeTo(buffer)
            // An absent or zero-length body becomes null, so nothing is appended for it when
            // signing.
            val requestText = buffer.readUtf8().ifEmpty { null }

            Security.addProvider(BouncyCastleProvider())

            // The getters are called again here, so the signed values are read separately from the
            // header values above.
            val signature = getSignedString(
                interceptorInterface.getBaseUrl(),
                interceptorInterface.getClientSecret(),
                requestText
            )

            // When no usable claveMD entry exists, no signature header is added and the request is
            // still sent.
            signature?.let {
                builder.addHeader("BZ-Signature", it)
            }
        }

        interceptorInterface.getClientId()?.let {
            builder.addHeader("BZ-Certificate", it)
        }

        val response = chain.proceed(builder.build())

        // Only HTTP 200 is checked; every other status code, including other 2xx codes, is
        // returned without verification.
        if (response.code() == 200){
            Security.addProvider(BouncyCastleProvider())

            val BZSignature = response.header("BZ-Signature")

            val RequestIdResponse = response.header("X-Request-ID")

            // lee el cuerpo de la respuesta sin consumirlo
            val responseText = response.peekBody(Long.MAX_VALUE).string()

            // The verifying certificate comes from the syteza.responseSigningCert property when it
            // is set, and from the embedded default otherwise.
            val ins = ByteArrayInputStream(Base64.decode(System.getProperty("syteza.responseSigningCert", "MIIDnDCCAoSgAwIBAgIIH2g2SetqjR4wDQYJKoZIhvcNAQELBQAwSTEbMBkGA1UEAwwSUkVEU1lTLUFDLUZpcm1hLUMyMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzELMAkGA1UEBhMCRVMwHhcNMjAwNDA2MTQyNTI4WhcNMjIwNzEwMTQyNTI4WjBwMSAwHgYDVQQDDBdBcHBCaXp1bSBBdXRoZW50aWNhdGlvbjEMMAoGA1UECwwDUEtJMQ8wDQYDVQQKDAZSRURTWVMxDzANBgNVBAcMBk1hZHJpZDEPMA0GA1UECAwGTWFkcmlkMQswCQYDVQQGEwJFUzBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABBjmKXfxAkcTzxEenPhmZ6BbQmMhzNZgo6SewKnhvfwe9IeJFHWj1XASGcLJS6TCdyZvHClycnOYBMJsDFSMVTWjggEqMIIBJjAdBgNVHQ4EFgQUD7ow8W0XuDUUyQj6ixm+0jCeMy0wDAYDVR0TAQH/BAIwADAfBgNVHSMEGDAWgBQI096ygCjYNRpEXLQ1kNb7oE8qyDBQBgNVHSAESTBHMEUGCysGAQQBtiABAQEFMDYwNAYIKwYBBQUHAgEWKGh0dHA6Ly93d3cucmVkc3lzLmVzL3BraS9yZXBvc2l0b3Jpby9ycGEwUAYDVR0fBEkwRzBFoEOgQYY/aHR0cDovL3d3dy5yZWRzeXMuZXMvcGtpL3JlcG9zaXRvcmlvL2NybC9SRURTWVMtQUMtRmlybWEtQzIuY3JsMA4GA1UdDwEB/wQEAwIFoDAiBgNVHREEGzAZghdBcHBCaXp1bSBBdXRoZW50aWNhdGlvbjANBgkqhkiG9w0BAQsFAAOCAQEAVxeninB996U2bX7AA92fPBGYebvFHXYQRwv3sHfFy6qeylhaI02v9n9YhmuqfzThyeFWismbOplxLhBbDXrmOFLKNGJE1icfcVYCtFsul6AemFCMmAPaS+svtml4dhS5413H/Vakqtg4+XQDBvQjft1bTfvMxRrr/QtyhEuwOHIJMSm3hMj+zsXyUINK7M6wRtzNhnBLY0MNxMp3YRp9m46gLVRzIWnZNFJGqGyGAp/ymHrkH5QIkVpcjzMpWvY0kY8oxsNphPE2+npWXPNUm64wZLMBsocAxTWlnU6X0Z81116ErXcemDwDeIiTDFVnX5Bn1hMosSoUHkbVekqVRQ=="), Base64.NO_WRAP))
            val cf = CertificateFactory.getInstance("X.509")
            val cer = cf.generateCertificate(ins) as X509Certificate
            ins.close()

            // Only the certificate's public key is used; the certificate is not checked against
            // any root here.
            val clave = cer.publicKey
            val firma = Signature.getInstance("SHA256WithECDSA")
            firma.initVerify(clave)

            // The verified bytes are the body text re-encoded by toByteArray, which uses UTF-8.
            firma.update(responseText.toByteArray())

            // verify returns false for a wrong signature, but throws SignatureException when the
            // decoded bytes are not a valid signature encoding.
            val firmaResponse = firma.verify(Base64.decode(BZSignature, Base64.NO_WRAP))

            // The signature is checked first, so a bad signature throws before the request id is
            // compared.
            if(!firmaResponse){
                throw Exception("Firma no validada")
            }

            if(RequestIdResponse != requestId){
                throw Exception("X-Request-ID no valido")
            }
        }

        // The body has not been consumed, because peekBody read a copy of it.
        return response
    }

    /**
     * Concatena toda la información necesaria extraída de la llamada y la firma con la clave privada
     * del usuario que se guarda en el KeyStore
     * @param baseUrl valor enviado como token Bearer
     * @param clientSecret identificador del dispositivo
     * @param body cuerpo del request
     * @return la firma generada por el KeyStore
     * */
    private fun getSignedString(baseUrl: String?, clientSecret:String?, body: String?): String? {
        // Example: Bearer value abc, secret d1 and body {} give the signed text abcd1{}. Null
        // parts are skipped, and no separator is added between parts.
        val string = buildString {
            baseUrl?.let {
                append(it)
            }
            clientSecret?.let {
                append(it)
            }
            body?.let {
                append(body)
            }
        }

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // Only claveMD is looked up, so a key under claveMDBio is never used here. A missing alias
        // or any other entry type leads to null.
        if (keyStore.containsAlias("claveMD")) {
            keyStore.getEntry("claveMD", null).also { entry ->
                if (entry is KeyStore.PrivateKeyEntry) {
                    return (Signature.getInstance("SHA256withECDSA").let {
                        it.initSign(entry.privateKey)
                        it.update(string.toByteArray())
                        // Returns the DER-encoded ECDSA signature as single-line base64.
                        Base64.encodeToString(it.sign(), Base64.NO_WRAP)
                    })
                }
            }
        }

        return null
    }
}
