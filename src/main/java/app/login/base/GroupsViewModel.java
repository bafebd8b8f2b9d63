/*
 * Holds the groups screen state as a chain of LiveData. Listings posted to listingSource are
 * mapped to a sorted group list. hideArchived feeds two switchMaps that rebuild visibleGroups and
 * hiddenGroupsCount from that list each time the flag changes. Derived values are only computed
 * while something observes them.
 */
package app.login.base;

import androidx.lifecycle.LiveData;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupsListing;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsViewModel extends BaseViewModel {
    public final LiveData<List<Group>> groups;
    public final LiveData<Integer> hiddenGroupsCount;
    public final MutableLiveData<Boolean> hideArchived = new MutableLiveData<>();
    public final LiveData<GroupsListing> listing;
    public final MutableLiveData<GroupsListing> listingSource;
    public final LiveData<List<Group>> visibleGroups;

    public GroupsViewModel() {
        // Archived groups start hidden, so the first count can be above zero and show the message
        // row.
        this.hideArchived.setValue(Boolean.TRUE);
        this.listingSource = new MutableLiveData<>();
        // listing is the same object as listingSource, exposed as read-only LiveData.
        this.listing = this.listingSource;
        LiveData groupsData = androidx.lifecycle.Transformations.map(this.listing, GroupsListMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(groupsData, "Transformations.map(grou…At } ?: emptyList()\n    }");
        this.groups = groupsData;
        // Each hideArchived value builds a new map over groups with that flag, and switchMap drops
        // the previous one.
        LiveData visibleData = androidx.lifecycle.Transformations.switchMap(this.hideArchived, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object value) {
                Boolean shouldBeHidden = (Boolean) value;
                return androidx.lifecycle.Transformations.map(GroupsViewModel.this.groups, new BaseLoginViewModel<>(shouldBeHidden));
            }
        });
        Intrinsics.checkNotNullExpressionValue(visibleData, "Transformations.switchMa…s\n            }\n        }");
        this.visibleGroups = visibleData;
        // Built the same way with HiddenGroupsCountMapper, which gives 0 once hideArchived is
        // false.
        LiveData hiddenCountData = androidx.lifecycle.Transformations.switchMap(this.hideArchived, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object value) {
                Boolean shouldBeHidden = (Boolean) value;
                return androidx.lifecycle.Transformations.map(GroupsViewModel.this.groups, new HiddenGroupsCountMapper<>(shouldBeHidden));
            }
        });
        Intrinsics.checkNotNullExpressionValue(hiddenCountData, "Transformations.switchMa…0\n            }\n        }");
        this.hiddenGroupsCount = hiddenCountData;
    }

    /**
     * The error snackbar's action: it only dismisses the snackbar.
     */
    public final void onActionClick() {
        dismissSnackbar();
    }
}
