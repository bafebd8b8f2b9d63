package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.Contact;

public abstract class ContactBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final TextView primaryText;
	@NonNull
	public final TextView secondaryText;
	// variables
	@Nullable
	protected Contact mContact;
	/**
	 * Being a primitive, mRemainingCount is 0 until setRemainingCount is called, and unlike
	 * mContact it can never be null.
	 */
	protected int mRemainingCount;

	public ContactBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText) {
		super(bindingComponent, root, localFieldCount);
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	public abstract void setContact(@Nullable Contact contact);

	public abstract void setRemainingCount(int remainingCount);

	@Nullable
	public Contact getContact() {
		return mContact;
	}

	public int getRemainingCount() {
		return mRemainingCount;
	}

}
