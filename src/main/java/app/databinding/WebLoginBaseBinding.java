/*
 * Base binding for a screen with a content view, a toolbar view and a WebView, plus a public
 * ChangePassViewModel field. Subclasses implement setModel to assign that field and schedule a
 * rebind, and getModel returns it, null until set.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.settings.profile.security.changepass.ChangePassViewModel;

public abstract class WebLoginBaseBinding extends ViewDataBinding {
	public ChangePassViewModel model;
	public final View content;
	public final View toolbarPass;
	public final WebView webviewLogin;

    public WebLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View content, View toolbarPass, WebView webviewLogin
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.content = content;
		this.toolbarPass = toolbarPass;
		this.webviewLogin = webviewLogin;
    }

    public abstract void setModel(ChangePassViewModel model);

    public ChangePassViewModel getModel() {
        return model;
    }
}
