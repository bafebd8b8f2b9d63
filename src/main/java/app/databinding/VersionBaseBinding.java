/*
 * Base binding for an app-version row that exposes its root ConstraintLayout and the
 * textVersionApp TextView; the constructor also receives a label and two guidelines, and setInfo
 * is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.settings2.VersionSettingState;

public abstract class VersionBaseBinding extends ViewDataBinding {
	public final ConstraintLayout root;
	public final TextView textVersionApp;

    public VersionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, TextView labelVersionApp, Guideline marginLeft
        , Guideline marginRight, TextView textVersionApp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.textVersionApp = textVersionApp;
    }

    public abstract void setInfo(VersionSettingState info);
}
