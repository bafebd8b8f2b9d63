/*
 * Base binding for a success screen that keeps a subtitle, a description, a button text and an
 * ActionListener, and exposes the image view as check. Each value has an abstract setter that a
 * subclass implements to store it and update the views, and a getter that returns the stored
 * field, null until its setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;

public abstract class GroupsSuccessBaseBinding extends ViewDataBinding {
    protected String subtitle;
	protected String description;
	protected String buttonText;
	protected GroupsSuccessActivity.ActionListener successHandler;
	public final ImageView check;

    public GroupsSuccessBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, LinearLayout mainContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.check = imageView;
    }

    public abstract void setSuccessHandler(GroupsSuccessActivity.ActionListener successHandler);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setButtonText(String buttonText);

    public GroupsSuccessActivity.ActionListener getSuccessHandler() {
        return successHandler;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }
}
