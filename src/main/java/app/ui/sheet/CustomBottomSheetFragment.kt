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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/***
 * Extension of the bottom sheet dialog fragment that defines a dialog that occupies just the bottom
 * part of the screen.
 */
abstract class CustomBottomSheetFragment<ParentInterface : CustomBottomSheetFragment.ParentHost> : BottomSheetDialogFragment() {

    /**
     * The theme here matches the one getTheme returns, so change both together.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Theme_Syteza_CustomBottomSheetDialog).also {
            // Each time the dialog is shown, the listener passes STATE_EXPANDED to the sheet's
            // behavior.
            it.setOnShowListener(ExpandOnShowListener(it))
        }
    }

    /**
     * Inflates the base dialog layout, wires its dismiss action and adds the content view to its
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ContentFrameBinding>(
            inflater,
            R.layout.fragment_base_custom_dialog,
            container,
            false
        )
        dataBinding.viewModel = object : DismissListener {
            override fun onDismissRequest() {
                // The qualified this is required: a bare this would be the anonymous listener.
                this@CustomBottomSheetFragment.dismiss()
            }
        }
        // The content is built against the outer container but added to the binding's own
        // container.
        dataBinding.container.addView(createContentView(inflater, container))
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    /***
     * Function invoked from [onDestroyView], after the superclass call.
     */
    open fun onViewDestroyed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable("parentType") as? Class<*>)?.let { parentType = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::parentType.isInitialized) outState.putSerializable("parentType", parentType)
    }

    override fun getTheme(): Int {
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
        // parentType is set here and restored after recreation, so calling getParentListener on an
        // instance never shown through show throws on the unset lateinit field.
        parentType = caller.javaClass
        // Every subclass is added under the same "dialog" tag.
        show(caller.getParentFragmentManager(), "dialog")
    }

    fun getParentListener(): ParentInterface {
        // Matches by simple class name, so a subclass of parentType fails and a same-named class
        // from another package matches; g() must not be null.
        return if (activity!!::class.simpleName == parentType.simpleName) {
            activity as ParentInterface // Check if parent is activity of type parentType
        } else {
            // The first fragment whose simple name matches is returned.
            for (fragment in parentFragmentManager.fragments) {
                if (fragment::class.simpleName == parentType.simpleName) {
                    return fragment as ParentInterface
                }
            }
            throw IllegalStateException("Either the parent fragment or activity must implement the parent interface")
        }
    }

    private class ExpandOnShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // this.dialog is used because the DialogInterface parameter has no findViewById; the
            // cast throws if that view is missing or not a FrameLayout.
            val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    interface ParentHost {
        fun getParentFragmentManager(): FragmentManager
    }

    interface DismissListener {
        fun onDismissRequest()
    }

    /**
     * The type of the dialog's parent, either an activity or a caller fragment.
     */
    lateinit var parentType: Class<*>
}
