/*
 * Binds one contact row in the equal-distribution list. A Contact and a GroupDebt drive the row's
 * texts, visibility, checkbox icon and dimming, and a tap on the root layout goes to an
 * EqualDistributionListener. Each setter stores its value, raises one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the object's lock and
 * refreshes only the views whose inputs changed. Bit 0x1 marks the contact, 0x2 the debt, 0x4 the
 * listener and 0x8 a full refresh, so mask 0x9 selects the contact-driven views and 0xA the
 * debt-driven ones.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;
import app.distribution.fragment.EqualDistributionFragment.EqualDistributionListener;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class DebtContactBinding2 extends ContactDebtBinding2 implements PositionClickListener.PositionClickCallback {

	    @NonNull
	    public final ImageView avatarImage;
	    @NonNull
	    public final View.OnClickListener clickListener;
	    /**
	     * Pending-change bits. They are read and written only inside synchronized(this), so a
	     * setter cannot lose its bit while executeBindings swaps the value to zero.
	     */
	    public long dirtyFlags;

	    @NonNull
	    public final ImageView checkImage;
	    @NonNull
	    public final TextView amountText3;

		@NonNull
	    public final ConstraintLayout rootLayout;

	public DebtContactBinding2(@NonNull final DataBindingComponent _bindingComponent, @NonNull final View _root) {
		 // The layout's views are mapped once and handed to the private constructor
		 this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, null));
	}

	/**
	 * Slot 0 of bindings is the root layout, 1 the avatar, 2 to 5 the four inherited texts, 6 the
	 * second amount text and 7 the check icon. The root view is tagged with this binding so the
	 * binding can later be looked up from the view.
	 */
	private DebtContactBinding2(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
		 super(_bindingComponent, _root,0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
		 // This -1 is overwritten right away by invalidateAll below, which leaves only the
		 // full-refresh bit.
		 this.dirtyFlags = -1L;
		 this.nameText.setTag(null);
		 this.initialsText.setTag(null);
		 this.amountText.setTag(null);
		 this.dateText.setTag(null);
		 this.rootLayout = (ConstraintLayout) bindings[0];
		 this.rootLayout.setTag(null);
		 this.avatarImage = (ImageView) bindings[1];
		 this.avatarImage.setTag(null);
		 this.amountText3 = (TextView) bindings[6];
		 this.amountText3.setTag(null);
		 this.checkImage = (ImageView) bindings[7];
		 this.checkImage.setTag(null);
		 _root.setTag(R.id.dataBinding, this);
		 // The listener is created with this binding as its callback, and its taps reach
		 // onItemClick.
		 this.clickListener = new PositionClickListener(this, 1);
		 this.invalidateAll();
	}

    @Override
	public void invalidateAll() {
		synchronized (this) {
            // Only bit 0x8 is set, but both 0x9 and 0xA include it, so the next pass refreshes
            // every view and attaches the click listener.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            return this.dirtyFlags != 0L;
        }
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		    long dirtyFlags;
		synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both fields are read once into locals after the flags are taken. A setter that runs
        // during the pass raises a new bit and requests another pass.
        final Contact contact = this.contact;
		final GroupDebt model = this.groupDebt;

		boolean hasImage;
		String s2;
		boolean currentUser;
		String identifier;
		String string;
		String s3;
		// A null contact makes every derived value false or null. The texts are then cleared, the
		// avatar is GONE and the initials text is visible but empty.
		if ((dirtyFlags & 0x9L) != 0x0L) {
			if (contact != null) {
				hasImage = contact.getHasImage();
				s2 = contact.getInitials();
				currentUser = contact.isCurrentUser();
				s3 = contact.getImage();
			} else {
				hasImage = false;
				s2 = null;
				currentUser = false;
				s3 = null;
            }
			// The bits above 0x8 are set only on this local copy. Of them, only 0x400000, set for
			// a contact who is not the current user, is read again below.
			if ((dirtyFlags & 0x9L) != 0x0L)
				dirtyFlags |= (hasImage ? 32L : 16L);

			if ((dirtyFlags & 0x9L) != 0x0L) {
				if (currentUser) {
					dirtyFlags |= 2048L;
					dirtyFlags |= 32768L;
					dirtyFlags |= 8388608L;
				} else {
					dirtyFlags |= 1024L;
					dirtyFlags |= 16384L;
					dirtyFlags |= 4194304L;
				}
			}

			// The current user gets the first-person version of each message.
			identifier = currentUser ? this.nameText.getResources().getString(R.string.no_part_of_expense_current_user) :
					this.nameText.getResources().getString(R.string.no_part_of_expense);

			string = currentUser ? this.initialsText.getResources().getString(R.string.take_on) :
					this.initialsText.getResources().getString(R.string.owes_you);
		} else {
			hasImage = false;
			s2 = null;
			identifier = null;
			string = null;
			s3 = null;
			currentUser = false;
		}

		boolean showAvatar = true;
		float float1 = 0.0f;
		int n8;
		int n6;
		float alpha;
		Drawable drawable;
		// Example: a debt of 12.5 gives float1 = 12.5, hides nameText, shows initialsText and
		// amountText3, uses the checked icon and keeps full opacity. A null debt does the
		// opposite: it shows the no-part message, hides both amount texts and uses the empty
		// checkbox.
		if ((dirtyFlags & 0xAL) != 0x0L) {
			if (model != null)
				float1 = model.getAmount();

			final int n10 = ((model == null) ? 1 : 0);
			if ((dirtyFlags & 0xAL) != 0x0L) {
				if (n10 != 0) {
					dirtyFlags |= 128L;
					dirtyFlags |= 8192L;
					dirtyFlags |= 131072L;
					dirtyFlags |= 2097152L;
				} else {
					dirtyFlags |= 64L;
					dirtyFlags |= 4096L;
					dirtyFlags |= 65536L;
					dirtyFlags |= 1048576L;
				}
			}
			// 8 is View.GONE and 0 is View.VISIBLE, so the no-part message appears only when there
			// is no debt.
			n8 = ((n10 != 0) ? 0 : 8);
			// a contact without debt is shown dimmed
			alpha = ((n10 != 0) ? 0.5F : 1.0F);
			drawable = AppCompatResources.getDrawable(this.checkImage.getContext(), (n10 != 0) ? R.drawable.ic_checkbox_16dp : R.drawable.ic_checkbox_checked_16dp);

			if (n10 != 0) {
				n6 = 8;
			} else {
				n6 = 0;
			}
		} else {
			n6 = 0;
			float1 = 0.0f;
			n8 = 0;
			drawable = null;
			alpha = 0.0f;
		}

		// Bit 0x400000 guards this read, so the name is taken only when the contact pass ran for
		// someone other than the current user. For the current user, the label is replaced below.
		String s4 = ((dirtyFlags & 0x400000L) != 0x0L && contact != null) ? contact.getName() : null;

		int n9;
		int n7;
		if ((dirtyFlags & 0x9L) != 0x0L) {
			// The result is showAvatar = hasImage || currentUser. Example: a contact with no image
			// who is not the current user gives false, so the avatar is GONE (8) and the initials
			// are VISIBLE (0). Otherwise the initials are INVISIBLE (4), keeping their space, and
			// the avatar shows.
			if (!hasImage)
				showAvatar = currentUser;

			if ((dirtyFlags & 0x9L) != 0x0L) {
				dirtyFlags |= (showAvatar ? 512L : 256L);
				dirtyFlags |= (showAvatar ? 524288L : 262144L);
			}

			n9 = (showAvatar ? 4 : 0);
			n7 = (showAvatar ? 0 : 8);
		} else {
			n9 = 0;
			n7 = 0;
		}
		if ((dirtyFlags & 0x9L) != 0x0L) {
			if (currentUser)
				s4 = this.dateText.getResources().getString(R.string.you_parenthesis);
		} else {
			s4 = null;
		}
		if ((dirtyFlags & 0x9L) != 0x0L) {
			TextViewBindingAdapter.setText(this.nameText, identifier);
			TextViewBindingAdapter.setText(this.initialsText, string);
			TextViewBindingAdapter.setText(this.amountText, s2);
			this.amountText.setVisibility(n9);
			TextViewBindingAdapter.setText(this.dateText, s4);
			this.avatarImage.setVisibility(n7);
			BindingAdapters.loadImage(this.avatarImage, s3);
		}

		if ((dirtyFlags & 0xAL) != 0x0L) {
			this.nameText.setVisibility(n8);
			this.initialsText.setVisibility(n6);
			this.amountText3.setVisibility(n6);
			BindingAdapters.setAmount(this.amountText3, float1, "€", false);
			this.checkImage.setImageDrawable(drawable);
			// Alpha is set only on API 11 or later, where View.setAlpha exists.
			if (ViewDataBinding.getBuildSdkInt() >= 11)
                this.rootLayout.setAlpha(alpha);
		}
		// No setter raises bit 0x8, so the listener is attached only on passes that follow
		// invalidateAll.
		if ((dirtyFlags & 0x8L) != 0x0L)
			this.rootLayout.setOnClickListener(this.clickListener);

	}


	    @Override
	    public final void onItemClick(final int n, final View view) {
	        // The listener is read when the tap happens, so with no listener set the tap does
	        // nothing.
	        final EqualDistributionListener viewModel = this.viewModel;

			if (viewModel != null)
				viewModel.onDebtAction();

	    }

	/**
	 * Bit 0x4 matches neither 0x9 nor 0xA, so this rebind refreshes no view. It only changes the
	 * listener that onItemClick reads.
	 */
	@Override
	public void setListener(@androidx.annotation.Nullable final EqualDistributionListener viewModel) {
        this.viewModel = viewModel;
		synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        this.requestRebind();
	}

	@Override
	public void setContact(@androidx.annotation.Nullable final Contact contact) {
        this.contact = contact;
		synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        this.requestRebind();
	}

	@Override
	public void setDebt(@androidx.annotation.Nullable final GroupDebt groupDebt) {
        this.groupDebt = groupDebt;
		synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        this.requestRebind();
	}

}
