package app.ui.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.ContentFrameBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import es.syteza.appbizum.R
import k.n.b.r_2
import l.c.a.c.i.d_2
import l.c.a.c.i.e

/***
 * Extension of the bottom sheet dialog fragment that defines a dialog that occupies just the bottom
 * part of the screen.
 */
abstract class CustomBottomSheetFragment<ParentInterface : CustomBottomSheetFragment.ParentHost> : e() {

    /**
     * The theme here matches the one M0 returns, so change both together.
     */
    override fun N0(savedInstanceState: Bundle?): Dialog {
        return d_2(m(), R.style.Theme_Syteza_CustomBottomSheetDialog).also {
            // Each time the dialog is shown, the listener passes STATE_EXPANDED to the sheet's
            // behavior.
            it.setOnShowListener(ExpandOnShowListener(it))
        }
    }

    /**
     * Inflates the base dialog layout, wires its dismiss action and adds the content view to its
     * container.
     */
    override fun Z(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = k.l.e.c<ContentFrameBinding>(
            inflater,
            R.layout.fragment_base_custom_dialog,
            container,
            false
        )
        dataBinding.viewModel = object : DismissListener {
            override fun onDismissRequest() {
                // The qualified this is required: a bare this would be the anonymous listener.
                this@CustomBottomSheetFragment.R0()
            }
        }
        // The content is built against the outer container but added to the binding's own
        // container.
        dataBinding.container.addView(createContentView(inflater, container))
        return dataBinding.f
    }

    override fun b0() {
        super.b0()
        onViewDestroyed()
    }

    /***
     * Function invoked from [b0], after the superclass call.
     */
    open fun onViewDestroyed() {}

    override fun M0(): Int {
        return R.style.Theme_Syteza_CustomBottomSheetDialog
    }

    /**
     * Creates the content view for this dialog.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Convenience function to show this dialog.
     *
     * @param caller The caller that is showing this dialog. It must implement [ParentHost], either
     * be an activity or a fragment.
     */
    fun show(caller: ParentInterface) {
        // parentType is only set here, so calling getParentListener on an instance not shown
        // through show throws on the unset lateinit field.
        parentType = caller.javaClass
        // Every subclass is added under the same "dialog" tag.
        Q0(caller.getParentFragmentManager(), "dialog")
    }

    fun getParentListener(): ParentInterface {
        // Matches by simple class name, so a subclass of parentType fails and a same-named class
        // from another package matches; g() must not be null.
        return if (g()!!::class.simpleName == parentType.simpleName) {
            g() as ParentInterface // Check if parent is activity of type parentType
        } else {
            // The first fragment whose simple name matches is returned.
            for (fragment in C().M()) {
                if (fragment::class.simpleName == parentType.simpleName) {
                    return fragment as ParentInterface
                }
            }
            throw IllegalStateException("Either the parent fragment or activity must implement the parent interface")
        }
    }

    private class ExpandOnShowListener(private val dialog: d_2) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // this.dialog is used because the DialogInterface parameter has no findViewById; the
            // cast throws if that view is missing or not a FrameLayout.
            val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.G(bottomSheet)
            behavior.L(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    interface ParentHost {
        fun getParentFragmentManager(): r_2
    }

    interface DismissListener {
        fun onDismissRequest()
    }

    /**
     * The type of the dialog's parent, either an activity or a caller fragment.
     */
    lateinit var parentType: Class<*>
}
