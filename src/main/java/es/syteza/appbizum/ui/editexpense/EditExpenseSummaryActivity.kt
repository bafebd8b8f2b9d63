/*
 * Shows a summary of an edited expense's debts and submits the edit. onCreate loads the group,
 * expense, debt list and distribution type from the launching Intent into the activity-scoped
 * ExpenseSummaryState, and binds it to the layout. SummaryListener.next copies the debts and
 * distribution type onto the expense and runs editExpenseFlow. On success it logs analytics and
 * opens GroupsSuccessActivity with two parcelable SuccessAction objects, which that screen later
 * runs to go back to the group or home.
 */
package es.syteza.appbizum.ui.editexpense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.groups.editExpenseFlow
import app.groups.observeViewModel
import app.groups.useLoading
import app.databinding.EditExpenseSummaryBaseBinding
import app.databinding.GroupDebtBinding
import app.base.SessionExpiredActivity
import app.editexpense.summary.ExpenseSummaryClickListener
import app.editexpense.summary.ExpenseSummaryState

import es.syteza.appbizum.R
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.models.GroupDebt
import es.syteza.appbizum.ui.group.GroupActivity
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity
import es.syteza.appbizum.ui.main.MainActivity
import es.syteza.appbizum.util.AppSytezaBase

import kotlinx.coroutines.flow.catch

class EditExpenseSummaryActivity : SessionExpiredActivity() {

  companion object {
    const val NO_POSITION: Int = 0
  }

  /**
   * Lazy, so the ViewModelProvider lookup waits until first use, which is in onCreate after
   * super.onCreate; the provider returns the same instance across configuration changes.
   */
  val viewModel: ExpenseSummaryState by lazy {
    ViewModelProvider(this).get(ExpenseSummaryState::class.java)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Reverses the slide_in_right/slide_out_left pair used when moving forward.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding =
      DataBindingUtil.setContentView<EditExpenseSummaryBaseBinding>(this, R.layout.activity_edit_expense_summary)
    // All four extras are required: a missing group, expense or debts extra throws on the non-null
    // assertions, and a missing distribution_type fails the cast.
    viewModel.group = intent.getParcelableExtra("group")!!
    viewModel.expense = intent.getParcelableExtra("expense")!!
    viewModel.debts = intent.getParcelableArrayListExtra<GroupDebt>(
      "debts"
    )!!
    viewModel.distributionType = intent.getSerializableExtra(
      "distribution_type"
    ) as Expense.DistributionType

    binding.expense = viewModel
    binding.lifecycleOwner = this
    binding.summary = object : SummaryListener {
      override fun next() {
        // The flow submits the expense object alone, so the summary's debts and distribution type
        // must be written onto it first.
        viewModel.expense.debts = viewModel.debts
        viewModel.expense.distributionType = viewModel.distributionType

        // Loading state is driven through useLoading, and errors go to handleError instead of
        // reaching the observer. The observer runs once per successful emission, and each run
        // navigates away and finishes this activity.
        editExpenseFlow(
          viewModel.expense,
          viewModel.group.id
        )
          .useLoading(viewModel)
          .catch { viewModel.handleError(it) }
          .asLiveData()
          .observe(this@EditExpenseSummaryActivity, Observer {
            val activity = this@EditExpenseSummaryActivity
            // The group id is reused as the idGrupo parameter of both analytics events and as the
            // target of the main success action.
            val groupId = activity.viewModel.group.id

            // Screen view event for the edited expense
            val analytics = AppSytezaBase.getFirebaseAnalytics()
            val bundle = Bundle()
            bundle.putString("screenName", "Gasto modificado")
            bundle.putString("screenType", "Grupos")
            bundle.putString("screenCategory", "Ver Grupo")
            bundle.putString("jerarquia", "Grupos-Ver Grupo-Gasto modificado")
            bundle.putString("idGrupo", groupId)
            analytics.logEvent("appView", bundle)

            AppSytezaBase.getFirebaseAnalytics().logEvent(
              "Gasto_Modificado",
              Bundle().apply {
                putString("idGrupo", groupId)
              }
            )

            val mainMessage = activity.getString(R.string.success_edit_expense_title)
            // The actions travel as Parcelable extras and run later inside GroupsSuccessActivity,
            // so they carry only what they need: a group id, or nothing.
            val mainAction = GroupAction(groupId)
            val mainActionMessage = activity.getString(R.string.go_back_to_group)
            val secondaryAction = GoHomeAction
            val secondaryActionMessage: String? = activity.getString(R.string.go_to_home)
            val intent = Intent(activity, GroupsSuccessActivity::class.java)
            intent.putExtra("main_message", mainMessage)
            intent.putExtra("main_action", mainAction)
            intent.putExtra("main_action_message", mainActionMessage)
            intent.putExtra("secondary_action", secondaryAction)
            if (secondaryActionMessage != null) {
              intent.putExtra("secondary_action_message", secondaryActionMessage)
            }
            // CLEAR_TOP clears any activities above an existing GroupsSuccessActivity in the task
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // Finishing removes the summary from the back stack, so back from the success screen
            // does not return to an already submitted edit.
            activity.finish()
          })
      }

      override fun onBackClicked() {
        onBackPressed()
      }
    }

    binding.appbar.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      onBackPressed()
    }

    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter =
      ContactAdapter(viewModel.debts)

