/*
 * Base binding for an error screen that keeps an ErrorListener for subclasses to call; setHandler
 * is left to the subclass, and getHandler returns whatever it stored, null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;

public abstract class GroupsErrorBaseBinding extends ViewDataBinding {
	protected GroupsErrorActivity.ErrorListener handler;

    public GroupsErrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView fragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(GroupsErrorActivity.ErrorListener handler);

    public GroupsErrorActivity.ErrorListener getHandler() {
        return handler;
    }
}
