/*
 * Cold flow that, when collected, sends the expense converted to EditExpenseInputDto and addressed
 * by groupId and expense.id, then emits the returned expense id.
 */
package app.groups

import es.syteza.appbizum.api.dto.EditExpenseInputDto
import es.syteza.appbizum.models.Expense
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun editExpenseFlow(expense: Expense, groupId: String): Flow<String> {
    return flow {
        emit(
            GroupsRepository.api.editExpense(
                groupId,
                expense.id,
                EditExpenseInputDto.fromExpense(expense)
            ).expenseId
        )
    }
}
