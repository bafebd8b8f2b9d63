/*
 * Builds and sends a device activation request, then loads configuration and user data and stores
 * an encrypted token, using the base view model's API service and secure storage. sendActivation
 * collects device identifiers and builds a PKCS#10 certification request for a key pair. It
 * serializes that request and the device data to JSON, wraps the JSON in a CMS enveloped message
 * for a fixed X.509 recipient certificate, and posts it. loadConfiguration saves each returned
 * service parameter before it publishes the response, and storeToken encrypts the token with a
 * keystore key before saving it under "token". Each Rx subscription joins compositeDisposable, and
 * the short aliases near the end expose these steps under other names.
 */
package app.activation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.entity.ParametersEntity
import app.data.repository.UserInfoRepository
import app.data.repository.ParametersRepository
import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo
import app.enums.ValidationType
import app.keystore.SignatureContentSigner
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import es.syteza.appbizum.bizumservices.models.activation.ActivationBody
import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse
import es.syteza.appbizum.bizumservices.models.configuration.ConfigurationResponse
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.models.activation.ActivationData
import es.syteza.appbizum.models.activation.DeviceInfo
import es.syteza.appbizum.util.AppSytezaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateKey
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.spongycastle.cms.CMSAlgorithm
import org.spongycastle.cms.CMSEnvelopedDataGenerator
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder

/**
 * Abstract, so a concrete screen view model must extend it; the LiveData fields are the outputs
 * screens observe.
 */
abstract class LoginActivationViewModel : BaseViewModel() {
    @JvmField
    val activationResponse = MutableLiveData<ActivationResponse>()
    /**
     * Nullable and set on the main thread only after a configuration call succeeds.
     */
    val configurationResponse = MutableLiveData<ConfigurationResponse?>()
    /**
     * Built from the database singleton through AppSytezaBase.instance!!, so creating the view
     * model before that instance exists throws NullPointerException.
     */
    val repository = UserInfoRepository(
        AppDatabase.getInstance(AppSytezaBase.instance!!).userInfoDao())

