/*
 * Binds a SimpleOperationViewModel onto a row made of one button, one image and three text views
 * held by ModelButtonBaseBinding. setSummaryModel stores the model, sets bit 0x1 and requests a
 * rebind; executeBindings later takes and clears the flags under the object lock. It then derives
 * the status label, initials, avatar and button visibility from the model's current operation and
 * writes them to the views. Views are written only when bit 0x1 or 0x2 was set. Construction tags
 * the root and calls invalidateAll so that the first frame gets bound.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.operation.detail.SimpleOperationViewModel
import com.google.android.material.button.MaterialButton
import es.syteza.appbizum.R
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation
import es.syteza.appbizum.util.AppSytezaBase
import java.util.Locale

/**
 * Data binding that shows the receiver, status and avatar of a simple operation,
 * and the action button when the operation can be cancelled ("ANULAR").
 */
class ActionItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : ModelButtonBaseBinding(
    component, root, 0,
    bindings[5] as MaterialButton,
    bindings[1] as ImageView,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView
) {

    /**
     * mapBindings collects 6 views from the inflated layout, in the order the primary constructor
     * casts them: 0 is the root layout, 1 the avatar image, 2 to 4 the text views and 5 the
     * button.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null))

    /**
     * Dirty flags.
     * Bit 0x1 is set when the view model changes, bit 0x2 when every binding has to be recalculated.
     */
    var dirtyFlags = -0x1L
    /**
     * The root ConstraintLayout sits at index 0 of the mapped array and is not passed to the base
     * class.
     */
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * Clears the tags of the bound views, then stores this binding on the root view under
     * R.id.dataBinding.
     */
    init {
        this.actionButton.setTag(null)
        this.avatarImage.setTag(null)
        this.rootLayout.setTag(null)
        this.nameText.setTag(null)
        this.detailText.setTag(null)
        this.amountText.setTag(null)

        root.setTag(R.id.dataBinding, this)
        // Replaces the initial all-ones flags with 0x2 and requests the first rebind.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Pending while any bit is set; executeBindings resets the field to zero.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, so an earlier 0x1 is dropped; this loses nothing because 0x2 on
        // its own makes executeBindings recompute every view.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()

    }

    /**
     * No observable fields are registered, so changes inside the model's LiveData show only after
     * a rebind from setSummaryModel or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObject: Any?, variableId: Int): Boolean {
        return false
    }

    /**
     * Notifies property id 27 to listeners and schedules executeBindings through the base class.
     */
    override fun setSummaryModel(model: SimpleOperationViewModel?) {
        mSummaryModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun executeBindings() {
        var contactName: String? = null
        var operationStatus: String? = null
        var iconUrl: String? = null
        var avatarDrawable: Drawable? = null
        var dirtyFlagsLocal: Long
        var hasActionsToRender = false
        var dynamicActionsVisibility = View.VISIBLE
        // Flags are copied and cleared in one locked step, so a setter called during binding sets
        // a fresh bit and causes another pass.
        synchronized(this) { dirtyFlagsLocal = dirtyFlags; dirtyFlags = 0x0L }

        val summary = this.summaryModel
        // With a null model every value keeps its initial null or false, so the texts and avatar
        // are cleared and the button is hidden.
        if (dirtyFlagsLocal and 0x3L != 0L) {

            if (summary != null) {
                contactName = summary.receiverName
                // operationLiveData must hold a SimpleOperation, otherwise the assertion or the
                // cast throws. Known codes map to string resources, and PENDIENTEA and PENDIENTE
                // share one. Any other code is shown lower-cased with a capital first letter, so
                // "EN_CURSO" becomes "En_curso".
                when ((summary.operationLiveData.value!! as SimpleOperation).status) {
                    "PENDIENTEA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_pending)
                    "PENDIENTE" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_pending)
                    "ACEPTADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_accepted)
                    "RECHAZADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_error)
                    "DEVUELTA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_returnM)
                    "CANCELADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_cancel)
                    "ANULADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_null)
                    "CADUCADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_expired)
                    "DENEGADA" -> operationStatus =
                        AppSytezaBase.context!!.resources.getString(R.string.activities_reject)
                    else -> operationStatus =
                        (summary.operationLiveData.value!! as SimpleOperation).status.lowercase(Locale.ROOT).capitalize()
                }

                val alias = summary.receiverName

                // With an alias, iconUrl takes the first two characters upper-cased, so "maria"
                // gives "MA". Without one it is empty.
                if (summary.hasReceiverAlias()) {
                    iconUrl = alias.substring(0, 2).uppercase(Locale.ROOT)
                } else {
                    iconUrl = ""
                }

                // True only when the actions list is non-empty and contains "ANULAR".
                hasActionsToRender = if ((summary.operationLiveData.value!! as SimpleOperation).actionsList != null && !(summary.operationLiveData.value!! as SimpleOperation).actionsList.isNullOrEmpty()) {
                    (summary.operationLiveData.value!! as SimpleOperation).actionsList!!.contains(
                        "ANULAR"
                    )
                } else {
                    false
                }
                // The avatar follows the same alias check as the initials: the contact avatar when
                // there is an alias, the unknown avatar otherwise.
                if (summary.hasReceiverAlias()) {
                    avatarDrawable =
                        ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_contacto_large)
                } else {
                    avatarDrawable = ContextCompat.getDrawable(AppSytezaBase.context!!, R.mipmap.avatar_desconocido)
                }
            } else {
                hasActionsToRender = false
            }
            val hasActions: Boolean = hasActionsToRender
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (hasActions) 0x8L else 0x4L)
            }
            // Without a model hasActionsToRender stays false, so the button is GONE.
            dynamicActionsVisibility = if (hasActions) View.VISIBLE else View.GONE
        }
        // nameText receives the status label, detailText the initials and amountText the receiver
        // name.
        if (dirtyFlagsLocal and 0x3L != 0L) {
            this.actionButton.setVisibility(dynamicActionsVisibility)
            TextViewBindingAdapter.setText(this.nameText, operationStatus)
            TextViewBindingAdapter.setText(this.detailText, iconUrl)
            TextViewBindingAdapter.setText(this.amountText, contactName)
            this.avatarImage.setImageDrawable(avatarDrawable)
        }
    }
}
