package app.groups

import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.util.AppSytezaBase
import java.security.KeyStore
import java.security.Security
import java.security.Signature
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * Adds the client certificate header and an ECDSA signature over the lowercase method, the URL
 * without its scheme, the timestamp and the body.
 */
class SignedRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // Both the app instance and the "cer" parameter must exist, or the !! throws before the
        // request is sent.
        val parametersDao = AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao()
        requestBuilder.addHeader("X-Client-Cert", parametersDao.getParameter("cer")!!)

        /*
            Se firma con ECDSA (SHA256withECDSA) el método, la URL, el timestamp y el cuerpo de la petición,
            usando la clave privada guardada en el AndroidKeyStore.
        */
        val millis = System.currentTimeMillis()

        // The body is read as UTF-8 so the exact text sent is part of the signed string. A request
        // with no body adds nothing after the timestamp.
        val bodyString = if (request.body() != null) {
            val buffer = okio.Buffer()
            request.body()!!.writeTo(buffer)
            buffer.readUtf8()
        } else {
            ""
        }

        // La URL se firma sin el esquema ("https://")
        val toHash =  request.method().lowercase(Locale.US) +
                request.url().toString().substring((request.url().scheme() + "://").length) +
                millis + bodyString

        var signature: String? = null
        var signatureInBytes: ByteArray?

        val pro = BouncyCastleProvider()
        Security.addProvider(pro)

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // Signing happens only when the alias holds a private key entry.
        if (keyStore.containsAlias("claveMD")) {
            val entry: KeyStore.Entry = keyStore.getEntry("claveMD", null)

            if (entry is KeyStore.PrivateKeyEntry) {
                val s = Signature.getInstance("SHA256withECDSA")
                s.initSign(entry.privateKey)
                s.update(toHash.toByteArray(Charsets.UTF_8))
                signatureInBytes = s.sign()
                signature = android.util.Base64.encodeToString(signatureInBytes, android.util.Base64.NO_WRAP)
            }
        }

        // The same millis value is used here and in the signed string, so the receiver can rebuild
        // it.
        requestBuilder.addHeader("Authorization", "Signature created=$millis, signature=$signature")

        // The original method and body are kept, so the content sent matches the content signed.
        val modifiedRequest = requestBuilder.method(request.method(), request.body()).build()

        return chain.proceed(modifiedRequest)
    }
}
