package app.groups

import app.base.BaseViewModel
import es.syteza.appbizum.api.dto.UpdatePaymentsInputDto
import es.syteza.appbizum.bizumservices.models.status_operations.StatusOperationsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Brings the group payments made through the app up to date: the pending ones are looked up, the
 * status of their operations is asked of the main API, and the statuses are sent back to the
 * groups API. Emits once when done; failures reach the collector.
 */
fun syncPaymentsFlow(viewModel: BaseViewModel): Flow<Unit> = flow {
    val pending = GroupsRepository.api.getPendingPayments().payments
    if (pending.isNotEmpty()) {
        val request = StatusOperationsRequest(pending.map { it.sytezaId })
        val statuses = viewModel.apiService.fetchOperationsStatus(request)
        GroupsRepository.api.updatePayments(
            UpdatePaymentsInputDto(
                statuses.results.map {
                    UpdatePaymentsInputDto.PaymentDto(it.operationId, it.status, it.signature)
                }
            )
        )
    }
    emit(Unit)
}