    // A null message means there is no error to show, and nothing is displayed.
    viewModel.errorMessage.observe(this, Observer { message ->
      if (message != null) {
        viewModel.showSnackbar(
          binding.root,
          message,
          ExpenseSummaryClickListener(viewModel)
        )
      }
    })
    observeViewModel(this, viewModel)
  }

  inner class ContactViewHolder(val binding: GroupDebtBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Shows the debt list passed in, bound one GroupDebt per row; the list is never replaced after
   * onCreate.
   */
  inner class ContactAdapter(private val debts: List<GroupDebt>) : RecyclerView.Adapter<ContactViewHolder>() {

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
      val debt = debts[position]
      holder.binding.setDebt(debt)
      // Binding immediately keeps a recycled row from briefly showing the previous debt.
      holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
      val binding = DataBindingUtil.inflate<GroupDebtBinding>(
        layoutInflater,
        R.layout.list_item_add_expense_summary_contact, parent, false
      )

      return ContactViewHolder(binding)
    }

    override fun getItemCount() = debts.size
  }

  /**
   * Single instance that opens MainActivity. Its parcel holds only a marker, because the object
   * has no state to restore.
   */
  object GoHomeAction : GroupsSuccessActivity.SuccessAction {

    @JvmField
    val CREATOR = GoHomeActionCreator()

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The marker 1 makes createFromParcel return the singleton; a parcel holding 0 yields null.
      dest.writeInt(1)
    }

    override fun execute(successActivity: Activity) {
      successActivity.startActivity(MainActivity.createIntent(successActivity))
    }

    class GoHomeActionCreator : Parcelable.Creator<GoHomeAction> {

      override fun createFromParcel(`in`: Parcel): GoHomeAction? {
        val read: Int = `in`.readInt()
        return if (read != 0) GoHomeAction else null
      }

      override fun newArray(size: Int): Array<GoHomeAction?> {
        return arrayOfNulls<GoHomeAction>(size)
      }
    }
  }

  /**
   * Only groupId is written to the parcel, and GroupActionCreator reads it back with a non-null
   * assertion.
   */
  class GroupAction(private val groupId: String) :
    GroupsSuccessActivity.SuccessAction {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(groupId)
    }

    override fun execute(successActivity: Activity) {
      val intent = GroupActivity.createIntent(
        successActivity,
        groupId
      )
      // With CLEAR_TOP, an existing GroupActivity in the task is brought forward and the screens
      // above it, such as the success screen, are cleared.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      successActivity.startActivity(intent)
      successActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    class GroupActionCreator : Parcelable.Creator<GroupAction> {

      override fun createFromParcel(parcel: Parcel): GroupAction {
        return GroupAction(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<GroupAction?> {
        return arrayOfNulls<GroupAction>(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = GroupActionCreator()
    }
  }

  /**
   * Bound into the layout as the summary variable; next submits the edit and onBackClicked behaves
   * like the system back button.
   */
  interface SummaryListener {
    fun next()
    fun onBackClicked()
  }
}
