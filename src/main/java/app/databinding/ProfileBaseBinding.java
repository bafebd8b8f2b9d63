package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.OngConfirmationViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The avatar argument is dropped. Only the text views and the content layout are kept, and mProfile
 * is assigned by subclasses in setProfile.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
	public OngConfirmationViewModel mProfile;
	public final TextView actionText;
	public final TextView subtitleText;
	public final ConstraintLayout contentLayout;
	public final TextView titleText;
	public final TextView detailText;

    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText, CircleImageView avatar, TextView subtitleText
        , ConstraintLayout contentLayout, TextView titleText, TextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.actionText = actionText;
		this.subtitleText = subtitleText;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.detailText = detailText;
    }

    public OngConfirmationViewModel getProfile() {
        return mProfile;
    }

    public abstract void setProfile(OngConfirmationViewModel profile);
}
