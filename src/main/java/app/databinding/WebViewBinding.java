/*
 * Abstract binding that holds a LoginViewModel presenter and exposes the login WebView;
 * LoginWebViewBinding implements setPresenter and drives the loading visibility from it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.activation.LoginViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    protected LoginViewModel presenter;
    public final WebView webviewLogin;

    public WebViewBinding(Object bindingComponent, View root, int localFieldCount
        , WebView webviewLogin) {
        super(bindingComponent, root, localFieldCount);
        this.webviewLogin = webviewLogin;
    }
    public abstract void setPresenter(LoginViewModel presenter);

    public LoginViewModel getPresenter() {
        return presenter;
    }
}
