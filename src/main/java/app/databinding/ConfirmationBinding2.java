/*
 * Binds a confirmation screen whose content column holds eight included layouts, each with its own
 * binding, plus a progress view. setViewModel supplies a ConfirmationViewModel. executeBindings
 * hands its eight sub-view-models to the included bindings, and its loadingVisibility LiveData
 * drives the progress view. Pending work is kept as bits in mDirtyFlags: 0x1 to 0x100 come from
 * onFieldChange, 0x200 from setViewModel and 0x400 from invalidateAll. Each executeBindings pass
 * takes and clears those bits and recomputes only what its masks select. It then lets every
 * included binding run its own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.confirmation.ConfirmationViewModel;
import app.confirmation.forms.ConceptConfirmationViewModel;
import app.confirmation.forms.ConfirmationBaseViewModel;
import app.confirmation.forms.ErrorFormViewModel;
import app.confirmation.forms.OngConfirmationViewModel;
import app.confirmation.forms.OngTitleViewModel;
import app.confirmation.forms.OtpInstructionViewModel;
import app.confirmation.forms.OtpTitleViewModel;
import app.confirmation.forms.PinFormViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;

public class ConfirmationBinding2 extends BaseGroupDetailBinding {

    /**
     * Tells mapBindings which views are include tags, and which slot and layout resource each
     * include fills; only entry 1, the content column, has includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings still collects those views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set and is overwritten with 0x400 by the invalidateAll call at the end
     * of the constructor; every read or change happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    
    public ConfirmationBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 14-slot array whose indexes are fixed
        // by sIncludes and sViewsWithIds; slot 0 is the root and slot 1 the content column.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private ConfirmationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type placed in that slot, and the argument order must follow
        // the base constructor's parameters: slots 5 to 12 are the included bindings listed in
        // sIncludes, and slots 2, 3, 4 and 13 are the views from sViewsWithIds. The 9 is the
        // number of observable slots, matching the nine cases in onFieldChange.
        super(bindingComponent, root, 9, (ButtonBaseBinding) bindings[12], (ConfirmationBinding) bindings[9], (ConfirmationDaysBinding) bindings[10], (PeopleListBinding) bindings[7], (PeopleListBaseBinding) bindings[6], (ProfileBaseBinding) bindings[8], (OtpInputBinding) bindings[11], (GroupListBinding) bindings[5], (View) bindings[4], (View) bindings[3], (NestedScrollView) bindings[13], (View) bindings[2]);
        if (this.confirmationButtonGoOnID != null) {
            // Linking each included binding to this one sends its rebind requests through this
            // binding, so the whole tree rebinds in one pass from executeBindings.
            this.confirmationButtonGoOnID.mContainingBinding = this;
        }
        if (this.firstRow != null) {
            this.firstRow.mContainingBinding = this;
        }
        if (this.secondRow != null) {
            this.secondRow.mContainingBinding = this;
        }
        if (this.thirdRow != null) {
            this.thirdRow.mContainingBinding = this;
        }
        if (this.fourthRow != null) {
            this.fourthRow.mContainingBinding = this;
        }
        if (this.fifthRow != null) {
            this.fifthRow.mContainingBinding = this;
        }
        if (this.confirmationOtpID != null) {
            this.confirmationOtpID.mContainingBinding = this;
        }
        if (this.seventhRow != null) {
            this.seventhRow.mContainingBinding = this;
        }
        rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already found the view, so its tag is cleared and left as null.
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        // Stores this binding on the root view, where the data binding library looks it up when
        // asked for the binding of an existing view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first pass, so all views and includes get their
        // initial state even if no view model is ever set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: both masks tested in executeBindings, 0x604 and 0x600,
                // include 0x400, so the work of any overwritten bit is redone anyway.
                mDirtyFlags = 0x400L;
        }
        // Each included binding is invalidated too, so the next pass rewrites every row and not
        // just the views owned here.
        seventhRow.invalidateAll();
        fourthRow.invalidateAll();
        thirdRow.invalidateAll();
        fifthRow.invalidateAll();
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        confirmationOtpID.invalidateAll();
        confirmationButtonGoOnID.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns at the first source of pending work it finds: first this binding's own bits,
        // then each included binding in turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seventhRow.hasPendingBindings()) {
            return true;
        }
        if (fourthRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        if (fifthRow.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (confirmationOtpID.hasPendingBindings()) {
            return true;
        }
        if (confirmationButtonGoOnID.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n sets bit 1 << n, so case 2 sets 0x4 and case 8 sets 0x100. Only fieldId 0 is
        // acted on; any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeFifthRow((ProfileBaseBinding) object, fieldId);
            case 1 :
                return onChangeFourthRow((PeopleListBaseBinding) object, fieldId);
            case 2 :
                return onChangeDetailViewModelPageIndex((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeHeaderView((ButtonBaseBinding) object, fieldId);
            case 4 :
                return onChangeSixthRow((OtpInputBinding) object, fieldId);
            case 5 :
                return onChangeSeventhRow((GroupListBinding) object, fieldId);
            case 6 :
                return onChangeSecondRow((ConfirmationDaysBinding) object, fieldId);
            case 7 :
                return onChangeThirdRow((PeopleListBinding) object, fieldId);
            case 8 :
                return onChangeFirstRow((ConfirmationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The include bits fall outside the 0x604 and 0x600 masks. An include change only marks this
     * binding dirty, and the row itself rebinds in the executeBindingsOn calls at the end.
     */
    private boolean onChangeFifthRow(ProfileBaseBinding FifthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthRow(PeopleListBaseBinding FourthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the only LiveData slot. It holds the model's loadingVisibility, registered in
     * executeBindings, so a new value raises 0x4 and reruns only the progress-view binding.
     */
    private boolean onChangeDetailViewModelPageIndex(MutableLiveData<java.lang.Integer> DetailViewModelPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderView(ButtonBaseBinding HeaderView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthRow(OtpInputBinding SixthRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeventhRow(GroupListBinding SeventhRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRow(ConfirmationDaysBinding SecondRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdRow(PeopleListBinding ThirdRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstRow(ConfirmationBinding FirstRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(ConfirmationViewModel Detail) {
        // Raising 0x200 makes the next pass pull all eight sub-view-models from the new model, or
        // push null to every row when Detail is null.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being updated sets fresh bits and is handled by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConfirmationViewModel detail = this.mDetail;
        // page index (0x4), detail (0x200) or invalidate-all (0x400)
        long pageIndexFlags = 0x604L & dirtyFlags;
        OtpInstructionViewModel viewModelTokenService;
        ConceptConfirmationViewModel viewModelSignatureService;
        OngTitleViewModel viewModelOtpService;
        OtpTitleViewModel viewModelOperationService;
        ErrorFormViewModel viewModelValidationService;
        PinFormViewModel viewModelRetryService;
        ConfirmationBaseViewModel viewModelLogService;
        OngConfirmationViewModel viewModelRequestService;
        MutableLiveData<java.lang.Integer> detailViewModelPageIndex;
        if (pageIndexFlags != 0L) {
            // Sub-view-models are read only when the model changed or a full refresh is pending. A
            // page-index change alone (dirtyFlags 0x4) leaves them null, but they are not pushed
            // then, because the row setters below need 0x600.
            if ((dirtyFlags & 0x600L) != 0L && detail != null) {
                viewModelTokenService = detail.tokenService;
                viewModelSignatureService = detail.signatureService;
                viewModelOtpService = detail.otpService;
                viewModelOperationService = detail.operationService;
                viewModelValidationService = detail.validationService;
                viewModelRetryService = detail.retryService;
                viewModelLogService = detail.logService;
                viewModelRequestService = detail.requestService;
            } else {
                viewModelRequestService = null;
                viewModelTokenService = null;
                viewModelSignatureService = null;
                viewModelLogService = null;
                viewModelOtpService = null;
                viewModelOperationService = null;
                viewModelValidationService = null;
                viewModelRetryService = null;
            }
            if (detail != null) {
                detailViewModelPageIndex = detail.loadingVisibility;
            } else {
                detailViewModelPageIndex = null;
            }
            // Registering slot 2 on each pass moves the observer from the previous model's
            // LiveData to the current one; passing null when there is no model ends the
            // observation.
            updateLiveDataRegistration(2, detailViewModelPageIndex);
            if (detailViewModelPageIndex != null) {
                // The returned value is discarded; bindVisibility below receives the LiveData
                // itself.
                detailViewModelPageIndex.getValue();
            }
        } else {
            detailViewModelPageIndex = null;
            viewModelRequestService = null;
            viewModelTokenService = null;
            viewModelSignatureService = null;
            viewModelLogService = null;
            viewModelOtpService = null;
            viewModelOperationService = null;
            viewModelValidationService = null;
            viewModelRetryService = null;
        }
        // When detail is null, every row receives null here, which clears what the previous model
        // had bound.
        if ((dirtyFlags & 0x600L) != 0) {
            this.confirmationButtonGoOnID.setViewModel(viewModelLogService);
            this.firstRow.setViewModel(viewModelValidationService);
            this.secondRow.setDays(viewModelRetryService);
            this.thirdRow.setViewModel(viewModelOtpService);
            this.fourthRow.setPerson(viewModelOperationService);
            this.fifthRow.setProfile(viewModelRequestService);
            this.confirmationOtpID.setState(viewModelTokenService);
            this.seventhRow.setViewModel(viewModelSignatureService);
        }
        if (pageIndexFlags != 0L) {
            // Runs for page-index changes, model changes and full refreshes alike, since
            // pageIndexFlags covers 0x4, 0x200 and 0x400.
            BindingAdapters.bindVisibility(this.progressView, detailViewModelPageIndex);
        }
        // These calls run on every pass, whatever bits were set; an included binding does work
        // only if it has pending changes of its own.
        executeBindingsOn(this.seventhRow);
        executeBindingsOn(this.fourthRow);
        executeBindingsOn(this.thirdRow);
        executeBindingsOn(this.fifthRow);
        executeBindingsOn(this.firstRow);
        executeBindingsOn(this.secondRow);
        executeBindingsOn(this.confirmationOtpID);
        executeBindingsOn(this.confirmationButtonGoOnID);
    }
    
    static {
        // Sized 14 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sViewsWithIds = new SparseIntArray();
        // The three arrays under entry 1 are parallel: the layout at position i is bound into slot
        // indexes[i] with layoutIds[i], so confirmation_otp goes to slot 11, the OtpInputBinding
        // cast in the constructor. Reordering one array without the others would put a binding of
        // the wrong type in a slot and fail that cast.
        sIncludes.layouts[1] = new String[] {"confirmation_register_users", "confirmation_no_register_users", "confirmation_erroneus_user", "confirmation_ong", "confirmation_commissions", "confirmation_days", "confirmation_otp", "confirmation_button_go_on"};
        sIncludes.indexes[1] = new int[] {5, 6, 7, 8, 9, 10, 11, 12};
        sIncludes.layoutIds[1] = new int[] {R.layout.confirmation_register_users,
            R.layout.confirmation_no_register_users, R.layout.confirmation_erroneus_user,
            R.layout.confirmation_ong, R.layout.confirmation_commissions,
            R.layout.confirmation_days, R.layout.confirmation_otp,
            R.layout.confirmation_button_go_on};
        // Slots 2, 3 and 4 are the plain views passed to the base constructor, and slot 13 is the
        // NestedScrollView.
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.progress_bar_conf, 3);
        sViewsWithIds.put(R.id.confirmation_title_oper, 4);
        sViewsWithIds.put(R.id.scrollView, 13);
    }
}
