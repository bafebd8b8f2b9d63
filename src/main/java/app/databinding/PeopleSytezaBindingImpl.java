/*
 * Binds a concept confirmation panel from a ConceptConfirmationViewModel. setViewModel stores the
 * model, sets bit 0 and requests a rebind. executeBindings copies its labels, concept and hint
 * into text views, builds a formatted amount string through the application context, and hides the
 * content layout when the model is not enabled. Only the RecyclerView in slot 6 is found by id,
 * and nothing is observed, so model changes appear only after another setViewModel or
 * invalidateAll.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;
import app.confirmation.forms.ConceptConfirmationViewModel;
import app.groups.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public class PeopleSytezaBindingImpl extends GroupListBinding  {

    /**
     * Only list_people_syteza is located by id, into slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.list_people_syteza, 6);
    }

    public PeopleSytezaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PeopleSytezaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots are passed; the RecyclerView from slot 6 is bound by no
        // expression, so its tag is not cleared below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone satisfies mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ConceptConfirmationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 27, the same id the other viewModel setters in this package notify.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabled = false;
        int contentLayoutVisibility = 0;
        java.lang.String amountText = null;
        java.lang.String viewModelForTheConceptLabel = null;
        java.lang.String viewModelOfLabel = null;
        java.lang.String viewModelConcept = null;
        java.lang.String viewModelHint = null;
        ConceptConfirmationViewModel viewModel = this.viewModel;

        // With a null view model, the texts are set to null and enabled stays false, so the
        // content layout becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                    viewModelForTheConceptLabel = viewModel.conceptLabel;
                    // Both labels go through checkNotNullExpressionValue and must therefore be
                    // non-null when a view model is bound; concept and hint are not checked.
                    Intrinsics.checkNotNullExpressionValue(viewModelForTheConceptLabel, "forTheConceptLabel");
                    viewModelOfLabel = viewModel.ofLabel;
                    Intrinsics.checkNotNullExpressionValue(viewModelOfLabel, "ofLabel");
                    viewModelConcept = viewModel.concept;
                    viewModelHint = viewModel.conceptValue;
                    // formatAmount turns viewModel.value into the text that becomes the single
                    // format argument of confirmation_register_users_amount.
                    java.lang.String amountEuro = BindingAdapters.formatAmount(viewModel.value);
                    AppSytezaBase instance = AppSytezaBase.instance;
                    Context context = AppSytezaBase.context;
                    // The static AppSytezaBase.context must be set before the first rebind with a
                    // view model, or checkNotNull throws.
                    Intrinsics.checkNotNull(context);
                    amountText = context.getString(R.string.confirmation_register_users_amount, amountEuro);
                    Intrinsics.checkNotNullExpressionValue(amountText, "AppSytezaBase.context!!.g\u2026_users_amount,amountEuro)");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A disabled model gives GONE; an enabled one keeps the default 0, which is
            // View.VISIBLE.
            if (!viewModelEnabled) {
                contentLayoutVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The amount string goes to titleView, the hint to subtitleView, the concept label to
            // amountView, the concept to emptyView and the of-label to footerView.
            TextViewBindingAdapter.setText(this.titleView, amountText);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelHint);
            TextViewBindingAdapter.setText(this.amountView, viewModelForTheConceptLabel);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.emptyView, viewModelConcept);
            TextViewBindingAdapter.setText(this.footerView, viewModelOfLabel);
        }
    }
    // bit 0: viewModel set, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
