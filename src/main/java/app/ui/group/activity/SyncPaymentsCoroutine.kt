/*
 * Runs the payment sync flow to completion, sending any error to the view model's handleError.
 */
package app.ui.group.activity

import app.groups.syncPaymentsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun syncPayments(viewModel: GroupViewModel) {
    syncPaymentsFlow(viewModel)
            .catch { e -> viewModel.handleError(e) }
            .collect()
}
