package app.ui.group.activity

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.models.Group

/**
 * The members screen's view model. contactRemoved carries a member that could not be removed
 * because of outstanding debts.
 */
class GroupMembersViewModel : BaseViewModel() {
    @JvmField
    val group = MutableLiveData<Group>()

    @JvmField
    val contactRemoved = MutableLiveData<Contact>()
}
