/*
 * Drives device login: it shows onboarding on first run, then loads an authorization page in a
 * WebView and reacts to LiveData results from LoginViewModel. The chain runs from authorizeUrl,
 * which loads the page with two JavaScript bridges, to tokenExpires. There the stored certificate
 * either is still valid and goes straight to loadConfiguration, or triggers sendActivation.
 * activationResponse stores the device id and certificate and then loads configuration and user
 * info. configurationResponse opens MainActivity, and errorMessage shows or clears a snackbar.
 * LiveData hands an observer its latest value once the activity is started, so registering
 * observers after loadAuthorizeUrl does not lose an early result.
 */
package es.syteza.appbizum.ui.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.activation.AuthorizeClickListener
import app.activation.LoginViewModel
import app.activation.LoginWebViewClient
import app.activation.StartActivityClickListener
import app.syteza.core.AnalyticsBridge
import app.syteza.core.AuthScreen
import app.syteza.core.CryptoBridge
import app.syteza.core.PreferencesHolder
import app.data.entity.ParametersEntity
import app.databinding.WebViewBinding
import app.enums.ValidationType
import es.syteza.appbizum.R
import es.syteza.appbizum.ui.main.MainActivity
import es.syteza.appbizum.ui.onboarding.Onboarding
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class LoginActivity : AppCompatActivity() {

    lateinit var binding: WebViewBinding
    lateinit var viewModel: LoginViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Prevent screen capturing
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // PreferencesHolder.sharedPref is a shared holder assigned here, so other code that reads
        // it depends on this onCreate having run first.
        PreferencesHolder.sharedPref = applicationContext.getSharedPreferences("es.syteza.appbizum.util.pref", MODE_PRIVATE)
        val initScreen = PreferencesHolder.sharedPref.getBoolean(AuthScreen.INIT_SCREEN.name, false)
        // Onboarding is started on top, but setup below still continues, so the login page loads
        // behind it; the flag is not written here.
        if (!initScreen) {
            val intent = Intent(this, Onboarding::class.java)
            startActivity(intent)
        }

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.presenter = viewModel

        // A runtime request is made only on API 23 and above, where permissions are granted at run
        // time; request code 10 is passed along.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(android.Manifest.permission.READ_PHONE_STATE), 10)
            }
        }

        viewModel.loadAuthorizeUrl()

        viewModel.authorizeUrl.observe(this, Observer { urlAuthorize ->
            binding.webviewLogin.settings.javaScriptEnabled = true
            binding.webviewLogin.settings.domStorageEnabled = true
            binding.webviewLogin.addJavascriptInterface(CryptoBridge(), "AndroidBridge")
            binding.webviewLogin.addJavascriptInterface(AnalyticsBridge(this), "AnalyticsWebInterface")

            binding.webviewLogin.webViewClient = LoginWebViewClient(this)
            // The !! throws if a null URL is posted.
            binding.webviewLogin.loadUrl(urlAuthorize!!)
        })


        viewModel.tokenExpires.observe(this, Observer {
            val type: ValidationType = ValidationType.ACTIVATION
            // The value from getClientId is treated as a Base64 (NO_WRAP) encoded X.509
            // certificate.
            val certificateBase64 = viewModel.getClientId()
            if (certificateBase64 != null && certificateBase64.isNotEmpty()) {
                val inputStream = ByteArrayInputStream(Base64.decode(viewModel.getClientId(), Base64.NO_WRAP))
                val cf = CertificateFactory.getInstance("X.509")
                val cert = cf.generateCertificate(inputStream) as X509Certificate
                try {
                    // checkValidity throws when the current time is outside the certificate's
                    // validity window. Like a null or empty value, that falls through to
                    // sendActivation below.
                    cert.checkValidity()
                    viewModel.loadConfiguration()
                    return@Observer
                } catch (e: Exception) {
                    // Expired certificate: fall through to a new activation
                    val error = "Cerficiado expirado: $e"
                }
            }
            viewModel.sendActivation(applicationContext, null, null, type)
        })


        // After the certificate is passed to verifyCertificate, the device id and certificate are
        // saved as parameters under the keys "deviceID" and "cer".
        viewModel.activationResponse.observe(this, Observer { activationResponse ->
            viewModel.decryptor.verifyCertificate(activationResponse.certificate) //Almacenar certificado

            //Guardar deviceID
            val paramsClienteId = ParametersEntity("deviceID", activationResponse.deviceId)
            viewModel.insertParameter(paramsClienteId)

            //Guardar cert
            val paramsCer = ParametersEntity("cer", activationResponse.certificate)
            viewModel.insertParameter(paramsCer)
            // Its result arrives through configurationResponse, which moves on to the main screen.
            viewModel.loadConfiguration()
            viewModel.loadUserInfo()
        })

        viewModel.configurationResponse.observe(this, Observer {
            // MainActivity is started without finishing this activity.
            val intent = Intent(applicationContext, MainActivity::class.java)
            this@LoginActivity.startActivity(intent)
        })

        viewModel.errorMessage.observe(this, Observer { error ->
            if (error != null) {
                val onClickListener: View.OnClickListener
                // A session error gets a retry through StartActivityClickListener; every other
                // error retries through AuthorizeClickListener with the view model.
                if (error == R.string.error_sesion) {
                    onClickListener = StartActivityClickListener(this)
                } else {
                    onClickListener = AuthorizeClickListener(viewModel)
                }
                viewModel.showSnackbar(binding.root, error, onClickListener)
            } else {
                // A null error value means any visible snackbar should be cleared.
                viewModel.dismissSnackbar()
            }
        })

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the WebView's history first; the default back handling runs only when
        // there is no page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webviewLogin.canGoBack()) {
                binding.webviewLogin.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
