package es.syteza.appbizum.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.mobile.core.data.CoreExtensions;
import app.mobile.core.data.RemoveContactRequest;
import app.databinding.ContactItemBinding;
import app.databinding.GroupMembersBinding;
import app.support.flow.BounceAnimationRunnable;
import app.base.SessionExpiredActivity;
import app.ui.group.activity.GroupMembersViewModel;
import app.ui.group.activity.RemoveContactErrorHandler;
import app.ui.group.dialogs.OutstandingDebtDialogFragment;
import app.ui.group.dialogs.RemoveContactDialogFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.addcontacts.AddContactsToGroupActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import i.a.z1.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Screen listing a group's members. A swipe on a row opens a confirm dialog, and the member is
 * removed only when that dialog calls back into onRemove.
 */
public final class GroupMembersActivity extends SessionExpiredActivity
        implements RemoveContactDialogFragment.RemoveContactListener,
        OutstandingDebtDialogFragment.OutstandingDebtListener {

    public GroupMembersActivity.ContactsAdapter contactsAdapter;

    /**
     * Resolved on first access, so it must not be read before the activity can supply a
     * ViewModelProvider.
     */
    public final Lazy viewModel = CoreLazyKt.lazy(new GroupMembersActivity.ViewModelLambda());

    public final GroupMembersViewModel getViewModel() {
        return (GroupMembersViewModel) viewModel.getValue();
    }

    /**
     * Sends the removal for the confirmed contact and, when the result arrives, drops that contact
     * from both the adapter list and the group held by the view model.
     */
    @Override
    public void onRemove(final Contact contact) {
        GroupMembersViewModel groupMembersViewModel = getViewModel();
        // The group is set in onCreate. If it is missing here, this throws rather than sending a
        // request without a group id.
        Group currentGroup = (Group) Objects.requireNonNull(groupMembersViewModel.group.getValue());
        String groupId = currentGroup.getId();
        String contactId = contact.getId();
        kotlinx.coroutines.flow.Flow removal = CoreExtensions.trackLoading(
                new m_2<>(new RemoveContactRequest(groupId, contactId, null)), groupMembersViewModel);
        RemoveContactErrorHandler errorHandler = new RemoveContactErrorHandler(groupMembersViewModel, contact, null);
        // Observed with this activity as owner, so the callback stops once the activity is
        // destroyed. Any emitted value triggers the local removal, since the value itself is never
        // read.
        FlowLiveDataConversions.asLiveData(new i.a.z1.i_2(removal, errorHandler), null, 0L, 3).observe(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                GroupMembersActivity.ContactsAdapter adapter = GroupMembersActivity.this.contactsAdapter;
                // Matches by equals, not by id. A result of -1 means the contact is no longer in
                // the list, so nothing is removed or notified.
                int index = adapter.contacts.indexOf(contact);
                if (index != -1) {
                    adapter.contacts.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                Group group = (Group) Objects.requireNonNull(GroupMembersActivity.this.getViewModel().group.getValue());
                // Filters by id into a new list. The group's own list never holds the current-user
                // placeholder, so no adjustment is needed here.
                List<Contact> remaining = new ArrayList<>();
                for (Contact member : group.getContacts()) {
                    if (!Objects.equals(member.getId(), contact.getId())) {
                        remaining.add(member);
                    }
                }
                group.setContacts(remaining);
                // Publishes the updated group again so observers see the shorter member list.
                GroupMembersActivity.this.getViewModel().group.setValue(group);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit slides right, mirroring the slide-in-right used when
        // opening the add-members screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_group_members);
        GroupMembersBinding activityBinding = (GroupMembersBinding) binding;
        // The screen cannot work without a "group" extra, so it fails here at once.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("group");
        Objects.requireNonNull(parcelableExtra);
        final Group group = (Group) parcelableExtra;
        getViewModel().group.setValue(group);
        // Works on a copy, so inserting the placeholder leaves the group's contacts untouched. The
        // ArrayList cast relies on toMutableList returning an ArrayList.
        List<Contact> members = CollectionsKt.toMutableList(group.getContacts());
        Contact userPlaceholder = Contact.Companion.placeholderForCurrentUser();
        ArrayList<Contact> memberList = (ArrayList<Contact>) members;
        // Row 0 is always the current user, and real members start at row 1.
        memberList.add(0, userPlaceholder);
        // The adapter keeps this same list object, so later removals change memberList too.
        contactsAdapter = new GroupMembersActivity.ContactsAdapter(members);
        activityBinding.setViewModel(getViewModel());
        activityBinding.setLifecycleOwner(this);
        // Passes on the group captured here in onCreate.
        activityBinding.setListener(new GroupMembersActivity.OnAddMembersListener() {
            @Override
            public void onAddMembersClick() {
                FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("screenName", "A\u00f1adir miembros");
                bundle.putString("screenType", "Grupos");
                bundle.putString("screenCategory", "Ver Grupo");
                bundle.putString("jerarquia", "Grupos-Ver Grupo-A\u00f1adir miembros");
                bundle.putString("idGrupo", group.getId());
                analytics.logEvent("appView", bundle);
                Intent intent = new Intent(GroupMembersActivity.this, AddContactsToGroupActivity.class);
                intent.putExtra("group", group);
                GroupMembersActivity.this.startActivity(intent);
                GroupMembersActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Toolbar
        View appBar = activityBinding.appbar;
        ((Toolbar) appBar.findViewById(R.id.toolbar))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GroupMembersActivity.this.onBackPressed();
                    }
                });
        // Recycler View
        RecyclerView recyclerView = activityBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityBinding.recyclerView.setAdapter(contactsAdapter);
        String removeText = getString(R.string.remove);
        // Position 0, the current-user row, is the only entry in the list given to the swipe
        // callback.
        List<Integer> positions = CoreExtensions.listOf(0);
        new ItemTouchHelper(new RemoveContactSwipeCallback(removeText, this, removeText, positions, this, group))
                .attachToRecyclerView(activityBinding.recyclerView);
        // Hint that the row at position 1 can be swiped
        new Handler().postDelayed(new BounceAnimationRunnable(activityBinding.recyclerView, 1), 100L);
        // Emits a contact that has outstanding debts. The analytics event is logged, then the debt
        // dialog is shown for that contact.
        getViewModel().contactRemoved.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Contact contact = (Contact) o;
                FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("screenName", "No se puede eliminar a miembros con deudas");
                bundle.putString("screenType", "Grupos");
                bundle.putString("screenCategory", "Ver Grupo");
                bundle.putString("jerarquia", "Grupos-Ver Grupo-No se puede eliminar a miembros con deudas");
                Group currentGroup = (Group) Objects.requireNonNull(GroupMembersActivity.this.getViewModel().group.getValue());
                bundle.putString("idGrupo", currentGroup.getId());
                analytics.logEvent("appView", bundle);
                OutstandingDebtDialogFragment dialog = new OutstandingDebtDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("contact", contact);
                dialog.setArguments(arguments);
                dialog.show(GroupMembersActivity.this);
            }
        });
        GroupMembersViewModel groupMembersViewModel = getViewModel();
        // Non-null integers from loading are shown as a snackbar.
        groupMembersViewModel.loading.observe(this,
                new PositionObserver<>(groupMembersViewModel, this, activityBinding));
        CoreExtensions.bindViewModel(this, groupMembersViewModel);
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "Ver Grupo");
        bundle.putString("screenType", "Grupos");
        bundle.putString("screenCategory", "Ver Grupo");
        bundle.putString("jerarquia", "Grupos-Ver Grupo-Ver Grupo");
        // Counts the placeholder row as well, so a group with 3 contacts logs "4".
        bundle.putString("personasGrupo", String.valueOf(memberList.size()));
        bundle.putString("idGrupo", group.getId());
        analytics.logEvent("appView", bundle);
    }

    /**
     * Confirming the dialog closes this screen.
     */
    @Override
    public void onConfirm() {
        finish();
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactItemBinding binding;

        public ContactViewHolder(ContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Backed directly by the list it is given. Callers change that list and then call the matching
     * notify method.
     */
    public final class ContactsAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only ContactViewHolder is ever created, so this cast holds.
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            Contact contact = contacts.get(position);
            holder.binding.setContact(contact);
            // Binds now instead of on the next frame, so a recycled row never briefly shows the
            // previous contact.
            holder.binding.executePendingBindings();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            ContactItemBinding binding = (ContactItemBinding) DataBindingUtil.inflate(
                    GroupMembersActivity.this.getLayoutInflater(), R.layout.list_item_group_contact, parent, false);
            return new ContactViewHolder(binding);
        }

        public ContactsAdapter(List<Contact> members) {
            super();
            this.contacts = members;
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    public interface OnAddMembersListener {
        void onAddMembersClick();
    }

    private final class ViewModelLambda extends Lambda<GroupMembersViewModel>
            implements Function0<GroupMembersViewModel> {
        @Override
        public GroupMembersViewModel invoke() {
            // Scoped to this activity, so every access returns the same view model.
            ViewModel model = new ViewModelProvider(GroupMembersActivity.this).get(GroupMembersViewModel.class);
            return (GroupMembersViewModel) model;
        }

        ViewModelLambda() {
            super(0);
        }
    }
}
