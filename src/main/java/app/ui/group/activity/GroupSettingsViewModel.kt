package app.ui.group.activity

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import es.syteza.appbizum.models.Group

/**
 * The group settings screen's view model: the group the options act on.
 */
class GroupSettingsViewModel : BaseViewModel() {
    @JvmField
    val group = MutableLiveData<Group>()
}
