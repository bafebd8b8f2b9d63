/*
 * Shared base for screen view models. It holds LiveData for progress visibility, error message
 * resources and server-error events, and supplies AppConfigSource values read from the parameters
 * repository. On first use it builds the shared HTTP client, with a SigningInterceptor fed by this
 * instance. getBaseUrl decrypts a stored Base64 value with a key from AndroidKeyStore. handleError
 * maps a Throwable to a string resource, logs an analytics event and posts the resource to
 * errorMessage, and onCleared disposes the Rx subscriptions added to compositeDisposable.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.ParametersRepository
import app.keystore.KeyManager
import app.services.ApiClient
import app.services.AppConfigSource
import app.services.OperationsApi
import app.services.SigningInterceptor
import com.google.android.material.snackbar.Snackbar
import es.syteza.appbizum.R
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.ui.launch.LaunchActivity
import es.syteza.appbizum.util.AppSytezaBase
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.interfaces.RSAPrivateKey
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

abstract class BaseViewModel : ViewModel(), AppConfigSource {
    var snackbar: Snackbar? = null
    @JvmField
    val launchIntent = Intent(AppSytezaBase.instance!!, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    @JvmField
    var compositeDisposable = CompositeDisposable()
    @JvmField
    val errorMessage = MutableLiveData<Int>()
    @JvmField
    val loadingVisibility = MutableLiveData<Int>().apply { value = View.GONE }
    @JvmField
    val secureStorage = ParametersRepository(AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao())
    /**
     * Private writable source exposed read-only as serverErrorEvents, and refreshUserToken emits
     * Unit here when a request fails with HTTP 500.
     */
    private val mutableServerErrorEvent = MutableLiveData<Unit>()
    val serverErrorEvents: LiveData<Unit> = mutableServerErrorEvent

    @JvmField
    var decryptor = KeyManager()

    override fun getClientId() = getSecureValue("cer")
    override fun getClientSecret() = getSecureValue("deviceID")
    override fun getBaseUrl(): String? {
        val data = getSecureValue("token")
        // Returns null when nothing, or an empty value, is stored under "token", before the key
        // store is opened.
        if (data.isNullOrEmpty()) return null
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // AndroidKeyStore must be loaded with a null parameter before its entries can be read.
            load(null)
        }
        // API 23+ stores an AES key under the alias, older versions an RSA key pair
        val byteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On this path the alias must hold a SecretKeyEntry, otherwise the cast throws
            // ClassCastException.
            val secretKey = (keyStore.getEntry("claveAES", null) as KeyStore.SecretKeyEntry).secretKey
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(ByteArray(16)))
            cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
        } else {
            // On older versions the same alias must hold an RSA private key, or the cast throws.
            val privateKey = keyStore.getKey("claveAES", null) as RSAPrivateKey
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
        }
        // The decrypted bytes are read as UTF-8 text and returned as the base URL.
        return String(byteArray, Charsets.UTF_8)
    }

    /**
     * Only the first read builds ApiClient.okHttpClient, and later reads from any view model reuse
     * that client, so its interceptor keeps referring to whichever view model built it.
     */
    val apiService: OperationsApi
        get() {
            // The shared HTTP client is created once, with this view model feeding its interceptor
            if (ApiClient.okHttpClient == null) {
                synchronized(ApiClient) {
                    val builder = ApiClient.clientBuilder()
                    builder.addInterceptor(SigningInterceptor(this))
                    ApiClient.okHttpClient = builder.build()
                }
            }
            return ApiClient.service
        }

    public override fun onCleared() {
        // After dispose, any subscription later added to this CompositeDisposable is disposed at
        // once.
        compositeDisposable.dispose()
    }

    /**
     * Returns whatever the repository stores for the key, which may be null, as getBaseUrl checks.
     */
    fun getSecureValue(key: String) = secureStorage.getParameter(key)

    fun hideProgress() {
        loadingVisibility.value = View.GONE
    }

    fun showProgress() {
        loadingVisibility.value = View.VISIBLE
        // Clears the last error so a message from an earlier request is not shown while a new load
        // runs.
        errorMessage.value = null
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    fun showSnackbar(view: View, @StringRes textId: Int, callback: View.OnClickListener) {
        // LENGTH_INDEFINITE keeps the bar on screen until its accept action runs or
        // dismissSnackbar is called.
        snackbar = Snackbar.make(view,textId, Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setAction(R.string.accept, callback)
        val snackbarView = snackbar!!.view
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        // Lets longer error texts wrap to three lines instead of being cut to the default.
        textView.maxLines = 3
        snackbar!!.show()
    }

    @SuppressLint("CheckResult")
    fun handleError(error: Throwable) {
        // Each branch logs an "appView" analytics event before giving its resource, so every
        // handled error is both recorded and shown.
        val errorStringResource = when (error) {
            is UnknownHostException -> {
                val analytics = AppSytezaBase.firebaseAnalytics
                val bundle = Bundle()
                bundle.putString("screenName", "Sin conexión")
                bundle.putString("screenType", "Error")
                bundle.putString("screenCategory", "Error de conectividad")
                bundle.putString("jerarquia", "Error-Error de conectividad-Sin conexión")
                analytics.logEvent("appView", bundle)
                R.string.error_conection
            }
            is HttpException -> {
                val analytics = AppSytezaBase.firebaseAnalytics
                val bundle = Bundle()
                bundle.putString("screenName", "Conexión")
                bundle.putString("screenType", "Error")
                bundle.putString("screenCategory", "Error de servidor")
                bundle.putString("jerarquia", "Error-Error de conectividad-Conexión")
                analytics.logEvent("appView", bundle)
                // HTTP status picks the message: for example 401 gives error_panic_flag, 403 gives
                // error_sesion, 500 emits a server error event and then shows error_conection, and
                // any other code shows error_conection.
                when(error.code()) {
                     401 -> R.string.error_panic_flag
                     403 -> R.string.error_sesion
                     500 -> {
                         refreshUserToken()
                         R.string.error_conection
                     }
                     else -> R.string.error_conection
                }
            }
            else -> {
                val analytics = AppSytezaBase.firebaseAnalytics
                val bundle = Bundle()
                bundle.putString("screenName", "Conexión")
                bundle.putString("screenType", "Error")
                bundle.putString("screenCategory", "Error de servidor")
                bundle.putString("jerarquia", "Error-Error de conectividad-Conexión")
                analytics.logEvent("appView", bundle)
                R.string.error_conection
            }
        }

        // LiveData.setValue must run on the main thread, so handleError has to be called there.
        errorMessage.value = errorStringResource
    }

    private fun refreshUserToken() {

        // Observers of serverErrorEvents receive this Unit, and because setValue is used this must
        // also run on the main thread.
        mutableServerErrorEvent.value = Unit
    }
}
