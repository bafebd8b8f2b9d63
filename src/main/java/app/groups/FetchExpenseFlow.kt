/*
 * Emits one expense, looked up by group and expense id, once per collection and converted to a
 * model.
 */
package app.groups

import es.syteza.appbizum.models.Expense
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchExpense(groupId: String, expenseId: String): Flow<Expense> = flow {
    emit(GroupsRepository.api.fetchExpense(groupId, expenseId).toExpense())
}
