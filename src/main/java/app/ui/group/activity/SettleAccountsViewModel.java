package app.ui.group.activity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.mobile.app.data.Extensions;
import app.groups.FetchAccountsFlow;
import app.groups.GroupsRepository;
import app.base.BaseViewModel;

import es.syteza.appbizum.models.GroupAccount;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class SettleAccountsViewModel extends BaseViewModel {
    /**
     * accounts stays empty until a group id is set here.
     */
    public final MutableLiveData<String> groupId = new MutableLiveData<>();
    public final LiveData<List<GroupAccount>> accounts;

    public SettleAccountsViewModel() {
        // Switch mapping drops the previous group's source whenever a new id arrives. Only the
        // latest group's accounts reach observers.
        LiveData data = androidx.lifecycle.Transformations.switchMap(groupId, new GroupIdToAccountsFunction(this));
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa…      .asLiveData()\n    }");
        accounts = data;
    }

    // Loads the accounts of each new group id, passing load errors to the view model.
    public static final class GroupIdToAccountsFunction implements kotlin.jvm.functions.Function1 {
        public final SettleAccountsViewModel viewModel;

        public GroupIdToAccountsFunction(SettleAccountsViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object o) {
            String groupId = (String) o;
            GroupsRepository repository = GroupsRepository.INSTANCE;
            // Fails at once on a null id, before any request is built.
            Intrinsics.checkNotNullExpressionValue(groupId, "groupId");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            FetchAccountsFlow block = new FetchAccountsFlow(groupId, null);
            Intrinsics.checkNotNullExpressionValue(block, "block");
            kotlinx.coroutines.flow.Flow accountsFlow = Extensions.withViewModel(new i.a.z1.m_2<>(block), viewModel);
            SettleAccountsErrorHandler errorHandler = new SettleAccountsErrorHandler(this, null);
            Intrinsics.checkNotNullExpressionValue(accountsFlow, "$this$catch");
            Intrinsics.checkNotNullExpressionValue(errorHandler, "action");
            // Load errors are caught inside the flow and passed to handleError. A failed load
            // therefore emits nothing to accounts instead of failing the LiveData.
            return k.q.k_2.a(new i.a.z1.i_2(accountsFlow, errorHandler), null, 0L, 3);
        }
    }
}
