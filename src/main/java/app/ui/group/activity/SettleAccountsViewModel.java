package app.ui.group.activity;

import androidx.lifecycle.LiveData;

import com.mobile.app.data.Extensions;
import app.groups.FetchAccountsFlow;
import app.groups.GroupsRepository;
import app.base.BaseViewModel;

import es.syteza.appbizum.models.GroupAccount;

import java.util.List;

import k.q.c0;

public final class SettleAccountsViewModel extends BaseViewModel {
    /**
     * accounts stays empty until a group id is set here.
     */
    public final c0<String> groupId = new c0<>();
    public final LiveData<List<GroupAccount>> accounts;

    public SettleAccountsViewModel() {
        // Switch mapping drops the previous group's source whenever a new id arrives. Only the
        // latest group's accounts reach observers.
        LiveData data = k.i.b.e.c0(groupId, new GroupIdToAccountsFunction(this));
        p.p.c.h.d(data, "Transformations.switchMa…      .asLiveData()\n    }");
        accounts = data;
    }

    // Loads the accounts of each new group id, passing load errors to the view model.
    public static final class GroupIdToAccountsFunction implements k.c.a.c.a {
        public final SettleAccountsViewModel viewModel;

        public GroupIdToAccountsFunction(SettleAccountsViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Object a(Object o) {
            String groupId = (String) o;
            GroupsRepository repository = GroupsRepository.INSTANCE;
            // Fails at once on a null id, before any request is built.
            p.p.c.h.d(groupId, "groupId");
            p.p.c.h.e(groupId, "groupId");
            FetchAccountsFlow block = new FetchAccountsFlow(groupId, null);
            p.p.c.h.f(block, "block");
            i.a.z1.a accountsFlow = Extensions.withViewModel(new i.a.z1.m_2<>(block), viewModel);
            SettleAccountsErrorHandler errorHandler = new SettleAccountsErrorHandler(this, null);
            p.p.c.h.f(accountsFlow, "$this$catch");
            p.p.c.h.f(errorHandler, "action");
            // Load errors are caught inside the flow and passed to handleError. A failed load
            // therefore emits nothing to accounts instead of failing the LiveData.
            return k.q.k_2.a(new i.a.z1.i_2(accountsFlow, errorHandler), null, 0L, 3);
        }
    }
}
