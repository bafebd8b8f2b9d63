/*
 * Binds the settle-account prompt. The GroupAccount's contact name is formatted into the
 * which_account_to_settle string and set on settleText; the recycler view is only mapped, not
 * bound. setGroupAccount raises bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears both under the lock, and refreshes the text when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupAccount;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettleAccountBinding extends GroupListBinding2 {

	 /**
	  * Lets mapBindings place the recycler view, which has no binding expression, in slot 2.
	  */
	 public static final SparseIntArray sViewsWithIds;
	
	@NonNull
	public final NestedScrollView scrollRoot;
	@NonNull
	public final TextView settleText;
	
	public long dirtyFlags;

	public SettleAccountBinding(@NonNull final DataBindingComponent _bindingComponent, @NonNull final View _root) {
		// The layout's views are mapped once and handed to the private constructor
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
	}

	private SettleAccountBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
		// Slot 0 is the scroll root, slot 1 the prompt text and slot 2 the recycler view.
		super(_bindingComponent, _root,0, (RecyclerView) bindings[2]);
		this.dirtyFlags = -1L;
		this.scrollRoot = (NestedScrollView) bindings[0];
		this.scrollRoot.setTag(null);
		this.settleText = (TextView) bindings[1];
		this.settleText.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
            this.dirtyFlags = 0x2L;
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
	public void setGroupAccount(@Nullable final GroupAccount groupAccount) {
        this.groupAccount = groupAccount;
		synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        this.requestRebind();
	}

	@Override
	public void executeBindings() {
		 long dirtyFlags = 0L;
		 GroupAccount groupAccount = null;
		 Contact contact = null;
		 String which_account_to_settle = null;
		 synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        groupAccount = this.groupAccount;

		// A null account or contact still formats the string, with null passed in place of the
		// name.
		if ((dirtyFlags & (0x3L)) != 0L) {
			if (groupAccount != null)
				contact = groupAccount.getContact();

			which_account_to_settle = this.settleText.getResources().getString(R.string.which_account_to_settle, contact != null ? contact.getName() : null);
		}
		if ((dirtyFlags & 0x3L) != 0x0L)
			TextViewBindingAdapter.setText(this.settleText, which_account_to_settle);

	}

	static {
		(sViewsWithIds = new SparseIntArray()).put(R.id.recycler_view, 2);
	}

}
