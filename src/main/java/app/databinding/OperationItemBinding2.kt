/*
 * Binds a DetailOperationViewModel onto a row of initials, avatar, direction arrow, amount and
 * sender name, using the views held by ParticipantBinding. setViewModel stores the model, sets bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the flags, and when bit 0x1 or
 * 0x2 is set it reads the MultipleOperation in the model's operation LiveData and its first
 * detail. From these it picks the texts, the avatar and the arrow, then writes all six views.
 * viewIndices tells the mapper where two views located by id go in the 9-slot array.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.groups.BindingAdapters
import app.operation.detail.action.DetailOperationViewModel
import es.syteza.appbizum.R
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation
import es.syteza.appbizum.util.AppSytezaBase
import java.util.Locale

/**
 * Data binding that shows the amount, avatar, direction arrow and participant names of a multiple operation.
 */
class OperationItemBinding2 private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : ParticipantBinding(
    component, root, 0,
    bindings[2] as TextView,
    bindings[4] as ImageView,
    bindings[7] as ImageView,
    bindings[3] as ImageView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView,
    bindings[5] as TextView,
    bindings[8] as TextView,
    bindings[6] as TextView
) {

    /**
     * mapBindings fills 9 slots, and slots 7 and 8 are found by the ids imageView2 and textView5.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIndices))

    /**
     * Dirty flags.
     * Bit 0x1 is set when the view model changes, bit 0x2 when every binding has to be recalculated.
     */
    var dirtyFlags = -0x1L

    /**
     * rootLayout is the base-class property built from slot 0. After the views' tags are cleared,
     * the root keeps this binding under R.id.dataBinding.
     */
    init {
        this.titleView.setTag(null)
        this.avatarView.setTag(null)
        this.checkIcon.setTag(null)
        this.rootLayout.setTag(null)
        this.nameView.setTag(null)
        this.statusView.setTag(null)
        this.shareView.setTag(null)

        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright, which makes executeBindings recompute every view.
            dirtyFlags = 0x2L
        }
        requestRebind()

    }

    /**
     * No observable fields are registered, so LiveData changes show only after setViewModel or
     * invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObject: Any, variableId: Int): Boolean {
        return false
    }

    override fun setViewModel(viewModel: DetailOperationViewModel?) {
        // Sets bit 0x1 under the lock, notifies property id 27 and schedules executeBindings.
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        var isSender = false
        var viewModelReceiver: String? = null
        var receiver: String? = null
        var senderName: String? = null
        var amount: String? = null
        var drawable: Drawable? = null
        var dRight: Drawable? = null
        // Copying and clearing together means a setter called meanwhile triggers another pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0x0L
        }
        val viewModelLocal = this.viewModel
        if (dirtyFlagsLocal and 0x3L != 0L) {
            if (viewModelLocal != null) {
                // Request-type operations take the first detail's receiver alias and others take
                // its sender alias. Either way the value must be a MultipleOperation whose
                // details[0] is a SimpleOperation.
                val viewModelSender: String = if (viewModelLocal.isRequestType()) {
                    val viewModelOperationValue =
                        viewModelLocal.operation.value!! as MultipleOperation
                    val simpleOperation =
                        viewModelOperationValue.details[0] as SimpleOperation
                    simpleOperation.recieverAlias!!
                } else {
                    val viewModelOperationValue =
                        viewModelLocal.operation.value!! as MultipleOperation
                    val simpleOperation =
                        viewModelOperationValue.details[0] as SimpleOperation
                    simpleOperation.senderAlias
                }

                // Keeps the first two characters upper-cased, so "juan" gives "JU".
                viewModelReceiver = viewModelSender.substring(0, 2).uppercase(Locale.ROOT)
                senderName = viewModelLocal.senderName
                // statusView is blank for ONG, multiple or empty-alias operations; otherwise it
                // shows the sender name's first two characters upper-cased.
                if (viewModelLocal.isOngOperation() || viewModelLocal.isMultipleOperation() || viewModelLocal.hasEmptyReceiverAlias()) {
                    receiver = ""
                } else {
                    receiver =
                        viewModelLocal.senderName.substring(0, 2).uppercase(Locale.ROOT)
                }

                // The order of checks matters: an operation that is both multiple and ONG gets
                // avatar_multiple.
                if (viewModelLocal.isMultipleOperation()) {
                    drawable = ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_multiple)
                } else if (viewModelLocal.isOngOperation()) {
                    drawable = ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_ong)
                } else if (viewModelLocal.hasEmptyReceiverAlias()) {
                    drawable = ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_desconocido)
                } else {
                    drawable = ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_contacto_default)
                }

                val viewModelOperationValue =
                    viewModelLocal.operation.value!! as MultipleOperation
                // Appends " €" to whatever BindingAdapters.formatAmount returns.
                val multipleIcon = BindingAdapters.formatAmount(viewModelOperationValue.amount) + " €"
                amount = multipleIcon

                val operationType = (viewModelLocal.operation.value!! as MultipleOperation).type
                // Types "SS" and "RR" select the right arrow. Every other type selects the left
                // arrow, and so does a null model, because isSender stays false.
                isSender = operationType == "SS" || operationType == "RR"
            }
            dirtyFlagsLocal = dirtyFlagsLocal or (if (isSender) 0x8L else 0x4L)

            if (isSender) {
                dRight = AppCompatResources.getDrawable(checkIcon.context, R.drawable.flecha_derecha)
            } else {
                dRight = AppCompatResources.getDrawable(checkIcon.context, R.drawable.flecha_izquierda)
            }
        }
        // titleView receives the amount, nameView the alias initials, statusView the sender
        // initials and shareView the sender name.
        if (dirtyFlagsLocal and 0x3L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, amount)
            this.avatarView.setImageDrawable(drawable)
            this.checkIcon.setImageDrawable(dRight)
            TextViewBindingAdapter.setText(this.nameView, viewModelReceiver)
            TextViewBindingAdapter.setText(this.statusView, receiver)
            TextViewBindingAdapter.setText(this.shareView, senderName)
        }
    }

    /**
     * Maps the ids imageView2 and textView5 to slots 7 and 8 of the mapped array.
     */
    companion object {
        val viewIndices: SparseIntArray =
            SparseIntArray().apply { this.put(R.id.imageView2, 7); this.put(R.id.textView5, 8) }
    }
}
