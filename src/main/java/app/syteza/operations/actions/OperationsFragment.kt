/*
 * Shows a list of operations with pull-to-refresh, page loading on scroll and an optional
 * date-range filter, and turns view-model error messages into snackbars. onCreateView wires the
 * recycler, three view models, the LiveData observers and the activity's calendar button; a picker
 * result then arrives in onActivityResult. That method stores formatted start and end dates,
 * reloads through loadOperations and shows a footer that can clear the filter. startDate and
 * endDate are the shared filter state: every reload passes either both dates or two empty strings.
 * The companion exposes fields and methods statically so Java helpers can reach them.
 */
package app.syteza.operations.actions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yongbeom.aircalendar.core.AirCalendarIntent
import app.syteza.helpers.formatDate
import app.syteza.helpers.isToday
import app.enums.OperationType
import app.databinding.ExpenseListBinding
import app.confirmation.ConfirmationViewModel
import app.confirmation.NoOpClickListener
import app.scroll.loadmore.Callback as OnLoadMoreListener
import app.scroll.loadmore.EndlessScrollListener
import app.scroll.loadmore.MultipleOperationAdapter
import app.scroll.loadmore.OperationsViewModel
import app.send.coroutine.ValidationViewModel
import es.syteza.appbizum.R
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation
import es.syteza.appbizum.util.AppSytezaBase

class OperationsFragment : Fragment() {
    private lateinit var binding: ExpenseListBinding
    lateinit var adapter: MultipleOperationAdapter
    lateinit var viewModel: OperationsViewModel
    lateinit var viewModelConfirmation: ConfirmationViewModel
    /**
     * Set from outside this class and read through the companion accessors; reading it before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var operation: MultipleOperation
    lateinit var actionType: OperationType
    @JvmField var selectedEndDate: String? = null
    /**
     * Starts true and becomes false once a date range is received; while false, onResume does not
     * reload.
     */
    var noFilterApplied = true
    private lateinit var calendar: AppCompatImageButton
    lateinit var scrollListener : EndlessScrollListener
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Formatted lower bound of the filter; an empty value in either this or endDate means no
     * filter, and reloads then pass two empty strings.
     */
    @JvmField var startDate = ""
    @JvmField var endDate = ""
    /**
     * Starts at 1 and goes up by one each time the inner PathCheckTask completes.
     */
    var pageNumber = 1
    // Run when the dialog's positive button is pressed; does nothing by default
    @JvmField var onConfirm: (DialogInterface, Int) -> Unit = { _, _ -> }
    private lateinit var bottomNavigation: BottomNavigationView


