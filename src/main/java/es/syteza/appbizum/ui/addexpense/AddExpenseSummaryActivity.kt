/*
 * Shows a summary of an expense read from the launching intent (group, amount, concept, debts,
 * distribution type), lists each debt in a RecyclerView and saves the expense when the bound
 * listener's next() fires. The activity-scoped view model holds all of this state, so onCreate
 * must fill it before the layout or the listener reads it. When the save flow emits, two analytics
 * events are logged and GroupsSuccessActivity is opened with two Parcelable actions,
 * GoToGroupAction and GoToHomeAction, which that screen runs later. Non-null message ids on the
 * view model's errorMessage are shown as a snackbar by ResultObserver.
 */
package es.syteza.appbizum.ui.addexpense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.syteza.appbizum.R
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.models.Group
import es.syteza.appbizum.models.GroupDebt
import es.syteza.appbizum.ui.group.GroupActivity
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity.SuccessAction
import es.syteza.appbizum.ui.main.MainActivity
import es.syteza.appbizum.util.AppSytezaBase
import app.base.SessionExpiredActivity
import app.databinding.AddExpenseSummaryBinding
import app.databinding.GroupDebtBinding
import app.expense.add.AddExpenseViewModel
import app.expense.add.SubmitClickListener
import app.groups.addExpenseFlow
import app.groups.observeViewModel
import app.groups.useLoading
import kotlinx.coroutines.flow.catch