    val gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * signature and pair are needed only when validationType is BIOMETRIC; other types ignore them
     * and get a key pair from decryptor. Everything up to the network call, including certificate
     * parsing and CMS encryption, runs on the caller's thread.
     */
    fun sendActivation(
        context: Context,
        signature: Signature?,
        pair: KeyPair?,
        validationType: ValidationType
    ) {
        val deviceInfo: DeviceInfo
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wifiManager.connectionInfo
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val osVersion = Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val packageName = context.packageName
        val mac = wInfo.macAddress
        var imei: String
        var phoneManager: TelephonyManager
        // Empty when READ_PHONE_STATE is not granted or the read throws; API 26 and later read
        // imei, and older releases read deviceId, since imei does not exist before 26.
        imei = if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            phoneManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    phoneManager.imei
                } else {
                    phoneManager.deviceId
                }
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        // Arguments are positional, so their order must match the DeviceInfo constructor.
        deviceInfo = DeviceInfo(
            manufacturer,
            model,
            androidId,
            mac,
            imei,
            packageInfo.versionName,
            packageName,
            osVersion
        )
        // Identity comparison is enough because enum constants are singletons.
        val isBioActivation = validationType === ValidationType.BIOMETRIC
        // Only collects recipients here; no encryption happens until generate is called below.
        val sjcse = CMSEnvelopedDataGenerator()
        val certFactory = CertificateFactory.getInstance("X.509")
        // Server certificate the activation data is encrypted for
        val x509Certificate =
            certFactory.generateCertificate(
                ByteArrayInputStream(
                    Base64.decode(
                        System.getProperty("syteza.activationCert", "MIIEXzCCA0egAwIBAgIIen6ruB6DtC0wDQYJKoZIhvcNAQELBQAwSTEbMBkGA1UEAwwSUkVEU1lTLUFDLUZpcm1hLUMyMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzELMAkGA1UEBhMCRVMwHhcNMjAwNDA2MTQzNjE4WhcNMjIwNzEwMTQzNjE4WjBsMRwwGgYDVQQDDBNBcHBCaXp1bSBBY3RpdmF0aW9uMQwwCgYDVQQLDANQS0kxDzANBgNVBAoMBlJFRFNZUzEPMA0GA1UEBwwGTWFkcmlkMQ8wDQYDVQQIDAZNYWRyaWQxCzAJBgNVBAYTAkVTMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqTghx8AYTlxblJ9yrAcqKiVRzPTm9kHiua7jV/WA3FCnjXsUqrJXCk9Lq3bkm6GtxnRizHM/mKygNRI694UI5aooku2HDtmcTZ2IdLY6SUbjs1LnwOYxIlbZWu8Y0NbVm9pw42G9dYvf2enqsT2A2fKnPEt4Pg+60AsnUTai6/Juijmaip5FxEes29oXRRoHKgFsvJjM4AHTKcPleHfNtEBZ1INZ+InksoY9ZOIVGzhotDZ0BlQJgU0y63vcm6Pnrve5wgso8tQrpE1/CZk1Mq5ZiGeKhAyIh4LGBgMNVoYg9hGjnqROM985c45gQ8Ip+yNls+H6jOH4swbTH7U4IQIDAQABo4IBJjCCASIwHQYDVR0OBBYEFDmXVKEI3QxIwUXNOQ+sRnkyHUaJMAwGA1UdEwEB/wQCMAAwHwYDVR0jBBgwFoAUCNPesoAo2DUaRFy0NZDW+6BPKsgwUAYDVR0gBEkwRzBFBgsrBgEEAbYgAQEBBTA2MDQGCCsGAQUFBwIBFihodHRwOi8vd3d3LnJlZHN5cy5lcy9wa2kvcmVwb3NpdG9yaW8vcnBhMFAGA1UdHwRJMEcwRaBDoEGGP2h0dHA6Ly93d3cucmVkc3lzLmVzL3BraS9yZXBvc2l0b3Jpby9jcmwvUkVEU1lTLUFDLUZpcm1hLUMyLmNybDAOBgNVHQ8BAf8EBAMCBaAwHgYDVR0RBBcwFYITQXBwQml6dW0gQWN0aXZhdGlvbjANBgkqhkiG9w0BAQsFAAOCAQEAhipkTCAUKlgm16Av24ibUW/XEYVmdT4peWyrG8w7VbyqI+FKKTUL3RYH0IY1X4mDxaa7eP2+MBB+1snjMGRdOqtHZ2GCSVA0kPBA0+SjBWnmwxD12tWStac4DvYOinZKememcoz/+eVAd1qlN69e57n27vn+JT2ccp4o/HL4L7zM4bofxPbDriafFZ67Flsilv0JwWR7aFfD9rhoXzozsurlXMlC9aU61P1IAMHB3W6Traugj4NXLAUyyd90rxV3PrW1gRRP36hHFUdMp59E77mrelrnwGzkQnHwN2C694q/3LHytCh58nbxOhaRIJf0F5er/c7Ztj5O2JrofPZexQ=="),
                        Base64.NO_WRAP
                    )
                )
            ) as X509Certificate
        // The per-message content key gets wrapped with this certificate's public key, so only the
        // holder of the matching private key can open the envelope.
        val recipientInfoGenerator =
            JceKeyTransRecipientInfoGenerator(
                x509Certificate
            )
        // Key wrapping goes through the "SC" provider
        recipientInfoGenerator.setProvider("SC")
        sjcse.addRecipientInfoGenerator(recipientInfoGenerator)
        // Both branches produce a Base64 DER certification request with the same subject; they
        // differ only in which key pair and signer sign it.
        val message = if (isBioActivation) {
            // pair!! and signature!! throw NullPointerException if a biometric activation arrives
            // without them; the request is signed through the supplied Signature via
            // SignatureContentSigner.
            val kpName = X500Principal("CN=PRUEBA")
            val builder = JcaPKCS10CertificationRequestBuilder(
                kpName,
                pair!!.public
            )
            val req: PKCS10CertificationRequest =
                builder.build(SignatureContentSigner(signature!!))
            val contentByte: ByteArray = req.encoded
            val base64: String = Base64.encodeToString(contentByte, Base64.NO_WRAP)
            ActivationData(base64, deviceInfo)
        } else {
            // isBioActivation is always false in this branch.
            val keyPair =
                decryptor.generateKeyPair(context, isBioActivation)
            val kpName = X500Principal("CN=PRUEBA")
            val builder = JcaPKCS10CertificationRequestBuilder(kpName, keyPair.public)
            // SHA256withECDSA needs keyPair.private to be an EC key, or building the signer fails.
            val builder2 = JcaContentSignerBuilder("SHA256withECDSA")
            val contentSigner = builder2.build(keyPair.private)
            val req: PKCS10CertificationRequest = builder.build(contentSigner)
            val contentByte: ByteArray = req.encoded
            val base64: String =
                Base64.encodeToString(contentByte, Base64.NO_WRAP)
            ActivationData(base64, deviceInfo)
        }
        // Passing ActivationData explicitly makes Gson write that type's fields rather than
        // whatever runtime type it would infer.
        val sw = StringWriter()
        try {
            gson.toJson(
                message,
                ActivationData::class.java,
                gson.newJsonWriter(sw)
            )
        } catch (e: IOException) {
            // Rethrows as Gson's unchecked JsonIOException, so callers see no checked IOException.
            throw JsonIOException(e)
        }
        val data = sw.toString()
        // Kotlin's toByteArray encodes the JSON as UTF-8.
        val msg = CMSProcessableByteArray(data.toByteArray())
        // A fresh AES-128-CBC content key is generated for each message, and generate wraps it for
        // every added recipient, here only one.
        val builder = JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC)
        builder.setProvider("SC")
        val cmsOutputEncryptor = builder.build()
        val envelopedData = sjcse.generate(msg, cmsOutputEncryptor)
        val result: ByteArray? = envelopedData.encoded
        val encryptedData =
            Base64.encodeToString(result, Base64.NO_WRAP)
        // Carries the Base64 of the DER enveloped data plus the enum constant's name, for example
        // "BIOMETRIC".
        val activationBody = ActivationBody(
            encryptedData,
            validationType.name
        )
        // The request runs on the IO scheduler and both consumers run on the main thread; the
        // error consumer also gets activationBody.
        val sendActivationDisposable = apiService.activate(activationBody)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ActivationSuccessConsumer(this),
                ActivationErrorConsumer(
                    this,
                    activationBody
                )
            )
        // Registering the disposable ties the call's lifetime to the view model's
        // compositeDisposable.
        compositeDisposable.add(sendActivationDisposable)
    }

    fun loadConfiguration() {
        val configurationDisposable = apiService.fetchConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    run {
                        // Each service key/value becomes one ParametersEntity; insertParameter
                        // returns a Job that is not joined here, so the response at 229 is
                        // published without waiting for those saves.
                        for (params in result.services) {
                            val parameter = ParametersEntity(
                                params.key,
                                params.value
                            )
                            insertParameter(parameter)
                        }
                        configurationResponse.value = result
                        // Started after every successful fetch on a bare Thread, which
                        // compositeDisposable does not track, so clearing the view model does not
                        // stop it.
                        val userAnalyticsThread =
                            Thread(UserAnalyticsRunnable(this@LoginActivationViewModel))
                        userAnalyticsThread.start()
                    }
                },
                { error ->
                    run {
                        // Logs the message and then passes the error on to handleError.
                        Log.e("Error en la llamada configuracion: ", "" + error.message)
                        handleError(error)
                    }
                })
        compositeDisposable.add(configurationDisposable)
    }

    /**
     * A successful fetch is stored through repository; a failure is only logged by the shared
     * handler and updates no LiveData.
     */
    fun loadUserInfo() {
        val disposable = apiService.fetchUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    viewModelScope.launch {
                        // saveUserInfo is a suspend function, so it needs a coroutine launched in
                        // viewModelScope.
                        repository.insert(result)
                    }
                },
                UserInfoErrorHandler.errorHandler
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Keystore generation and encryption run synchronously on the caller's thread. Each call
     * generates a new key under the alias "claveAES", replacing any existing entry with that
     * alias.
     */
    fun storeToken(token: String) {
        val context = AppSytezaBase.instance!!
        // Pre-M devices use an RSA key pair instead of an AES key
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later the key is AES-256 in CBC mode with PKCS7 padding, and
            // randomized encryption is disabled so the cipher below may supply its own IV.
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(
                "claveAES",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            builder.setKeySize(256).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        } else {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            // A 2400-bit RSA modulus with public exponent F4, which is 65537.
            val rsaSpec = RSAKeyGenParameterSpec(2400, RSAKeyGenParameterSpec.F4)
            val spec: AlgorithmParameterSpec = if (Build.VERSION.SDK_INT >= 23) {
                KeyGenParameterSpec.Builder("claveAES", KeyProperties.PURPOSE_DECRYPT)
                    .setAlgorithmParameterSpec(rsaSpec)
                    .setDigests("SHA-256").setEncryptionPaddings("OAEPPadding").build()
            } else {
                // KeyPairGeneratorSpec requires an alias, subject, serial number and start and end
                // dates; the key size of 2400 is given again to match rsaSpec.
                val specBuilder = KeyPairGeneratorSpec.Builder(context).setAlias("claveAES")
                    .setSubject(X500Principal("CN=claveAES")).setSerialNumber(BigInteger.ONE)
                    .setStartDate(Date()).setEndDate(Date())
                specBuilder.setAlgorithmParameterSpec(rsaSpec)
                specBuilder.setKeySize(2400)
                specBuilder.build()
            }
            keyPairGenerator.initialize(spec)
            keyPairGenerator.generateKeyPair()
        }
        val encryptedToken: String
        // Repeats the same SDK test as the generation step, so the key read back is the kind that
        // was just created.
        if (Build.VERSION.SDK_INT >= 23) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            // The cast throws ClassCastException if the alias does not hold a secret key entry.
            val secretKey =
                (keyStore.getEntry("claveAES", null) as KeyStore.SecretKeyEntry).secretKey
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // The IV is fixed here instead of generated, which is why randomized encryption was
            // disabled; decryption must use the same 16-byte IV.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(ByteArray(16)))
            encryptedToken = Base64.encodeToString(cipher.doFinal(token.toByteArray()), Base64.NO_WRAP)
        } else {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            // Only the private key is read from the keystore; the public key is rebuilt from its
            // modulus and F4, the exponent used at generation.
            val privateKey = keyStore.getKey("claveAES", null) as RSAPrivateKey
            // Rebuilds the public key from the stored key's modulus
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(RSAPublicKeySpec(privateKey.modulus, RSAKeyGenParameterSpec.F4))
            // PKCS#1 v1.5 with a 2400-bit key takes at most 300 − 11 = 289 bytes of plaintext, so
            // a longer token throws from doFinal.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            encryptedToken = Base64.encodeToString(cipher.doFinal(token.toByteArray()), Base64.NO_WRAP)
        }
        // Whichever branch ran, the Base64 ciphertext is saved under the key "token".
        val parameter = ParametersEntity(
            "token",
            encryptedToken
        )
        parametersRepository.insert(parameter)
    }

    /**
     * Returns the launched Job so callers can wait for the save if they need to.
     */
    fun insertParameter(parameter: ParametersEntity): Job = viewModelScope.launch {
        parametersRepository.insert(parameter)
    }

    /** The base view model's secure storage, under the name the saves above use. */
    private val parametersRepository: ParametersRepository
        get() = secureStorage

    // The names the Java screens and consumers call these steps by.
    fun saveJwtToken(token: String) = storeToken(token)

    /**
     * afterTokenSaved and continueLogin both simply reload user info.
     */
    fun afterTokenSaved() = loadUserInfo()

    fun continueLogin() = loadUserInfo()

    /**
     * Completing the login means fetching the configuration.
     */
    fun completeLogin() = loadConfiguration()

    /**
     * Reads from the base view model's secure storage by key.
     */
    fun getParameter(key: String) = getSecureValue(key)

    /**
     * Stateless, so the single instance in the companion object is shared by every loadUserInfo
     * call.
     */
    private class UserInfoErrorHandler : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            Log.e("Error en la llamada userInfo: ", "" + t.message)
        }

        companion object {
            val errorHandler = UserInfoErrorHandler()
        }
    }
}

/**
 * Lets the class write insert while the repository's method is saveParameter.
 */
private fun ParametersRepository.insert(parameter: ParametersEntity) = saveParameter(parameter)

/**
 * Suspend, so it can only be called from a coroutine, as loadUserInfo does.
 */
private suspend fun UserInfoRepository.insert(info: UserInfo) = saveUserInfo(info)
