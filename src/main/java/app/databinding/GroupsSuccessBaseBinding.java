package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;

/**
 * The three strings and the handler are fields that subclasses set through the abstract setters,
 * read back through the getters. mainContent is accepted but not kept.
 */
public abstract class GroupsSuccessBaseBinding extends ViewDataBinding {
    protected String mSubtitle;
	protected String mDescription;
	protected String mButtonText;
	protected GroupsSuccessActivity.ActionListener mSuccessHandler;
	public final ImageView check;

    public GroupsSuccessBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView check, LinearLayout mainContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.check = check;
    }

    public abstract void setSuccessHandler(GroupsSuccessActivity.ActionListener successHandler);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setButtonText(String buttonText);

    public GroupsSuccessActivity.ActionListener getSuccessHandler() {
        return mSuccessHandler;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getButtonText() {
        return mButtonText;
    }
}