class AddExpenseSummaryActivity : SessionExpiredActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created on first access, which happens in onCreate after super.onCreate; ViewModelProvider
     * scopes it to this activity, so it survives configuration changes.
     */
    private val viewModel: AddExpenseViewModel by lazy {
        ViewModelProvider(this).get(AddExpenseViewModel::class.java)
    }

    /**
     * Bound to the layout as its listener; next() builds the Expense from view model fields, so it
     * depends on onCreate having copied the intent extras there first.
     */
    private val backListener = object : NavigationListener {
        override fun next() {
            // Saves the expense and opens the success screen once it has been stored.
            val expense = Expense(
                amount = viewModel.amount,
                concept = viewModel.concept,
                debts = viewModel.debts,
                distributionType = viewModel.distributionType
            )
            // Errors from the flow go to viewModel.handleError instead of reaching the collector,
            // and asLiveData only collects while this activity has an active observer; each
            // emission runs the block below.
            addExpenseFlow(expense, viewModel.group.id)
                .useLoading(viewModel)
                .catch { viewModel.handleError(it) }
                .asLiveData()
                .observe(this@AddExpenseSummaryActivity, Observer { paymentsMethodTitle ->
                    val groupId = viewModel.group.id
                    // Two events are logged: a screen view with fixed screen labels plus the group
                    // id, then a separate added-expense event carrying only the group id.
                    var firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics()

                    var bundle = Bundle()
                    bundle.putString("screenName", "A\u00f1adir Gasto")
                    bundle.putString("screenType", "Grupos")
                    bundle.putString("screenCategory", "Ver Grupo")
                    bundle.putString("jerarquia", "Grupos-Ver Grupo-A\u00f1adir Gasto")
                    bundle.putString("idGrupo", groupId)
                    firebaseAnalytics.logEvent("appView", bundle)

                    firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics()
                    bundle = Bundle()
                    bundle.putString("idGrupo", groupId)
                    firebaseAnalytics.logEvent("A\u00f1adir_Gasto", bundle)

                    val mainMessage = getString(R.string.success_add_expense_title)
                    // Both actions are Parcelable so they travel as extras and are executed later
                    // by GroupsSuccessActivity: the main one reopens this group, the secondary one
                    // goes home.
                    val mainAction = GoToGroupAction(
                        groupId
                    )
                    val mainActionMessage = getString(R.string.go_back_to_group)
                    val secondaryAction = GoToHomeAction
                    val secondaryActionMessage: String? = getString(R.string.go_to_home)
                    val intent = Intent(this@AddExpenseSummaryActivity, GroupsSuccessActivity::class.java)
                    intent.putExtra("main_message", mainMessage)
                    intent.putExtra("main_action", mainAction)
                    intent.putExtra("main_action_message", mainActionMessage)
                    intent.putExtra("secondary_action", secondaryAction)
                    if (secondaryActionMessage != null) {
                        intent.putExtra("secondary_action_message", secondaryActionMessage)
                    }
                    // With CLEAR_TOP, if GroupsSuccessActivity is already in the task, the
                    // activities above it are closed instead of stacking a second copy; finish()
                    // then drops this summary, so back from the success screen does not return
                    // here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this@AddExpenseSummaryActivity.startActivity(intent)
                    // Forward slide, the mirror of the pair used in onBackPressed.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    finish()
                })
        }

        override fun onBack() {
            onBackPressed()
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can set the debt directly.
     */
    inner class ContactViewHolder(binding: GroupDebtBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: GroupDebtBinding = binding
    }

    /**
     * Shows the same list that was handed to the view model; the content is fixed, so no change
     * notifications are made.
     */
    inner class DebtsAdapter(val debts: List<GroupDebt>) :
        RecyclerView.Adapter<ContactViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            val layoutId: Int = R.layout.list_item_add_expense_summary_contact
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding: GroupDebtBinding = DataBindingUtil.inflate(
                layoutInflater, layoutId, parent, false
            )
            return ContactViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            val debt: GroupDebt = debts[position]
            holder.binding.debt = debt
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its debt already filled in.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            return debts.size
        }
    }

    /**
     * Reached from system back, the toolbar navigation icon and the listener's onBack, so all
     * three get the reverse slide.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AddExpenseSummaryBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_add_expense_summary
        )
        // The extras group, concept and debts are required: a missing one throws here through !!,
        // while a missing amount falls back to 0f.
        viewModel.group = intent.getParcelableExtra<Group>(
            "group"
        )!!
        viewModel.amount = intent.getFloatExtra(
            "amount",
            0f
        )
        viewModel.concept = intent.getStringExtra(
            "concept"
        )!!
        val debts: ArrayList<GroupDebt> = intent.getParcelableArrayListExtra<GroupDebt>(
            "debts"
        )!!
        viewModel.debts = debts
        // Casting a missing extra to this non-null type throws, so callers must always send
        // distribution_type.
        val distributionType: Expense.DistributionType = intent.getSerializableExtra(
            "distribution_type"
        ) as Expense.DistributionType
        viewModel.distributionType = distributionType
        // Setting the lifecycle owner lets LiveData used in the layout refresh the views.
        binding.summary = viewModel
        binding.lifecycleOwner = this@AddExpenseSummaryActivity
        binding.listener = backListener
        (binding.appbar.findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = DebtsAdapter(debts)
        // Errors published by the view model are shown through ResultObserver as a snackbar on
        // this screen's root view.
        viewModel.errorMessage.observe(
            this,
            ResultObserver(
                viewModel, this, binding
            )
        )
        observeViewModel(this, viewModel)
    }

    class ResultObserver(
        private val viewModel: AddExpenseViewModel,
        activity: AddExpenseSummaryActivity?,
        binding: AddExpenseSummaryBinding
    ) : Observer<Int?> {
        private val binding: AddExpenseSummaryBinding

        /**
         * Null means there is no message, so nothing is shown; any other id becomes a snackbar
         * wired to a SubmitClickListener on the same view model.
         */
        override fun onChanged(message: Int?) {
            if (message != null) {
                viewModel.showSnackbar(
                    binding.root, message, SubmitClickListener(
                        viewModel
                    )
                )
            }
        }

        init {
            this.binding = binding
        }
    }

    /**
     * Implemented by backListener and called from the layout's next and back controls.
     */
    interface NavigationListener {
        /**
         * Called when next is clicked.
         */
        fun next()

        /**
         * Called when back is clicked.
         */
        fun onBack()
    }

    /**
     * Represents an action to go back to the group.
     */
    class GoToGroupAction(val groupId: String) : SuccessAction, Parcelable {
        /**
         * Reopens the group screen, closing any activities above an existing copy of it, with the
         * backward slide animation.
         */
        override fun execute(successActivity: Activity) {
            val intent = GroupActivity.createIntent(
                successActivity,
                groupId
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            successActivity.startActivity(intent)
            successActivity.overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only groupId is written; createFromParcel reads it back in the same order, and its !!
         * throws if the string comes back null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(groupId)
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field that Android looks up to
         * rebuild this class from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<GoToGroupAction> {
            override fun createFromParcel(parcel: Parcel): GoToGroupAction {
                return GoToGroupAction(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GoToGroupAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents an action to go back to the home.
     */
    object GoToHomeAction : SuccessAction, Parcelable {
        /**
         * Opens the main screen with no extra flags or transition.
         */
        override fun execute(successActivity: Activity) {
            successActivity.startActivity(MainActivity.createIntent(successActivity))
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a marker of 1; createFromParcel returns the singleton for any non-zero marker
            // and null for zero, so unparcelling gives back the same object.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoToHomeAction?> =
            object : Parcelable.Creator<GoToHomeAction?> {
                override fun createFromParcel(`in`: Parcel): GoToHomeAction? {
                    return if (`in`.readInt() != 0) GoToHomeAction else null
                }

                override fun newArray(size: Int): Array<GoToHomeAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
