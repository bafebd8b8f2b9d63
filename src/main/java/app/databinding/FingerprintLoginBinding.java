/*
 * Binds the fingerprint login screen to a FingerprintViewModel: it shows a welcome message
 * containing the user's alias and drives the fingerprint layout's state from the view model's icon
 * LiveData. Dirty bit 1 marks a change in that LiveData, bit 2 a new view model and bit 4 the
 * first bind. executeBindings recomputes only what the set bits affect. LiveData changes arrive
 * through onFieldChange because the LiveData is registered as local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.fingerprint2.FingerprintViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FingerprintLoginBinding extends LoginScreenBinding {

	/**
	 * Maps layout view IDs to slots in the bindings array, so views with plain IDs but no binding
	 * expressions still get a slot. The highest slot is 11, which is why mapBindings is asked for
	 * 12 entries.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.marginLeftScreen, 3);
		sViewsWithIds.put(R.id.marginRightScreen, 4);
		sViewsWithIds.put(R.id.iconSyteza, 5);
		sViewsWithIds.put(R.id.notI, 6);
		sViewsWithIds.put(R.id.top, 7);
		sViewsWithIds.put(R.id.fingerPrint, 8);
		sViewsWithIds.put(R.id.iconFingerPrint, 9);
		sViewsWithIds.put(R.id.center, 10);
		sViewsWithIds.put(R.id.login, 11);
	}

	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout fingerprintLayout;
	// runtime
	public long dirtyFlags = -1L;

	public FingerprintLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
	}

	private FingerprintLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 0 to 2 are the tagged views: root layout, fingerprint layout and welcome text.
		// Slots 3 to 11 come from sViewsWithIds and go only to the superclass, which keeps just
		// the welcome text.
		super(bindingComponent, root, 1, (Guideline) bindings[10], (ConstraintLayout) bindings[8], (ImageView) bindings[5], (ImageView) bindings[9], (TextView) bindings[11], (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[6], (Guideline) bindings[7], (TextView) bindings[2]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.fingerprintLayout = (ConstraintLayout) bindings[1];
		this.fingerprintLayout.setTag(null);
		this.welcomeText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String welcomeValue = null;
		LiveData<Integer> iconResId = null;
		FingerprintViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x7L) != 0) {
			// The welcome text depends on the view model but not on its LiveData. A LiveData
			// change alone (flags 0x1) skips this step, and the check further down also skips the
			// text, so the old message stays.
			if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
				String alias = viewModel.userSession.getUser().getAlias();
				welcomeValue = String.format(AppSytezaBase.context.getResources().getString(R.string.fingerprint_welcome), alias);
			}
			if (viewModel != null) {
				iconResId = viewModel.iconLiveData;
			}
			// local field 0 observes the icon live data
			updateLiveDataRegistration(0, iconResId);
			if (iconResId != null) {
				Integer iconRes = iconResId.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Any of the three bits reapplies the state. When there is no view model, null
			// LiveData is passed.
			BindingAdapters.setStateFromLiveData(this.fingerprintLayout, iconResId);
		}
		if (((dirtyFlags & 0x6L)) != 0) {
			TextViewBindingAdapter.setText(this.welcomeText, welcomeValue);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		// Only local field 0 is ever registered, so any other id reports no change. A change with
		// field id 0 sets bit 1 and returns true, which makes ViewDataBinding schedule a rebind.
		if (localFieldId != 0) {
			return false;
		}
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public void setViewModel(@Nullable FingerprintViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(27);
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}


}
