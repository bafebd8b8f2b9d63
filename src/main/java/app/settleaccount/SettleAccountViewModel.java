/*
 * Base view model carrying a mutable group and group account, both null until set.
 */
package app.settleaccount;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupAccount;

public final class SettleAccountViewModel extends BaseViewModel {
    public Group group;
    public GroupAccount groupAccount;
}
