/*
 * Binds one operation row: it reads a MultipleOperationViewModel and its current operation,
 * derives texts, colours, a typeface and end icons, and writes them into six views held by the
 * ConstraintBinding parent. State moves through the mDirtyFlags bit set: setViewModel sets bit 1,
 * invalidateAll sets bit 2, and both ask for a rebind. executeBindings later takes and clears the
 * flags under the same lock and computes every value only when bit 1 or 2 is set. It then adds
 * working bits 4, 8, 16 and 32 to pick which icons to load, and applies everything to the views in
 * one pass. When neither bit 1 nor bit 2 is set, the views are left untouched.
 */
package app.databinding

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.groups.BindingAdapters
import app.scroll.loadmore.MultipleOperationViewModel
import es.syteza.appbizum.R
import es.syteza.appbizum.util.AppSytezaBase
import java.util.Locale

/**
 * Receives the slot array from mapBindings and hands the slots to ConstraintBinding in the order
 * its constructor expects; slots 6 to 9 are the four guidelines, and the rest are the root layout
 * and five TextViews.
 */
class OperationItemBinding internal constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ConstraintBinding(bindingComponent, root, 0, bindings[7] as Guideline?, bindings[8] as Guideline?, bindings[9] as Guideline?, bindings[6] as Guideline?, bindings[0] as ConstraintLayout?, bindings[2] as TextView?, bindings[4] as TextView?, bindings[3] as TextView?, bindings[1] as TextView?, bindings[5] as TextView?) {

