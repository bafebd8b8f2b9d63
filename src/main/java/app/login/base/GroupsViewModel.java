package app.login.base;

import androidx.lifecycle.LiveData;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupsListing;

import java.util.List;

import k.q.c0;

import p.p.c.h;

public final class GroupsViewModel extends BaseViewModel {
    public final LiveData<List<Group>> groups;
    public final LiveData<Integer> hiddenGroupsCount;
    public final c0<Boolean> hideArchived = new c0<>();
    public final LiveData<GroupsListing> listing;
    public final c0<GroupsListing> listingSource;
    public final LiveData<List<Group>> visibleGroups;

    public GroupsViewModel() {
        // hideArchived starts as TRUE, so archived groups begin hidden.
        this.hideArchived.j(Boolean.TRUE);
        this.listingSource = new c0<>();
        this.listing = this.listingSource;
        // groups is the listing's groups sorted newest first; a null listing maps to the default
        // list.
        LiveData groupsData = k.i.b.e.G(this.listing, GroupsListMapper.INSTANCE);
        h.d(groupsData, "Transformations.map(grou…At } ?: emptyList()\n    }");
        this.groups = groupsData;
        // Both visibleGroups and hiddenGroupsCount are rebuilt from groups with the current
        // hideArchived flag, so toggling the flag updates both.
        LiveData visibleData = k.i.b.e.c0(this.hideArchived, new k.c.a.c.a() {
            @Override
            public Object a(Object value) {
                Boolean shouldBeHidden = (Boolean) value;
                return k.i.b.e.G(GroupsViewModel.this.groups, new VisibleGroupsMapper<>(shouldBeHidden));
            }
        });
        h.d(visibleData, "Transformations.switchMa…s\n            }\n        }");
        this.visibleGroups = visibleData;
        LiveData hiddenCountData = k.i.b.e.c0(this.hideArchived, new k.c.a.c.a() {
            @Override
            public Object a(Object value) {
                Boolean shouldBeHidden = (Boolean) value;
                return k.i.b.e.G(GroupsViewModel.this.groups, new HiddenGroupsCountMapper<>(shouldBeHidden));
            }
        });
        h.d(hiddenCountData, "Transformations.switchMa…0\n            }\n        }");
        this.hiddenGroupsCount = hiddenCountData;
    }
}
