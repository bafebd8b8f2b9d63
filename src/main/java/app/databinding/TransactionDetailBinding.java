package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.groups.BindingAdapters;
import app.base.BaseViewModel;
import app.operation.detail.action.DetailOperationViewModel;
import app.operation.detail.action.OperationAction;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

/**
 * Binding for the transaction detail screen. Bits 1, 2, 4 and 8 of dirtyFlags come from changes in
 * local field slots 0 to 3. Bit 16 comes from setAccountViewModel, 32 from setOperationViewModel
 * and 64 from invalidateAll.
 */
public class TransactionDetailBinding extends DetailBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final ConstraintLayout detailLayout;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        // Thirteen slots in all; this count has to match the one passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(13);

        String[] list = new String[]{"transaction_detail_item", "detail_operation_simple", "detail_operation_multiple"};
        // Slot 3 (detailLayout) hosts three included layouts. The name, index and id arrays are
        // parallel, so transaction_detail_item lands in slot 7, detail_operation_simple in 8 and
        // detail_operation_multiple in 9. Reordering one array without the others mismatches the
        // casts in the constructor.
        includes.layouts[3] = list;
        includes.indexes[3] = new int[]{7, 8, 9};
        includes.layoutIds[3] = new int[]
                {
                        R.layout.transaction_detail_item,
                        R.layout.detail_operation_simple,
                        R.layout.detail_operation_multiple
                };

        // Views that carry no binding tag are found by these ids and placed in the given slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mToolbar, 5);
        viewIds.put(R.id.progress_bar, 6);
        viewIds.put(R.id.scrollView, 10);
        viewIds.put(R.id.marginLeft, 11);
        viewIds.put(R.id.marginRight, 12);
    }

    public TransactionDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIds));
    }

    private TransactionDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4,
                (AppCompatImageButton) bindings[1],
                (MaterialButton) bindings[4],
                (PeopleSytezaBinding) bindings[9],
                (OperationBaseBinding) bindings[8],
                (ParticipantBinding) bindings[7],
                (View) bindings[5],
                (Guideline) bindings[11],
                (Guideline) bindings[12],
                (View) bindings[6],
                (AppCompatImageButton) bindings[2],
                (NestedScrollView) bindings[10]
        );
        // The tags that located these views are cleared once the views sit in their slots.
        this.backButton.setTag(null);
        this.settleButton.setTag(null);
        if (this.includeHeader != null) {
            this.includeHeader.mContainingBinding = this;
        }
        if (this.includeTitle != null) {
            this.includeTitle.mContainingBinding = this;
        }
        if (this.includeFooter != null) {
            this.includeFooter.mContainingBinding = this;
        }
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (ConstraintLayout) bindings[3];
        this.detailLayout.setTag(null);
        this.closeButton.setTag(null);
        // Stores the binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 64, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock. Changes arriving during binding set fresh
        // bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseViewModel accountModel = this.mAccountViewModel;
        DetailOperationViewModel summaryModel = this.mOperationViewModel;
        Drawable actionDrawable = null;
        MutableLiveData<Integer> loadingBalance = null;

        // 88 = 8 | 16 | 64: the loading value changed, the account model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 88L) != 0L) {
            if (accountModel != null) {
                loadingBalance = accountModel.loadingVisibility;
            }
            // Observes the loading value in slot 3, so its later changes arrive as
            // onFieldChange(3) and set bit 8.
            updateLiveDataRegistration(3, loadingBalance);
            if (loadingBalance != null) {
                loadingBalance.getValue();
            }
        }
        int acceptOperationVisibility;
        int headerVisibility;
        int visibilityForTitle;
        int closeButtonVisibility;
        int settleButtonVisibility;
        // 96 = 32 | 64: the operation model was replaced or everything was invalidated.
        if ((dirtyFlags & 96L) != 0) {
            boolean canAct;
            boolean multiple;
            boolean canAccept;
            boolean isAcceptEnabled;

            if (summaryModel != null) {
                OperationAction action = summaryModel.getAvailableAction();
                isAcceptEnabled = true;
                canAct = action != OperationAction.NONE;
                multiple = summaryModel.isMultipleOperation();
                ArrayList<String> actions = ((SimpleOperation) ((MultipleOperation) summaryModel.operation.getValue())
                        .getDetails().get(0)).getActionsList();
                // Exact, case-sensitive match on the first detail's action list; this alone
                // decides the settle button.
                canAccept = actions.contains("ACEPTAR");
                int actionOrdinal = summaryModel.getAvailableAction().ordinal();
                int iconRes;
                // Chosen by ordinal, so reordering the action enum changes which icon is shown.
                if (actionOrdinal == 0) {
                    iconRes = R.mipmap.icon_rechazar;
                } else if (actionOrdinal == 2) {
                    iconRes = R.drawable.icon_devolver;
                } else {
                    iconRes = R.mipmap.icon_cancelar;
                }
                AppSytezaBase instance = AppSytezaBase.NO_INSTANCE;
                Context context = AppSytezaBase.context;
                actionDrawable = ContextCompat.getDrawable(context, iconRes);
                // Accepting is not offered for the operation states with these ordinals
                int stateOrdinal = summaryModel.getOperationState().ordinal();
                // These are ordinals, so reordering the state enum changes which states hide the
                // close button.
                if (stateOrdinal == 0 || stateOrdinal == 1 || stateOrdinal == 4 || stateOrdinal == 6) {
                    isAcceptEnabled = false;
                }
            } else {
                // Without an operation model the back, close and settle buttons and the header are
                // hidden, and only the title shows.
                canAccept = false;
                canAct = false;
                multiple = false;
                isAcceptEnabled = false;
            }

            if((dirtyFlags & 96L) != 0) {
                dirtyFlags |= canAct ? 256L : 128L;
            }
            if((dirtyFlags & 96L) != 0) {
                dirtyFlags |= multiple ? 16384L | 65536L : 8192L | 32768L;
            }
            if((dirtyFlags & 96L) != 0) {
                dirtyFlags |= canAccept ? 4096L : 2048L;
            }
            if((dirtyFlags & 96L) != 0) {
                dirtyFlags |= isAcceptEnabled ? 1024L : 512L;
            }

            acceptOperationVisibility = canAct ? View.VISIBLE : View.GONE;
            // Header and title are exclusive: a multiple operation shows the header, any other
            // shows the title.
            headerVisibility = multiple ? View.VISIBLE : View.GONE;
            visibilityForTitle = multiple ? View.GONE : View.VISIBLE;
            closeButtonVisibility = isAcceptEnabled ? View.VISIBLE : View.GONE;
            settleButtonVisibility = canAccept ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders only; the apply step uses the same 96 mask, so these zeros never reach
            // a view.
            headerVisibility = 0;
            visibilityForTitle = 0;
            acceptOperationVisibility = 0;
            closeButtonVisibility = 0;
            settleButtonVisibility = 0;
        }

        if ((dirtyFlags & 96) != 0) {
            this.backButton.setVisibility(acceptOperationVisibility);
            this.backButton.setImageDrawable(actionDrawable);
            this.settleButton.setVisibility(settleButtonVisibility);
            this.includeHeader.getRoot().setVisibility(headerVisibility);
            this.includeHeader.setViewModel(summaryModel);
            this.includeTitle.getRoot().setVisibility(visibilityForTitle);
            this.includeTitle.setOperation(summaryModel);
            this.includeFooter.setViewModel(summaryModel);
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 88) != 0) {
            BindingAdapters.bindVisibility(this.divider, loadingBalance);
        }
        // Called on every pass, whatever bits were set.
        executeBindingsOn(this.includeFooter);
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.includeHeader);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the included bindings and slot 3 the loading value. Each marks its own
        // bit only for field id 0; returning false requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeOperationBase((OperationBaseBinding) object, fieldId);
            case 1:
                return onChangeIncludeParticipants((ParticipantBinding) object, fieldId);
            case 2:
                return onChangeIncludeHeader((PeopleSytezaBinding) object, fieldId);
            case 3:
                return onChangeLoadingViewModel((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeOperationBase(OperationBaseBinding includeOperationBase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeParticipants(ParticipantBinding includeParticipants, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeHeader(PeopleSytezaBinding includeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingViewModel(MutableLiveData<?> loadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending work in any included binding also counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) return true;
        }
        if (this.includeFooter.hasPendingBindings()) return true;
        if (this.includeTitle.hasPendingBindings()) return true;
        if (this.includeHeader.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is covered by both masks 88 and 96, so one pass rebinds every view; the
            // includes are invalidated too.
            this.dirtyFlags = 64L;
        }
        this.includeFooter.invalidateAll();
        this.includeTitle.invalidateAll();
        this.includeHeader.invalidateAll();
        requestRebind();
    }


    @Override
    public void setOperationViewModel(DetailOperationViewModel operationViewModel) {
        this.mOperationViewModel = operationViewModel;
        synchronized(this) {
            // Bit 32 recomputes visibilities, the action icon and the include models on the next
            // pass.
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setAccountViewModel(BaseViewModel accountViewModel) {
        this.mAccountViewModel = accountViewModel;
        synchronized(this) {
            // Bit 16 re-reads and re-observes the account model's loading value on the next pass.
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
}
