/*
 * Abstract binding for a login screen. Of the many layout views it is given, it keeps only the
 * welcome text view, and it holds a public FingerprintViewModel variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.fingerprint2.FingerprintViewModel;

public abstract class LoginScreenBinding extends ViewDataBinding {

	// views
	@NonNull
	public final TextView welcomeText;
	// variables
	@Nullable
	public FingerprintViewModel viewModel;

	/**
	 * The guidelines, icons and other text views are accepted so subclasses can pass every mapped
	 * view, but none of them is stored here.
	 */
	public LoginScreenBinding(Object bindingComponent, View root, int localFieldCount, Guideline center, ConstraintLayout fingerPrint, ImageView iconSyteza, ImageView iconFingerPrint, TextView login, Guideline marginLeftScreen, Guideline marginRightScreen, TextView notI, Guideline top, TextView welcomeText) {
		super(bindingComponent, root, localFieldCount);
		this.welcomeText = welcomeText;
	}

	/**
	 * The viewModel field is public, so it can be read or written directly. A direct write is not
	 * followed by the dirty bit and rebind that FingerprintLoginBinding's setter performs.
	 */
	public abstract void setViewModel(@Nullable FingerprintViewModel viewModel);

	@Nullable
	public FingerprintViewModel getViewModel() {
		return viewModel;
	}

}
