/*
 * Shows a group's activity feed as a list of expenses, group payments and date separators. While
 * the view is alive, the shared group id is copied into the feed view model's query, and each new
 * feed gets a new adapter. Tapping an expense opens its detail screen with request code 1. A
 * result of 10 from that screen sets the connection error message, which the error observer shows
 * as a snackbar whose action dismisses it.
 */
package app.ui.group.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseDateBinding
import app.databinding.ExpenseItemBinding
import app.databinding.GroupPaymentBinding
import app.databinding.RecyclerBaseBinding
import app.groups.observeViewModel
import es.syteza.appbizum.R
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.ui.expensedetail.ExpenseDetailActivity
import es.syteza.appbizum.models.GroupFeed
import es.syteza.appbizum.models.GroupPayment
import java.util.Date

class GroupActivityFragment : Fragment() {

    /**
     * Scoped to this fragment alone, so the feed state is not shared with other screens.
     */
    val feedViewModel by lazy { ViewModelProvider(this).get(GroupFeedViewModel::class.java) }

    /**
     * Shared with the hosting activity; it supplies the group id for the feed query and the group
     * passed to the detail screen.
     */
    private val groupViewModel by lazy { ViewModelProvider(requireActivity()).get(GroupViewModel::class.java) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the expense detail request (code 1) returning 10 counts as a connection error;
        // every other result is ignored.
        if(requestCode == 1 &&
                resultCode == 10)
            feedViewModel.errorMessage.value = R.string.error_conection
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: RecyclerBaseBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_group_activity, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = feedViewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Observed with the view's lifecycle, so copying stops when the view is destroyed even if
        // the fragment itself survives.
        groupViewModel.groupId.observe(viewLifecycleOwner,
                Observer { groupId ->
                    feedViewModel.groupIdQuery.value = groupId
                })
        feedViewModel.groupFeed.observe(viewLifecycleOwner,
                Observer {
                    // A whole new adapter is set for each feed rather than updating the old one,
                    // so the list is fully rebuilt every time.
                    binding.recyclerView.adapter = FeedAdapter(it)
                })
        feedViewModel.errorMessage.observe(viewLifecycleOwner,
                ErrorMessageObserver<Int>(feedViewModel, this, binding))
        observeViewModel(this, feedViewModel)
        return binding.root
    }

    inner class ExpenseViewHolder(val binding: ExpenseItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    inner class GroupPaymentViewHolder(val binding: GroupPaymentBinding) :
            RecyclerView.ViewHolder(binding.root)
    inner class MonthSeparatorViewHolder(val binding: BaseDateBinding) :
            RecyclerView.ViewHolder(binding.root)

    interface ItemActionListener {
        fun onAction()
    }

    inner class ExpenseOpenListener(private val viewHolder: ExpenseViewHolder, private val expense: Expense) :
            ItemActionListener {

        /**
         * Opens the expense's detail; a connection error there comes back as result 10.
         */
        override fun onAction() {
            // The group is read from the shared view model at tap time, so it is whatever value is
            // loaded at that moment.
            val intent = Intent(requireContext(), ExpenseDetailActivity::class.java)
                    .putExtra("group", groupViewModel.group.value)
                    .putExtra("expense_id", expense.id)
            // Request code 1 is the code that onActivityResult checks for the connection error.
            startActivityForResult(intent, 1)
            // Called right after starting the activity so the slide animation applies to this
            // transition.
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    inner class FeedAdapter(private val groupFeed: GroupFeed) :
               RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder = when(viewType){
            EXPENSE_VIEW_TYPE -> {
                val binding: ExpenseItemBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.list_item_expense_activity, parent, false)
                ExpenseViewHolder(binding)
            }
            GROUP_PAYMENT_VIEW_TYPE -> {
                val binding: GroupPaymentBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.list_item_group_payment_activity, parent, false)
                GroupPaymentViewHolder(binding)
            }
            else -> {
                val binding: BaseDateBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.list_item_activity_month_separator, parent, false)
                MonthSeparatorViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder class, chosen through getItemViewType, decides how the feed item is cast.
            // For example, an Expense at position 3 gives type 1, so it gets an ExpenseViewHolder
            // and is read as an Expense here.
            when(holder){
                is ExpenseViewHolder -> {
                    val expense = groupFeed.feed[position] as Expense
                    holder.binding.expense = expense
                    holder.binding.presenter = ExpenseOpenListener(holder, expense)
                    // executePendingBindings applies the new values right away, so a recycled row
                    // does not briefly show its previous item.
                    holder.binding.executePendingBindings()
                }
                is GroupPaymentViewHolder -> {
                    val payment = groupFeed.feed[position] as GroupPayment
                    holder.binding.payment = payment
                    holder.binding.executePendingBindings()
                }
                is MonthSeparatorViewHolder -> {
                    // Items that are neither expenses nor payments are mapped to separators by
                    // getItemViewType and read here as dates.
                    val date = groupFeed.feed[position] as Date
                    holder.binding.date = date
                    holder.binding.executePendingBindings()
                }
            }
        }

        override fun getItemViewType(position: Int): Int = when(groupFeed.feed[position]){
            is Expense -> EXPENSE_VIEW_TYPE
            is GroupPayment -> GROUP_PAYMENT_VIEW_TYPE
            else -> DATE_VIEW_TYPE
        }

        override fun getItemCount(): Int = groupFeed.feed.size
    }

    class ActionClickListener(private val viewModel: GroupFeedViewModel) : View.OnClickListener {

        override fun onClick(view: View) {
            viewModel.dismissSnackbar()
        }
    }

    class ErrorMessageObserver<T : Any>(
            private val viewModel: GroupFeedViewModel,
            fragment: GroupActivityFragment,
            private val binding: RecyclerBaseBinding
    ) : Observer<Int?> {

        override fun onChanged(it: Int?) {
            // A null message shows nothing; each non-null resource id shows a snackbar on the
            // fragment's root view.
            it?.let { errorCode ->
                viewModel.showSnackbar(binding.root, errorCode,
                        ActionClickListener(viewModel))
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0

        const val EXPENSE_VIEW_TYPE = 1
        const val GROUP_PAYMENT_VIEW_TYPE = 2
        const val DATE_VIEW_TYPE = 0
    }

}
