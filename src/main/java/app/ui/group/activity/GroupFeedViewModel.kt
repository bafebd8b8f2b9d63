package app.ui.group.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.groups.fetchGroupActivity
import app.groups.useLoading
import es.syteza.appbizum.models.GroupFeed
import kotlinx.coroutines.flow.catch

/**
 * The activity tab's view model: each group id set in groupIdQuery loads that group's feed.
 */
class GroupFeedViewModel : BaseViewModel() {
    @JvmField
    val groupIdQuery = MutableLiveData<String>()

    @JvmField
    val groupFeed: LiveData<GroupFeed> = groupIdQuery.switchMap { id ->
        fetchGroupActivity(id)
            .useLoading(this)
            .catch { handleError(it) }
            .asLiveData()
    }
}
