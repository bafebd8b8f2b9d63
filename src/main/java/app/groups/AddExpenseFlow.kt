/*
 * Cold flow that, when collected, sends the expense converted by AddExpenseInputDto.fromExpense
 * and emits the returned expense id.
 */
package app.groups

import es.syteza.appbizum.api.dto.AddExpenseInputDto
import es.syteza.appbizum.models.Expense
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addExpenseFlow(expense: Expense, groupId: String): Flow<String> {
    return flow {
        emit(
            GroupsRepository.api
                .addExpense(groupId, AddExpenseInputDto.fromExpense(expense))
                .expenseId
        )
    }
}
