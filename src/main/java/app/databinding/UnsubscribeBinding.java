/*
 * Abstract binding for an account screen holding a UserInfoViewModel. It keeps five text views and
 * a toolbar view passed in by the subclass, and getViewModel returns the public viewModel field
 * that setViewModel is declared to take.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.settings.profile.userinfo.UserInfoViewModel;

public abstract class UnsubscribeBinding extends ViewDataBinding {

    public UserInfoViewModel viewModel;

    public final TextView alertText;

    public final TextView bodyText;

    public final TextView buttonText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View toolbarUserData;

    /**
     * Only six of the thirteen view arguments are stored; the guidelines, the container and the
     * numbered text views have no field here.
     */
    public UnsubscribeBinding(Object component, View root, int variableCount,
            TextView alertText, TextView bodyText, Guideline startGuideline, Guideline endGuideline,
            TextView buttonText, TextView textView1, TextView titleText, TextView textView2,
            TextView subtitleText, TextView textView3, TextView textView4,
            ConstraintLayout container, View toolbarUserData) {

        super(component, root, variableCount);

        this.alertText = alertText;
        this.bodyText = bodyText;
        this.buttonText = buttonText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbarUserData = toolbarUserData;
    }

    public abstract void setViewModel(UserInfoViewModel viewModel);

    public UserInfoViewModel getViewModel() {
        return viewModel;
    }
}
