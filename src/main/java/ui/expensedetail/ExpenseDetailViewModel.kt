package ui.expensedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.groups.fetchExpense
import app.groups.useLoading
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.models.Group
import kotlinx.coroutines.flow.catch

/**
 * The expense detail screen's view model: setting expenseIdQuery fetches that expense of group.
 */
class ExpenseDetailViewModel : BaseViewModel() {
    /** The expense's group, set by the screen from its "group" extra before expenseIdQuery. */
    lateinit var group: Group

    @JvmField
    val expenseIdQuery = MutableLiveData<String>()

    @JvmField
    val expense: LiveData<Expense> = expenseIdQuery.switchMap { id ->
        fetchExpense(group.id, id)
            .useLoading(this)
            .catch { handleError(it) }
            .asLiveData()
    }

    /** The progress bar follows the loading state. */
    @JvmField
    val loading: MutableLiveData<Int> = loadingVisibility

    /** A string resource shown under the expense; none (0) unless set. */
    @JvmField
    val statusMessage: LiveData<Int> = MutableLiveData()

    /** Only the expense's creator may split it again, as only the creator may delete it. */
    @JvmField
    val splitVisible: LiveData<Boolean> = expense.map { it.createdBy.isCurrentUser }
}
