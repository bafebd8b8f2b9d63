/*
 * Abstract binding for a contact row with a primary and a secondary text view, holding a contact
 * and a remaining count that subclasses set through the abstract setters.
 */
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
	protected Contact contact;
	/**
	 * Being a primitive, count is 0 until setRemainingCount is called, and unlike contact it can never be
	 * null.
	 */
	public int count;

	public ContactBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText) {
		super(bindingComponent, root, localFieldCount);
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	public abstract void setContact(@Nullable Contact contact);

	/**
	 * getRemainingCount reads the public count field directly, so a direct write to count is
	 * returned there without going through setRemainingCount.
	 */
	public abstract void setRemainingCount(int remainingCount);

	@Nullable
	public Contact getContact() {
		return contact;
	}

	public int getRemainingCount() {
		return count;
	}

}
