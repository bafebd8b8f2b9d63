package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.settings.profile.security.changepass.ChangePassViewModel;

/**
 * Base for a web login screen. Subclasses keep the model and must rebind when setModel is called.
 */
public abstract class WebLoginBaseBinding extends ViewDataBinding {
	public ChangePassViewModel model;
	public final View content;
	public final View mainContent;
	public final WebView webView;

    public WebLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View content, View mainContent, WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.content = content;
		this.mainContent = mainContent;
		this.webView = webView;
    }

    /**
     * Implementations store the model in the model field.
     */
    public abstract void setModel(ChangePassViewModel model);
}