    companion object {
        /**
         * Maps the four guideline ids to slots 6 to 9 of the binding array, so mapBindings can
         * place views that are found by id.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline6, 6)
            sViewsWithIds.put(R.id.guideline2, 7)
            sViewsWithIds.put(R.id.guideline4, 8)
            sViewsWithIds.put(R.id.guideline5, 9)
        }
    }

    /**
     * Any set bit counts as pending, including the -1 seen before the first invalidateAll; the
     * read happens under the lock, so it sees writes made from other threads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Asks mapBindings for a 10-slot array, which holds indices 0 to 9, passes null for the
     * include layouts, and then delegates to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
            10, (null), sViewsWithIds)) {
    }

    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh was requested; bits 4 to
     * 32 are only ever set on the local copy inside executeBindings.
     */
    var mDirtyFlags: Long

    init {
        this.mDirtyFlags = -1

        // Clears each bound view's tag once mapping is done and stores this binding on the root
        // under R.id.dataBinding, so it can be retrieved from the view; each non-null assertion
        // throws if the layout lacks that view.
        rootLayout!!.tag = null
        actionView!!.tag = null
        amountView!!.tag = null
        receiverView!!.tag = null
        dateView!!.tag = null
        statusView!!.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all flags with 2 rather than OR-ing; 2 still passes the mask 3 in
            // executeBindings, so every value is recomputed.
            this.mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun setViewModel(viewModel: MultipleOperationViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // OR keeps a pending bit 2 intact, so a full refresh queued earlier is not lost when a
            // view model is set.
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var useTvo = false
        var viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor0 = 0
        var viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor1 = 0
        var textReceiverViewViewModelIsOngRecipientViewModelOperationLiveDataDetails0RecieverAliasViewViewModelOperationLiveDataReasonViewViewModelOperationLiveDataDetails0RecieverId: String? = null
        var bindPymtPayTextView4Points: String? = null
        var textActionViewViewModelOperationLiveDataDetails0SenderAlias: String? = null
        var iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente: Drawable?
        var textAmountViewViewUtilBindingAdaptersGetViewModelOperationLiveDataAmount: String? = null
        var bindMcTvoIsUseTvo: Drawable?
        var amountViewTypeface: Typeface? = null
        var textDateViewBindingAdaptersDateConededornedatesModelCreatedAt: String? = null
        var multipleOperation = false
        // Snapshot and reset happen together under the lock; a setViewModel arriving during this
        // pass sets bit 1 again and schedules another rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Mask 3 covers bits 1 and 2, so either a new view model or invalidateAll triggers the
        // recompute; with a null view model every value keeps its default of null, 0 or false, and
        // the views are later cleared to those defaults.
        if (dirtyFlags and 3 != 0L) {
            if (viewModel != null) {
                // Throws if the LiveData holds no operation yet; the branches below also read
                // details[0], so the operation must carry at least one detail.
                val operation = viewModel.operationLiveData.value!!
                val operationState = viewModel.operationState
                // Amount colour depends on the operation type; some types are only highlighted once accepted
                viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor0 = when (operationState.ordinal) {
                    // Example: ordinal 4 with a first-detail status of ACEPTADA gives
                    // colorPrimary, and any other status gives grey; an ordinal outside 0 to 11
                    // leaves colour 0, a fully transparent text colour.
                    2, 4, 8 -> if (operation.details[0].status == "ACEPTADA") {
                        ContextCompat.getColor(AppSytezaBase.context!!, R.color.colorPrimary)
                    } else {
                        ContextCompat.getColor(AppSytezaBase.context!!, R.color.grey)
                    }
                    0, 5, 7, 10 -> ContextCompat.getColor(AppSytezaBase.context!!, R.color.grey)
                    1, 3, 6, 9, 11 -> ContextCompat.getColor(AppSytezaBase.context!!, R.color.colorPrimaryDark)
                    else -> 0
                }
                // Accepted rows get the regular weight of the font and other rows get the black
                // weight; a null result from getFont throws here.
                if (viewModel.isAcceptedState) {
                    amountViewTypeface = ResourcesCompat.getFont(AppSytezaBase.context!!, R.font.muli_regular)!!
                } else {
                    amountViewTypeface = ResourcesCompat.getFont(AppSytezaBase.context!!, R.font.muli_black)!!
                }
                // Each ordinal fills one string resource; ordinals 2, 3 and 5 fall back to the
                // formatted receiver id when the alias is null, 6 always uses the formatted id,
                // and 7 to 11 use fixed texts without a name.
                textActionViewViewModelOperationLiveDataDetails0SenderAlias = when (operationState.ordinal) {
                    0, 1 -> String.format(AppSytezaBase.context!!.resources.getString(R.string.activities_requestToMe_name),
                            operation.details[0].senderAlias)
                    2, 3 -> {
                        val receiverAlias = operation.details[0].recieverAlias
                                ?: BindingAdapters.formatReceiverId(operation.details[0].recieverId)
                        String.format(AppSytezaBase.context!!.resources.getString(R.string.activities_iRequestTo_name), receiverAlias)
                    }
                    4 -> String.format(AppSytezaBase.context!!.resources.getString(R.string.activities_recieveFrom_name),
                            operation.details[0].senderAlias)
                    5 -> {
                        val receiverAlias = operation.details[0].recieverAlias
                                ?: BindingAdapters.formatReceiverId(operation.details[0].recieverId)
                        String.format(AppSytezaBase.context!!.resources.getString(R.string.activities_iSendTo_name), receiverAlias)
                    }
                    6 -> String.format(AppSytezaBase.context!!.resources.getString(R.string.activities_iSendTo_name),
                            BindingAdapters.formatReceiverId(operation.details[0].recieverId))
                    7 -> AppSytezaBase.context!!.resources.getString(R.string.activities_iSendONG_name)
                    8, 9 -> AppSytezaBase.context!!.resources.getString(R.string.activities_iRequestToSeveral)
                    10, 11 -> AppSytezaBase.context!!.resources.getString(R.string.activities_iSendToSeveral)
                    else -> ""
                }
                // With the "fyt" feature on, look for a FyT = 1 extra field in any detail
                if (viewModel.repository.getBoolean("fyt")) {
                    val extraFields = operation.details.firstOrNull { !it.extraFields.isNullOrEmpty() }?.extraFields
                    // The scan runs only when some detail has extraFields, skips details without
                    // them, and stops at the first FyT = 1 match.
                    if (!(extraFields == null || extraFields.isEmpty())) {
                        outer@ for (detail in operation.details) {
                            // The elvis continue skips details whose extraFields is null, so only
                            // details that have a list are inspected.
                            for (extra in detail.extraFields ?: continue) {
                                if (extra.name == "FyT" && extra.value == "1") {
                                    useTvo = true
                                    break@outer
                                }
                            }
                        }
                    }
                }
                val amount = BindingAdapters.formatAmount(operation.amount)
                textAmountViewViewUtilBindingAdaptersGetViewModelOperationLiveDataAmount = when (operationState.ordinal) {
                    // The sign follows the ordinal: for a formatted amount of 12,50, ordinal 3
                    // yields "+12,50 €" and ordinal 6 yields "-12,50 €"; unknown ordinals give an
                    // empty text.
                    0, 1, 5, 6, 7, 10, 11 -> "-" + amount + " \u20ac"
                    2, 3, 4, 8, 9 -> "+" + amount + " \u20ac"
                    else -> ""
                }
                // Multiple operations show no status text. Unlisted statuses are lowercased with
                // Locale.ROOT and their first letter is upper-cased, so EN_CURSO becomes En_curso;
                // a null status reaching that branch throws.
                if (!viewModel.isMultipleOperation) {
                    val status = operation.details[0].status
                    bindPymtPayTextView4Points = when (status) {
                        "ACEPTADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_accepted)
                        "ANULADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_null)
                        "CADUCADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_expired)
                        "CANCELADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_cancel)
                        "DENEGADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_reject)
                        "DEVUELTA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_returnM)
                        "PENDIENTE", "PENDIENTEA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_pending)
                        "RECHAZADA" -> AppSytezaBase.context!!.resources.getString(R.string.activities_error)
                        else -> status!!.lowercase(Locale.ROOT).capitalize()
                    }
                } else {
                    bindPymtPayTextView4Points = ""
                }
                multipleOperation = viewModel.isMultipleOperation
                if (viewModel.isAcceptedState) {
                    viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor1 = ContextCompat.getColor(AppSytezaBase.context!!, R.color.light)
                } else {
                    viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor1 = ContextCompat.getColor(AppSytezaBase.context!!, R.color.white)
                }
                // ONG recipients show the first detail's receiver alias and throw if it is null;
                // other rows show the operation reason, or "-" when the reason is null or empty.
                if (viewModel.isOngRecipient) {
                    textReceiverViewViewModelIsOngRecipientViewModelOperationLiveDataDetails0RecieverAliasViewViewModelOperationLiveDataReasonViewViewModelOperationLiveDataDetails0RecieverId = operation.details[0].recieverAlias!!
                } else {
                    var viewModelOperationLiveData = operation.reason
                    if (viewModelOperationLiveData == null || viewModelOperationLiveData.isEmpty()) {
                        viewModelOperationLiveData = "-"
                    }
                    textReceiverViewViewModelIsOngRecipientViewModelOperationLiveDataDetails0RecieverAliasViewViewModelOperationLiveDataReasonViewViewModelOperationLiveDataDetails0RecieverId = viewModelOperationLiveData
                }
                // Only the day and month are shown, using the dd/MM pattern passed to formatDate.
                textDateViewBindingAdaptersDateConededornedatesModelCreatedAt = BindingAdapters.formatDate(operation.createdAt, "dd/MM")
            }
            // Bits 8 and 32 record which drawables to load further down, while bits 4 and 16 mark
            // the other branches and are not read again. Example: dirtyFlags 1 with useTvo true
            // and a single operation becomes 1 or 8 or 16 = 25, so the attachment icon is loaded
            // and the multiple-operation icon is not.
            if (useTvo) {
                dirtyFlags = dirtyFlags or 8
            } else {
                dirtyFlags = dirtyFlags or 4
            }
            if (dirtyFlags and 3 != 0L) {
                if (multipleOperation) {
                    dirtyFlags = dirtyFlags or 32
                } else {
                    dirtyFlags = dirtyFlags or 16
                }
            }
        }
        // The attachment icon variant follows isAcceptedState; the view model null check keeps the
        // icon null when no model is bound.
        if (dirtyFlags and 8 != 0L && viewModel != null) {
            if (viewModel.isAcceptedState) {
                bindMcTvoIsUseTvo = AppSytezaBase.context!!.getDrawable(R.mipmap.icon_adjunto_pasado)
            } else {
                bindMcTvoIsUseTvo = AppSytezaBase.context!!.getDrawable(R.mipmap.icon_adjunto_pendiente)
            }
        } else {
            bindMcTvoIsUseTvo = null
        }
        if (dirtyFlags and 32 != 0L && viewModel != null) {
            if (viewModel.isAcceptedState) {
                iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente = AppSytezaBase.context!!.getDrawable(R.mipmap.icon_movmultiple_pasado)
            } else {
                iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente = AppSytezaBase.context!!.getDrawable(R.mipmap.icon_mov_multiple_pendiente)
            }
        } else {
            iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente = null
        }
        // Resets each icon whose condition is false after a recompute, and resets both icons when
        // no recompute ran; either way, the values are only applied inside the mask 3 block below.
        if (dirtyFlags and 3 != 0L) {
            if (!useTvo) {
                bindMcTvoIsUseTvo = null
            }
            if (!multipleOperation) {
                iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente = null
            }
        } else {
            bindMcTvoIsUseTvo = null
            iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente = null
        }
        // All views are written in one pass, only after a recompute; the background uses the light
        // or white colour chosen earlier, and the amount text uses the per-ordinal colour.
        if (dirtyFlags and 3 != 0L) {
            this.rootLayout!!.background = ColorDrawable(viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor1)
            // The multiple-operation icon goes at the end of the action text and the attachment
            // icon at the end of the receiver text; a null drawable leaves that end slot empty.
            TextViewBindingAdapter.setDrawableEnd(this.actionView!!, iconMcTvoIcon_mov_multiple_pendienteIconMcTvoIcon_mov_multiple_pendienteViewAndroidColorColorLightViewAndroidColorColorWhiteIconMcTvoIcon_movmultiple_pasadoIconMcTvoIcon_mov_multiple_pendiente)
            TextViewBindingAdapter.setText(this.actionView!!, textActionViewViewModelOperationLiveDataDetails0SenderAlias)
            this.amountView!!.setTypeface(amountViewTypeface)
            TextViewBindingAdapter.setText(this.amountView!!, textAmountViewViewUtilBindingAdaptersGetViewModelOperationLiveDataAmount)
            this.amountView!!.setTextColor(viewModelIsAcceptedStateViewActionViewAndroidColorColorPrimaryViewActionViewAndroidColorGreyViewAmountViewAndroidColorColorPrimaryViewAmountViewAndroidColorGreyViewAndroidColor0)
            TextViewBindingAdapter.setDrawableEnd(this.receiverView!!, bindMcTvoIsUseTvo)
            TextViewBindingAdapter.setText(this.receiverView!!, textReceiverViewViewModelIsOngRecipientViewModelOperationLiveDataDetails0RecieverAliasViewViewModelOperationLiveDataReasonViewViewModelOperationLiveDataDetails0RecieverId)
            TextViewBindingAdapter.setText(this.dateView!!, textDateViewBindingAdaptersDateConededornedatesModelCreatedAt)
            TextViewBindingAdapter.setText(this.statusView!!, bindPymtPayTextView4Points)
        }
    }

}
