/*
 * Binds a DetailOperationViewModel onto a view and several text views held by
 * OperationBaseBinding. setOperation stores the model, sets bit 0x1 and requests a rebind. When
 * bit 0x1 or 0x2 is set, executeBindings reads the reason text, the date and the status of the
 * first detail of the model's MultipleOperation. It also chooses a title string and the visibility
 * of statusIcon, and then writes all of them out. The companion viewIndices table tells the mapper
 * where the three views located by id belong, and construction tags the root and calls
 * invalidateAll so that the first frame gets bound.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.operation.detail.action.DetailOperationViewModel
import es.syteza.appbizum.R
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation
import es.syteza.appbizum.util.AppSytezaBase
import java.util.Locale

/**
 * Data binding that shows the reason, date and status of a multiple operation.
 */
class ActivityItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : OperationBaseBinding(
    component, root, 0,
    bindings[5] as View,
    bindings[1] as TextView,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as TextView
) {

    /**
     * mapBindings fills an 8-slot array; slots 5 to 7 are located through the ids listed in
     * viewIndices, and the rest are cast in the order the base class expects.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIndices))

    /**
     * Dirty flags.
     * Bit 0x1 is set when the view model changes, bit 0x2 when every binding has to be recalculated.
     */
    var dirtyFlags = -0x1L
    /**
     * The root layout sits at index 0 and is kept here because the base class does not receive it.
     */
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * Clears the tags of the root and four text views, then stores this binding on the root view
     * under R.id.dataBinding.
     */
    init {
        this.rootLayout.setTag(null)
        this.titleText.setTag(null)
        this.dateText.setTag(null)
        this.amountText.setTag(null)
        this.descriptionText.setTag(null)

        root.setTag(R.id.dataBinding, this)
        invalidateAll()

    }

    override fun hasPendingBindings(): Boolean {
        // Pending while any bit is set; executeBindings resets the field to zero.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigns 0x2 outright, which is enough because executeBindings treats 0x2 as recompute
        // everything.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()

    }

    /**
     * No observable fields are registered, so changes inside the model's LiveData appear only
     * after setOperation or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, variableId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 0x1 under the lock, notifies property id 27 and schedules executeBindings.
     */
    override fun setOperation(operation: DetailOperationViewModel?) {
        mOperation = operation
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun executeBindings() {
        var nameText: String? = null
        var nameText1: String? = null
        var isNullReceiver = false
        var isOngOperation = false
        var dateText: String? = null
        var visibility = View.VISIBLE
        var textCloseFount: String? = null
        var dirtyFlagsLocal: Long
        // Copies and clears the flags in one locked step, so a setter running during binding leads
        // to another pass.
        synchronized(this) { dirtyFlagsLocal = dirtyFlags; dirtyFlags = 0x0L }
        val operation = this.operation
        if (dirtyFlagsLocal and 0x3L != 0L) {
            if (operation != null) {
                nameText = operation.reasonText
                // Requires operation.value to be a MultipleOperation whose first detail is a
                // SimpleOperation; otherwise the assertion, the index or the cast throws.
                val viewModelOperationValue =
                    operation.operation.value!! as MultipleOperation
                val simpleOperation =
                    viewModelOperationValue.details[0] as SimpleOperation
                val status = simpleOperation.status
                // Known codes map to string resources, and PENDIENTEA and PENDIENTE share one.
                when (status) {
                    "PENDIENTEA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_pending)
                    "PENDIENTE" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_pending)
                    "ACEPTADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_accepted)
                    "RECHAZADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_error)
                    "DEVUELTA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_returnM)
                    "CANCELADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_cancel)
                    "ANULADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_null)
                    "CADUCADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_expired)
                    "DENEGADA" -> nameText1 =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_reject)
                    else -> {
                        // Reads the same first detail again, so the result equals status. Any
                        // other code is shown lower-cased with a capital first letter, so
                        // "EN_CURSO" becomes "En_curso".
                        val viewModelOperationStatus =
                            operation.operation.value!! as MultipleOperation
                        val simpleOperationStatus =
                            viewModelOperationStatus.details[0] as SimpleOperation
                        val statusStatus = simpleOperationStatus.status
                        nameText1 =
                            statusStatus.lowercase(Locale.ROOT).capitalize()
                    }
                }
                dateText = operation.operationDate
                // hasFytField decides whether statusIcon is shown, and isOngOperation chooses
                // between the campaign title and the reason title.
                isNullReceiver = operation.hasFytField()
                isOngOperation = operation.isOngOperation()
            } else {
                // With no model isOngOperation also stays false, so the title falls back to the
                // reason string and the icon is GONE.
                isNullReceiver = false
                nameText1 = null
                dateText = null
            }
            val isContainsReason: Boolean = isNullReceiver
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (isContainsReason) 0x8L else 0x4L)
            }

            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (isOngOperation) 0x20L else 0x10L)
            }

            visibility = if (isNullReceiver) View.VISIBLE else View.GONE
            // The strings come from titleText's own resources, not from the global application
            // context used for the status labels.
            textCloseFount =
                if (isOngOperation) this.titleText.resources.getString(R.string.detail_activities_campaign) else this.titleText.resources.getString(
                    R.string.detail_activities_reason
                )
        }
        // titleText receives the title, dateText the reason text, amountText the date and
        // descriptionText the status label.
        if (dirtyFlagsLocal and 0x3L != 0L) {
            this.statusIcon.setVisibility(visibility)
            TextViewBindingAdapter.setText(this.titleText, textCloseFount)
            TextViewBindingAdapter.setText(this.dateText, nameText)
            TextViewBindingAdapter.setText(this.amountText, dateText)
            TextViewBindingAdapter.setText(this.descriptionText, nameText1)
        }
    }

    /**
     * Maps three layout ids to slots 5, 6 and 7. It is filled in the companion initializer, before
     * the public constructor can pass it to mapBindings.
     */
    companion object {
        val viewIndices: SparseIntArray = SparseIntArray()

        init {
            viewIndices.put(R.id.additional_content, 5)
            viewIndices.put(R.id.titleItemDate, 6)
            viewIndices.put(R.id.titleItemStatus, 7)
        }
    }
}
