/*
 * Binds the user-data screen to a UserInfoViewModel. Five text views show the alias, email,
 * account, user id and entity name from the userInfo LiveData, and the progress bar follows
 * loadingVisibility. executeBindings registers observers on both LiveData, as local fields 0 and
 * 1. onFieldChange raises bit 0x1 or 0x2 when one emits, setViewModel raises 0x4 and invalidateAll
 * sets 0x8. Masks 0xD and 0xE then split the work, so a user-info change rewrites only the texts
 * and a loading change updates only the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;
import app.groups.BindingAdapters;
import app.settings.profile.userinfo.UserInfoViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserDataBinding extends UnsubscribeBinding {

	 public static final SparseIntArray sViewsWithIds;
	
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ProgressBar progressBar;
	
	public long dirtyFlags;

	public UserDataBinding(@NonNull final DataBindingComponent _bindingComponent, @NonNull final View _root) {
		// The layout's views are mapped once and handed to the private constructor
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 15, null, sViewsWithIds));
	}

	private UserDataBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
		// A local field count of 2 reserves the two LiveData registration slots used below.
		super(_bindingComponent, _root,2, (TextView) bindings[6], (TextView) bindings[5], (Guideline) bindings[9], (Guideline) bindings[10], (TextView) bindings[2], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[11], (ConstraintLayout) bindings[8], (View) bindings[7]);
		this.dirtyFlags = -1L;
		this.titleText.setTag(null);
		this.bodyText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[1];
		this.progressBar.setTag(null);
		this.alertText.setTag(null);
		this.subtitleText.setTag(null);
		this.buttonText.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            return this.dirtyFlags != 0;
        }
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Returning true tells the base class to rebind. Field id 0 means the whole value changed;
		// any other id or slot is ignored.
		switch (localFieldId) {
			case 0: {
				final MediatorLiveData userInfoData = (MediatorLiveData) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x1L;
					}
					return true;
				}
				return false;
			}
			case 1: {
				final MutableLiveData progressData = (MutableLiveData) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x2L;
					}
					return true;
				}
				return false;
			}
			default:
				return false;
		}
	}

	@Override
	public void setViewModel(final UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
		synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        this.requestRebind();
	}

	@Override
	public void executeBindings() {
		 long dirtyFlags;
		 UserInfoViewModel viewModel;
		 UserInfo userInfo = null;
		 String alias = null;
		 String account = null;
		 String entityName = null;
		 MutableLiveData<Integer> progress = null;
		 String email = null;
		 String userId = null;
		 synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = this.viewModel;

		// Example: if only loadingVisibility emits, dirtyFlags is 0x2. 0xE matches and 0xD does
		// not, so only the progress registration and the progress bar are updated, and the texts
		// keep their values.
		if ((dirtyFlags & (0xFL)) != 0L) {
			if ((dirtyFlags & (0xDL)) != 0L) {
				LiveData<UserInfo> data = null;

				if (viewModel != null)
					data = viewModel.userInfo;

				// The observer is re-registered on every pass that touches these views, so a new
				// view model moves it to the new LiveData. A null view model removes it.
				this.updateLiveDataRegistration(0, data);
				if (data != null) {
					userInfo = data.getValue();
				}

				// A null view model, LiveData or value leaves all five strings null, which clears
				// the texts.
				if (userInfo != null) {
					userId = userInfo.getUserId();
					email = userInfo.getEmail();
					account = userInfo.getAccount();
					entityName = userInfo.getEntityName();
					alias = userInfo.getAlias();
				}
			}

			if ((dirtyFlags & (0xEL)) != 0L) {
				if (viewModel != null)
					progress = viewModel.loadingVisibility;

				this.updateLiveDataRegistration(1, progress);
				if (progress != null) {
					progress.getValue();
				}
			}

		}
		if ((dirtyFlags & 0xDL) != 0L) {
			TextViewBindingAdapter.setText(titleText, alias);
			TextViewBindingAdapter.setText(bodyText, email);
			TextViewBindingAdapter.setText(alertText, account);
			TextViewBindingAdapter.setText(subtitleText, userId);
			TextViewBindingAdapter.setText(buttonText, entityName);
		}

		if ((dirtyFlags & 0xEL) != 0L)
			BindingAdapters.bindVisibility(progressBar, progress);

	}

	static {
		(sViewsWithIds = new SparseIntArray()).put(R.id.toolbarUserData, 7);
		// Slots 7 to 14 hold views found only by id. Slots 0 to 6 are the root, the progress bar
		// and the five bound texts.
		UserDataBinding.sViewsWithIds.put(R.id.title_include, 8);
		UserDataBinding.sViewsWithIds.put(R.id.marginLeft, 9);
		UserDataBinding.sViewsWithIds.put(R.id.marginLeftScreen, 10);
		UserDataBinding.sViewsWithIds.put(R.id.textView9, 11);
		UserDataBinding.sViewsWithIds.put(R.id.textView11, 12);
		UserDataBinding.sViewsWithIds.put(R.id.textView13, 13);
		UserDataBinding.sViewsWithIds.put(R.id.textView19, 14);
	}
	
}
