package es.syteza.appbizum.ui.group;

import kotlin.LazyKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.ContactBaseBinding;
import app.databinding.GroupBinding;
import app.groups.BindingAdapters;
import app.groups.GroupsRepository;
import app.base.SessionExpiredActivity;
import app.ui.group.activity.GroupPagerAdapter;
import app.ui.group.activity.GroupTabConfigurator;
import app.ui.group.activity.GroupViewModel;
import app.ui.group.activity.RemoveImageErrorHandler;
import app.ui.group.activity.UpdateImageErrorHandler;
import app.ui.sheet.PickImageDialogFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.addexpense.AddExpenseActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import i.a.z1.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

public final class GroupActivity extends SessionExpiredActivity implements PickImageDialogFragment.PickImagePresenter {

    public static final int REQUEST_CODE = 0;
    public GroupBinding binding;

    public static final Intent createIntent(Context origin, String groupId) {
        Intent intent = new Intent(origin, GroupActivity.class);
        // This key must match the one read in onResume.
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_group);
        binding = (GroupBinding) dataBinding;
        binding.setViewModel(getViewModel());

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this);

        View appbar = binding.appbar;
        Toolbar toolbar = appbar.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GroupActivity.this.onBackPressed();
            }
        });

        RecyclerView membersList = binding.membersBadgesList;
        // Orientation 0 is horizontal, so the badges form a single row.
        membersList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        binding.setListener(new GroupMenuListener() {
            @Override
            public void onEditImage() {
                Group group = getViewModel().getGroup().getValue();
                // Unlike the other actions, this tolerates a group that is not loaded yet and
                // treats it as having no image.
                PickImageDialogFragment.newInstance(group != null && group.getHasImage()).show(GroupActivity.this);
            }

            @Override
            public void onAddExpense() {
                //Enviar a Google Analytics
                Bundle bundle = new Bundle();
                bundle.putString("screenCategory", "Inicio");
                AppSytezaBase.getFirebaseAnalytics().logEvent("A\u00f1adir_Gasto", bundle);
                Group group = getViewModel().getGroup().getValue();
                // These actions pass the whole group on, so they require the group to be loaded
                // and throw if it is not.
                Objects.requireNonNull(group);
                Intent intent = new Intent(GroupActivity.this, AddExpenseActivity.class);
                intent.putExtra("group", group);
                startActivity(intent);
                // Slides forward, and onBackPressed reverses it.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void onOpenSettings() {
                Group group = getViewModel().getGroup().getValue();
                Objects.requireNonNull(group);
                Intent intent = new Intent(GroupActivity.this, GroupSettingsActivity.class);
                intent.putExtra("group", group);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void onOpenMembers() {
                Group group = getViewModel().getGroup().getValue();
                Objects.requireNonNull(group);
                Intent intent = new Intent(GroupActivity.this, GroupMembersActivity.class);
                intent.putExtra("group", group);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        getViewModel().getGroup().observe(this, new Observer<Group>() {
            @Override
            public void onChanged(Group group) {
                //Enviar a Google Analytics
                Bundle bundle = new Bundle();

                bundle.putString("screenName", "Home de Grupo");
                bundle.putString("screenType", "Grupos");
                bundle.putString("screenCategory", "Ver Grupo");
                bundle.putString("jerarquia", "Grupos-Ver Grupo-Home de Grupo");
                bundle.putString("personasGrupo", String.valueOf(group.getContacts().size()));
                // The analytics event requires the group id to be set already.
                bundle.putString("idGrupo", Objects.requireNonNull(getViewModel().getGroupId().getValue()));
                AppSytezaBase.getFirebaseAnalytics().logEvent("appView",bundle);

                List<Contact> contacts = group.getContacts();
                // The current user is not in the group's contacts, so a placeholder is appended.
                // It counts towards the five-badge limit and the remaining count.
                List<Contact> listMemebersWithCurrentUser = new ArrayList<>(contacts != null ? contacts : Collections.<Contact>emptyList());
                Contact currentUserContact = Contact.Companion.placeholderForCurrentUser();
                listMemebersWithCurrentUser.add(currentUserContact);

                RecyclerView membersList = binding.membersBadgesList;
                membersList.setAdapter(new MemberBadgeAdapter(listMemebersWithCurrentUser));

                ViewPager2 viewPager = binding.viewPager;
                // The pager and tabs are rebuilt each time the group changes.
                viewPager.setAdapter(new GroupPagerAdapter(this, GroupActivity.this));

                new TabLayoutMediator(binding.tabLayout, binding.viewPager, new GroupTabConfigurator(this)).attach();
            }
        });

        getViewModel().getErrorMessage().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (value != null) {
                    // Any non-null error closes the screen with result code 10 for the caller.
                    setResult(10);
                    finish();
                }
            }
        });
        BindingAdapters.bindBaseViewModel(this, getViewModel());

    }

    @Override
    public void onResume() {
        super.onResume();

        // The id is read from the extra written by createIntent and set again on every resume, so
        // returning from another screen hands it to observers again. A missing extra throws here.
        getViewModel().getGroupId().setValue(Objects.requireNonNull(getIntent().getStringExtra("group_id")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the closing animation slides the opposite way to the opening one.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void setImagePath(String imageUri) {
        GroupViewModel viewModel = getViewModel();
        // An image can only be saved for a group that is already loaded. Otherwise this throws.
        Group group = Objects.requireNonNull(viewModel.getGroup().getValue());
        String image = BindingAdapters.encodeImage(this, imageUri);
        // save the group with the new image, errors go through the view model
        i_2 imageUpdate = new i_2(
                BindingAdapters.withErrorHandling(
                        GroupsRepository.INSTANCE.updateGroup(group.getId(), group.getTitle(), image, group.getCategoryId(), true),
                        viewModel),
                new UpdateImageErrorHandler(viewModel, null));

        // Runs once the update emits the group id. The screen is restarted with that id so it
        // shows the new image, and this instance finishes.
        FlowLiveDataConversions.asLiveData(imageUpdate).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                //after image updated reopen the group screen with the new image
                Intent intent = GroupActivity.createIntent(GroupActivity.this, groupId);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void clearImage() {
        GroupViewModel viewModel = getViewModel();
        // Removing the image also needs the loaded group.
        Group group = Objects.requireNonNull(viewModel.getGroup().getValue());
        // save the group without an image, errors go through the view model
        i_2 imageRemoval = new i_2(
                BindingAdapters.withErrorHandling(
                        GroupsRepository.INSTANCE.updateGroup(group.getId(), group.getTitle(), null, group.getCategoryId(), true),
                        viewModel),
                new RemoveImageErrorHandler(viewModel, null));

        // Same restart as for a new image, using the id returned by the removal.
        FlowLiveDataConversions.asLiveData(imageRemoval).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                //After image removal, reopen the group screen
                Intent intent = GroupActivity.createIntent(GroupActivity.this, groupId);
                startActivity(intent);
                finish();
            }
        });
    }

    public final GroupViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * The view model is created on the first getViewModel call and belongs to this activity, so it
     * survives configuration changes.
     */
    public final Lazy<GroupViewModel> viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(GroupViewModel.class));

    public interface GroupMenuListener {
        void onEditImage();

        void onAddExpense();

        void onOpenSettings();

        void onOpenMembers();
    }

    public final class MemberBadgeHolder extends RecyclerView.ViewHolder {
        public final ContactBaseBinding binding;

        public MemberBadgeHolder(ContactBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class MemberBadgeAdapter extends RecyclerView.Adapter<MemberBadgeHolder> {
        public final List<Contact> contacts;

        @Override
        public int getItemCount() {
            // Never more than five badges, whatever the size of the list.
            return Math.min(contacts.size(), 5);
        }

        public MemberBadgeAdapter(List<Contact> contacts) {
            super();
            this.contacts = contacts;
        }

        @Override
        public MemberBadgeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            ContactBaseBinding binding = (ContactBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_group_contact_badge, viewGroup, false);
            return new MemberBadgeHolder(binding);
        }

        @Override
        public void onBindViewHolder(MemberBadgeHolder holder, int position) {
            // with more than five members the last badge shows how many are not listed
            if (contacts.size() > 5 && position == 4) {
                // With more than five entries, four contacts are listed and the fifth badge shows
                // the rest, so 8 entries give four badges plus a count of 4.
                int more = contacts.size() - (5 - 1);
                holder.binding.setContact(null);
                holder.binding.setRemainingCount(more);
                holder.binding.executePendingBindings();
            } else {
                Contact contact = contacts.get(position);
                holder.binding.setContact(contact);
                holder.binding.executePendingBindings();
            }
        }
    }
}
