package app.groups

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Deletes the expense from the group and emits the deleted expense's id.
 */
fun removeExpenseFlow(groupId: String, expenseId: String): Flow<String> = flow {
    emit(GroupsRepository.api.removeExpense(groupId, expenseId).expenseId)
}
