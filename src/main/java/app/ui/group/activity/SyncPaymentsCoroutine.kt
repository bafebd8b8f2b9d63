package app.ui.group.activity

import app.groups.SyncPaymentsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Suspends until the flow ends; failures go to handleError instead of being thrown to the caller.
 */
suspend fun syncPayments(viewModel: GroupViewModel) {
    flow(SyncPaymentsFlow())
            .catch { e -> viewModel.handleError(e) }
            .collect()
}
