/*
 * Controls the login web view. When a .jsp page on the REST API host finishes loading, it injects
 * the bundled analytics script. A redirect back to that host with a code parameter is traded for a
 * token, and one with an error parameter shows a retry snackbar. The API host is read each time
 * from the syteza.restBaseUrl system property, which has a fixed default. Other URLs either open
 * in another app (one bank prefix) or load in the same web view.
 */
package app.activation;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;
import app.databinding.WebViewBinding;
import app.services.ApiClient;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.login.LoginActivity;

import java.io.InputStream;

import kotlin.text.StringsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

public final class LoginWebViewClient extends WebViewClient {
    public final LoginActivity activity;

    public LoginWebViewClient(LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Uri parse = Uri.parse(str);
        String host = parse.getHost();
        Uri parse2 = Uri.parse(System.getProperty("syteza.restBaseUrl", "https://api.payments.example/api-gw-app/services/rest/"));
        // Only pages whose host equals the API base host match. For example, with the default base
        // the host must be api.payments.example, and a URL ending in /login.jsp qualifies.
        if (Intrinsics.areEqual(host, parse2.getHost()) && StringsKt.endsWith(parse.getLastPathSegment(), ".jsp", false)) {
            LoginActivity loginActivity = this.activity;
            // Injects the bundled analytics script into the loaded page
            try {
                InputStream open = loginActivity.getAssets().open("analytics.js");
                byte[] bArr = new byte[open.available()];
                open.read(bArr);
                open.close();
                // Flag 2 is Base64.NO_WRAP, which keeps the encoded script on one line so it fits
                // inside the quoted atob argument of the javascript: URL.
                String encodeToString = Base64.encodeToString(bArr, 2);
                WebViewBinding webViewBinding = loginActivity.binding;
                webViewBinding.webviewLogin.loadUrl("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + encodeToString + "');parent.appendChild(script)})()");
            } catch (Exception e) {
                // If reading the asset or loading the script fails, the exception is only printed
                // and the page stays as it was loaded.
                e.printStackTrace();
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The checks run in order: code redirect, error redirect, external bank link, then
        // anything else. Every path returns true, so the web view never loads the URL by itself,
        // and the last branch loads it explicitly.
        Uri parse = Uri.parse(str);
        if (parse.getQueryParameter("code") != null) {
            String host = parse.getHost();
            Uri parse2 = Uri.parse(System.getProperty("syteza.restBaseUrl", "https://api.payments.example/api-gw-app/services/rest/"));
            // A code parameter on any other host is not used here and falls through to the later
            // checks.
            if (Intrinsics.areEqual(host, parse2.getHost())) {
                String queryParameter = parse.getQueryParameter("code");
                LoginViewModel viewModel = this.activity.viewModel;
                // The token request runs on an IO thread and shows progress on subscribe. Its
                // result arrives on the main thread in TokenSuccessConsumer or TokenErrorConsumer.
                Disposable disposable = ApiClient.INSTANCE.requestToken(queryParameter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new OnLoadingConsumer(viewModel)).doFinally(EmptyAction.INSTANCE).subscribe(new TokenSuccessConsumer(viewModel), new TokenErrorConsumer(viewModel));
                // The subscription is kept in the view model's disposables with its other
                // requests.
                viewModel.compositeDisposable.add(disposable);
                return true;
            }
        }
        if (parse.getQueryParameter("error") != null) {
            String host2 = parse.getHost();
            Uri parse3 = Uri.parse(System.getProperty("syteza.restBaseUrl", "https://api.payments.example/api-gw-app/services/rest/"));
            if (Intrinsics.areEqual(host2, parse3.getHost())) {
                BaseViewModel baseViewModel = this.activity.viewModel;
                ViewDataBinding binding = this.activity.binding;
                View root = binding.getRoot();
                LoginViewModel loginViewModel = this.activity.viewModel;
                // The snackbar's action retries by loading the authorize URL again.
                baseViewModel.showSnackbar(root, R.string.error_conection, new AuthorizeClickListener(loginViewModel));
                return true;
            }
        }
        // URLs with this prefix are given to an ACTION_VIEW intent so another app handles them
        // instead of the web view.
        if (StringsKt.startsWith(str, "https://ad.bank.example/pay/inicio?entw=", false)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            this.activity.startActivity(intent);
        } else {
            // Progress is hidden before an ordinary navigation is loaded into the same web view;
            // if the web view is null, the load is skipped.
            this.activity.viewModel.hideProgress();
            if (webView != null) {
                webView.loadUrl(str);
            }
        }
        return true;
    }
}