    override fun onResume() {
        super.onResume()
        // A null value means no list has been delivered yet, so the first resume skips this reload
        // and only later resumes refresh the data.
        if(viewModel.operationsLiveData.value != null && noFilterApplied) {
            if(startDate.isNotEmpty() && endDate.isNotEmpty())
                viewModel.loadOperations(startDate, endDate)
            else
                viewModel.loadOperations("", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs one appView event each time the fragment is created, before any view exists.
        val analytics = AppSytezaBase.getAnalytics()
        val bundle = Bundle()
        bundle.putString("screenName", "Home")
        bundle.putString("screenType", "Actividad")
        bundle.putString("screenCategory", "Home")
        bundle.putString("jerarquia", "Actividad-Home-Home")
        analytics.logEvent("appView", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ExpenseListBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(OperationsViewModel::class.java)
        viewModelConfirmation = ViewModelProvider(this).get(ConfirmationViewModel::class.java)
        // The result is discarded, but the call still creates the ValidationViewModel in this
        // fragment's store if it is absent, so later lookups with the same owner get this
        // instance.
        ViewModelProvider(this).get(ValidationViewModel::class.java)
        binding.viewModel = viewModelConfirmation
        val listRecycler = binding.listOperations
        val dividerDecoration = DividerItemDecoration(listRecycler.context, DividerItemDecoration.VERTICAL)
        // Both non-null assertions throw if the fragment is detached or the drawable resource
        // resolves to null.
        dividerDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider_shape)!!)
        listRecycler.addItemDecoration(dividerDecoration)
        // The package is spelled out because, inside this class, the simple name PathCheckTask
        // resolves to the inner class below rather than the top-level one.
        val onLoadMoreListener =  app.syteza.operations.actions.PathCheckTask(this)
        adapter = MultipleOperationAdapter(OpenDetailAction(this))
        listRecycler.layoutManager = LinearLayoutManager(context)
        val linearLayoutManager = listRecycler.layoutManager as LinearLayoutManager
        scrollListener = EndlessScrollListener(listRecycler.layoutManager as LinearLayoutManager)
        scrollListener.mOnLoadMoreListener = onLoadMoreListener
        listRecycler.addOnScrollListener(scrollListener)
        listRecycler.adapter = adapter
        binding.headerModel = viewModel
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { showResultCodeError(it) })
        // Both observers are the same class, told apart only by their first argument, so each
        // LiveData gets its own instance.
        viewModel.operationsLiveData.observe(viewLifecycleOwner, OperationListObserver(0, this))
        viewModel.operationsResultLiveData.observe(viewLifecycleOwner, OperationListObserver(1, this))
        swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // The button belongs to the activity's layout, not this fragment's, so it is shown here
        // and hidden again in onDestroyView.
        calendar = activity!!.findViewById(R.id.calendar)
        calendar.visibility = View.VISIBLE
        calendar.setOnClickListener(CalendarClickListener(this))
        OperationAdapter(this, context!!, binding.listOperations)
        viewModelConfirmation.errorMessage.observe(viewLifecycleOwner, Observer { showResultCodeError(it) })
        viewModelConfirmation.operationResult.observe(viewLifecycleOwner, ConfirmationResponseObserver<Any>(this))
        bottomNavigation = activity!!.findViewById(R.id.nav_view)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the activity's calendar button would stay visible after this fragment's
        // view is gone.
        calendar.visibility = View.GONE
    }

