/*
 * Watches the navigations of the password change web page and reacts to its result parameters. A
 * URL with estado equal to modificacionOK calls deactivateBiometric with all and opens the result
 * screen. A URL with an error parameter shows an indefinite snackbar whose retry action asks the
 * view model to fetch the page URL again. Every other URL is loaded into the same WebView by hand.
 */
package app.settings.profile.security.changepass;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.fingerprint2.FingerprintViewModel;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.changePass.ChangePassActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassWebViewClient extends WebViewClient {
  public final ChangePassActivity activity;

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    // estado is checked before error, so a URL with both takes this branch; an estado with any
    // other value, for example estado=pending, leads to no action and no loading.
    if (uri.getQueryParameter("estado") != null) {
      String queryParameter = uri.getQueryParameter("estado");
      if (Intrinsics.areEqual(queryParameter, "modificacionOK")) {
        FingerprintViewModel fingerprintViewModel = activity.fingerprintViewModel;
        //noinspection ConstantConditions
        if (fingerprintViewModel == null) {
          // The helper always throws for an unset property; throw null only marks the branch as
          // ending.
          Intrinsics.throwUninitializedPropertyAccessException("fingerprintViewModel");
          throw null;
        }
        fingerprintViewModel.deactivateBiometric("all");
        Intent intent = new Intent(activity.getApplicationContext(), ResultActivity.class);
        intent.putExtra("mensaje", "11");
        activity.startActivity(intent);
      }
    } else if (uri.getQueryParameter("error") != null) {
      ChangePassActivity changePassActivity = activity;
      ViewDataBinding binding = activity.binding;
      //noinspection ConstantConditions
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays on screen until it is dismissed or its
      // action is used.
      Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.error_conection, -2);
      changePassActivity.snackbar = snackbar;
      ChangePassViewModel viewModel = activity.viewModel;
      //noinspection ConstantConditions
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      snackbar.setAction(R.string.retry, new ChangePassRetryClick(viewModel));
      BaseTransientBottomBar bar = activity.snackbar;
      View snackbarView = bar != null ? bar.getView() : null;
      Intrinsics.checkNotNull(snackbarView);
      // Finds the snackbar's text view so the error message can wrap to three lines.
      View vtext = snackbarView.findViewById(R.id.snackbar_text);
      ((TextView) vtext).setMaxLines(3);
      bar = activity.snackbar;
      if (bar != null) {
        bar.show();
      }
    } else if (view != null) {
      // Ordinary URLs are loaded here by hand, because returning true below tells the WebView not
      // to load them itself.
      view.loadUrl(url);
    }
    return true;
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslHandler, SslError sslError) {
    super.onReceivedSslError(webView, sslHandler, sslError);
  }

  public ChangePassWebViewClient(ChangePassActivity activity) {
    this.activity = activity;
  }
}
