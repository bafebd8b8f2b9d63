/*
 * Loads the groups listing into the view model's listingSource while a payment sync runs alongside
 * it, sending errors from either flow to the view model's handleError.
 */
package app.login.base

import app.groups.syncPaymentsFlow
import app.groups.useLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun CoroutineScope.fetchGroups(viewModel: GroupsViewModel) {
    // Launched on the receiver scope so the payment sync runs in parallel with the listing
    // collection below instead of before it.
    launch {
        syncPaymentsFlow(viewModel)
                .catch { e -> viewModel.handleError(e) }
                .collect()
    }
    val listingFlow = app.groups.fetchGroups().useLoading(viewModel)
    listingFlow
            .catch { e -> viewModel.handleError(e) }
            .collect { listing ->
                viewModel.listingSource.value = listing
            }
}

/**
 * Starts fetchGroups in the view model's scope, as the groups list does on every resume.
 */
fun launchFetchGroups(viewModel: GroupsViewModel) {
    viewModel.viewModelScope.launch { fetchGroups(viewModel) }
}
