/*
 * Suspending call that sends one payment update through GroupsRepository.api, built from the
 * callback's operation id and session token plus the response signature.
 */
package app.confirmation

import app.groups.GroupsRepository
import es.syteza.appbizum.api.dto.UpdatePaymentsInputDto
import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse

suspend fun updateOperationGroup(
        parameters: SignatureSuccessCallback<*>,
        signatureResponse: SignatureResponse
) {
    // The list always holds exactly one PaymentDto, and any exception from updatePayments reaches
    // the caller.
    GroupsRepository.api.updatePayments(UpdatePaymentsInputDto(
            payments = listOf(
                    UpdatePaymentsInputDto.PaymentDto(
                            parameters.operationId,
                            parameters.sessionToken,
                            signatureResponse.signature)
            )))
}
