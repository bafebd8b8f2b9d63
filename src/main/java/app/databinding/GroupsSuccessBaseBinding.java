package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;

/**
 * The three strings and the handler are plain fields that subclasses set through the abstract
 * setters. mainContent is accepted but not kept.
 */
public abstract class GroupsSuccessBaseBinding extends ViewDataBinding {
    public String subtitle;
	public String description;
	public String buttonText;
	public GroupsSuccessActivity.ActionListener successHandler;
	public final ImageView imageView;

    public GroupsSuccessBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, LinearLayout mainContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
    }

    public abstract void setSuccessHandler(GroupsSuccessActivity.ActionListener successHandler);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setButtonText(String buttonText);
}
