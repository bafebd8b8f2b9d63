package app.ui.group.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.groups.fetchGroup
import app.groups.useLoading
import app.syteza.core.ContactRepository
import es.syteza.appbizum.models.Group
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The group screen's view model, shared by the activity and its tab fragments: setting groupId
 * fetches the group, whose members are resolved from the local contacts.
 */
class GroupViewModel : BaseViewModel() {
    @JvmField
    val groupId = MutableLiveData<String>()

    @JvmField
    val group: LiveData<Group> = groupId.switchMap(FetchGroupHandler(this))

    /**
     * The header's progress bar follows the loading state.
     */
    @JvmField
    val progressVisibility: MutableLiveData<Int> = loadingVisibility

    class FetchGroupHandler(@JvmField val viewModel: GroupViewModel) : (String) -> LiveData<Group> {
        override fun invoke(id: String): LiveData<Group> {
            // The group's pending payments are brought up to date alongside the fetch.
            viewModel.viewModelScope.launch { syncPayments(viewModel) }
            return fetchGroup(id)
                .useLoading(viewModel)
                .catch { viewModel.handleError(it) }
                .map { dto -> dto.toGroup(ContactRepository.getContacts(dto.users)) }
                .asLiveData()
        }
    }
}