    // The first commit's inner listeners, kept as they were; the fragment uses the Java classes beside it
    // (RefreshListener, CalendarClickListener, PathCheckTask), and these are not called.
    inner class SwipeListenerDataRefresh: SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if(startDate.isNotEmpty() && endDate.isNotEmpty())
                viewModel.loadOperations(startDate, endDate)
            else
                viewModel.loadOperations("", "")
        }
    }

    private inner class CalendarActionListener: View.OnClickListener {
        override fun onClick(v: View) {
            val calendarFragment = DateFilterFragment()
            calendarFragment.setTargetFragment(this@OperationsFragment, REQUEST_DATE_FILTER)
            startActivityForResult(calendarFragment.newIntent(activity), REQUEST_DATE_FILTER)
        }
    }

    // A session error offers an action on the message; any other error gets a listener that does nothing
    fun showResultCodeError(message: Int?) {
        if (message != null) {
            // Only the session-error string gets an action that does something when the snackbar
            // is tapped.
            val listener: View.OnClickListener = if (message == R.string.error_sesion)
                OpenActionClickListener(this)
            else
                NoOpClickListener.instance
            viewModelConfirmation.showSnackbar(binding.root, message, listener)
        } else {
            // A null message means the error has cleared, so any snackbar still showing is
            // dismissed.
            viewModelConfirmation.dismissSnackbar()
        }
    }

    fun showFilterDialog(@StringRes title: Int, @StringRes message: Int) {
        val onCancel: (DialogInterface, Int) -> Unit = { _, _ -> }
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        // The onConfirm value is read at the moment of this call, so it must be assigned before
        // showFilterDialog runs. Reassigning it later does not change a dialog that is already
        // shown.
        builder.setPositiveButton(R.string.activities_action_yes, onConfirm)
        builder.setNegativeButton(R.string.activities_action_no, onCancel)
        builder.show()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Calendario event is logged for every result, including cancelled ones, before
        // resultCode is checked.
        val analytics = AppSytezaBase.getAnalytics()
        val bundle = Bundle()
        bundle.putString("screenCategory", "Fin")
        analytics.logEvent("Calendario", bundle)

        // requestCode is not compared, so any successful result that carries data is treated as a
        // date range.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val startDateTime = data.getStringExtra("start_date")
            val endDateTime = data.getStringExtra("end_date")
            // Both extras are asserted non-null, so an intent that lacks either key throws here.
            startDate = formatDate(startDateTime!!)
            endDate = formatDate(endDateTime!!)
            viewModel.loadOperations(startDate.toString(), endDate.toString())
            noFilterApplied = false
            val footer = binding.filter
            footer.visibility = View.VISIBLE

            // Only the date part, before the first space, is shown in the filter
            var startDateFilter = startDateTime.substringBefore(" ")
            var endDateFilter = endDateTime.substringBefore(" ")
            // Example: for the raw values "D1 08:00" and "D1 20:00", both parts are "D1", so the
            // footer shows the today text if D1 is today and "D1" otherwise. For "D1 08:00" and
            // "D2 20:00", it shows "D1 - D2", with D2 replaced by the today text when it is today.
            if(startDateFilter == endDateFilter)
                startDateFilter = if(isToday(startDateFilter))
                    AppSytezaBase.instance.getString(R.string.activities_filter_today)
                else
                    startDateFilter
            else
                startDateFilter =  "$startDateFilter - ${if(isToday(endDateFilter))
                    AppSytezaBase.instance.getString(R.string.activities_filter_today)
                else
                    endDateFilter}"
            binding.dateFilter.text = startDateFilter.orEmpty()
            // The listener is replaced on every result. Clearing empties both dates and reloads
            // unfiltered, but it leaves noFilterApplied at false.
            binding.icon.setOnClickListener {
                val footer = binding.filter
                footer.visibility = View.GONE
                startDate = ""
                endDate = ""
                viewModel.loadOperations("", "")
            }
        }
    }

    inner class PathCheckTask(val fragment: OperationsFragment) : OnLoadMoreListener {
        // The scroll listener's Callback passes no page; the next page is loaded as the Java PathCheckTask does.
        override fun onComplete() {
            app.syteza.operations.actions.PathCheckTask(fragment).onComplete()
            // The counter goes up only after the delegate's onComplete has returned, so the
            // delegate runs while the old page number is still in place.
            pageNumber++
        }

    }

    companion object {
        /**
         * The same code is used for setTargetFragment and startActivityForResult in
         * CalendarActionListener.
         */
        const val REQUEST_DATE_FILTER = 0

        @JvmStatic
        fun showFilterDialog(fragment: OperationsFragment, @StringRes title: Int, @StringRes message: Int) =
                fragment.showFilterDialog(title, message)

        // Static accessors under the names the Java helpers call them by.
        @JvmStatic
        fun getOperation(fragment: OperationsFragment) = fragment.operation

        @JvmStatic
        @JvmName("access\$getOperation\$p")
        fun accessOperation(fragment: OperationsFragment) = fragment.operation

        @JvmStatic
        @JvmName("access\$getActionType\$p")
        fun accessActionType(fragment: OperationsFragment) = fragment.actionType

        @JvmStatic
        @JvmName("access\$getViewModel\$p")
        fun accessViewModel(fragment: OperationsFragment) = fragment.viewModel

        /**
         * Despite its name, this forwards to showResultCodeError, so a null message dismisses the
         * snackbar.
         */
        @JvmStatic
        @JvmName("access\$showConfirmation")
        fun showConfirmation(fragment: OperationsFragment, message: Int?) = fragment.showResultCodeError(message)
    }
}

/** The date-range picker the calendar button opens: the AirCalendar screen, as CalendarClickListener starts it. */
private class DateFilterFragment : Fragment() {
    /**
     * Wraps the given activity in the AirCalendar library's intent; the result is meant for
     * startActivityForResult, so that the picked range comes back to onActivityResult.
     */
    fun newIntent(activity: Activity?): Intent = AirCalendarIntent(activity)
}
