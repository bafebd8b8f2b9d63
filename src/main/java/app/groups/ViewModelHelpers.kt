@file:JvmName("ViewModelHelpers")

package app.groups

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.support.flow.FragmentErrorObserver
import app.support.flow.GroupsErrorActivityObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Shows the view model's progress while the flow runs and hides it when the flow ends, whether it
 * completes or fails (the steps of app/support/flow/ShowLoadingSuspend and
 * HideLoadingOnErrorSuspend).
 */
fun <T> Flow<T>.useLoading(viewModel: BaseViewModel): Flow<T> =
    onStart { viewModel.showProgress() }
        .onCompletion { viewModel.hideProgress() }

/**
 * A server error (HTTP 500) reported by the view model opens the groups error screen and
 * finishes this one.
 */
fun observeViewModel(activity: AppCompatActivity, viewModel: BaseViewModel) {
    viewModel.serverErrorEvents.observe(activity, GroupsErrorActivityObserver<Unit>(activity))
}

/**
 * The fragment form of observeViewModel: the error screen replaces the fragment's activity.
 */
fun observeViewModel(fragment: Fragment, viewModel: BaseViewModel) {
    viewModel.serverErrorEvents.observe(fragment, FragmentErrorObserver<Unit>(fragment))
}
