package es.syteza.appbizum.ui.group;

import kotlin.LazyKt;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.groups.BindingAdapters;
import app.groups.LeaveGroupFlow;
import app.databinding.GroupSettingsBaseBinding;
import app.databinding.ListBinding;
import app.base.SessionExpiredActivity;
import app.ui.group.activity.GroupSettingsClickListener;
import app.ui.group.activity.GroupSettingsViewModel;
import app.ui.group.activity.LeaveGroupErrorHandler;
import app.ui.group.dialogs.LeaveGroupDialogFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.editgroup.EditGroupActivity;
import es.syteza.appbizum.ui.group.addcontacts.AddContactsToGroupActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlinx.coroutines.flow.Flow;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Objects;

/**
 * The activity responsible for providing some group settings.
 */
final public class GroupSettingsActivity extends SessionExpiredActivity implements LeaveGroupDialogFragment.LeaveGroupListener {

    /**
     * Built on first getViewModel() call; the provider scopes it to this activity, so the same
     * instance comes back after a configuration change.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<GroupSettingsViewModel>() {
        @Override
        public GroupSettingsViewModel invoke() {
            return new ViewModelProvider(GroupSettingsActivity.this).get(GroupSettingsViewModel.class);
        }
    });

    public Group group;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super so it overrides the close animation with a slide to the right, the
        // reverse of the slide_in_right used when opening the edit and add-member screens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_group_settings);

        // Throws at once if the launching intent has no "group" extra; every later requireGroup()
        // call relies on this field being set here.
        group = Objects.requireNonNull(getIntent().getParcelableExtra("group"));
        // The view model gets the group before any observers are attached, so cancel() can read it
        // from there.
        getViewModel().group.setValue(requireGroup());

        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.setLifecycleOwner(this);

        Toolbar toolbar = binding.appbar.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        binding.listView.setAdapter(new OptionsAdapter(this));

        final GroupSettingsViewModel viewModel = getViewModel();
        viewModel.errorMessage.observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer error) {
                Integer errorStr = error;
                // A null error is ignored; only a non-null string resource id produces a snackbar.
                if (errorStr != null) {
                    int message = errorStr;
                    viewModel.showSnackbar(binding.getRoot(), message, new GroupSettingsClickListener(viewModel));
                }
            }
        });
        BindingAdapters.bindViewModel(this, viewModel);

        Bundle bundle = new Bundle();
        bundle.putString("screenName", "Opciones de grupo");
        bundle.putString("screenType", "Grupos");
        bundle.putString("screenCategory", "Ver Grupo");
        bundle.putString("jerarquia", "Grupos-Ver Grupo-Opciones de grupo");
        // Analytics values are strings, so a group of 4 contacts is logged as "4".
        bundle.putString("personasGrupo", String.valueOf(requireGroup().getContacts().size()));
        bundle.putString("idGrupo", requireGroup().getId());
        AppSytezaBase.getFirebaseAnalytics().logEvent("appView", bundle);
    }

    public final GroupSettingsViewModel getViewModel() {
        // The lazy only ever yields the GroupSettingsViewModel built above.
        return (GroupSettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Leaves the group and returns to the main screen once done.
     */
    @Override
    public void cancel() {
        final GroupSettingsViewModel viewModel = getViewModel();
        // Reads the id from the view model rather than the field; both hold the group set in
        // onCreate.
        final String groupId = Objects.requireNonNull(viewModel.group.getValue()).getId();

        final Flow leaveFlow = BindingAdapters.withViewModel(new i.a.z1.m_2<>(new LeaveGroupFlow(groupId, null)), viewModel);
        // Leave failures go to LeaveGroupErrorHandler; this observer runs for each emitted value,
        // logging the two events and opening the main screen.
        k.q.k_2.a(new i.a.z1.i_2(leaveFlow, new LeaveGroupErrorHandler(viewModel, null)), null, 0L, 3)
                .observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String s) {
                Bundle bundle = new Bundle();
                bundle.putString("screenName", "Has salido del grupo");
                bundle.putString("screenType", "Grupos");
                bundle.putString("screenCategory", "Ver Grupo");
                bundle.putString("jerarquia", "Grupos-Ver Grupo-Has salido del grupo");
                AppSytezaBase.getFirebaseAnalytics().logEvent("appView", bundle);

                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle eventBundle = new Bundle();
                eventBundle.putString("idGrupo", requireGroup().getId());
                firebaseAnalytics.logEvent("Has_Salido_Del_Grupo", eventBundle);
                startActivity(MainActivity.createIntent(GroupSettingsActivity.this));
            }
        });

    }

    @Override
    public void confirm() {
        // Only closes this screen; the group is left in cancel().
        finish();
    }

    public final Group requireGroup() {
        return this.group;
    }

    /**
     * The array adapter used for displaying the list view options.
     */
    public final class OptionsAdapter extends ArrayAdapter<OptionItem> {

        public final List<OptionItem> options;

        public OptionsAdapter(final Context context) {
            // Resource 0 is never inflated because getView builds its own binding, and
            // ArrayAdapter's own list stays empty; items come from options.
            super(context, 0);

            // Array order is display order: edit, add member, share, leave.
            this.options = kotlin.collections.CollectionsKt.listOf(new OptionItem[]{new OptionItem(R.string.edit_group, R.drawable.ic_caret_right_16dp, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Group group = requireGroup();
                    Intent intent = new Intent(context, EditGroupActivity.class);
                    intent.putExtra("group", group);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return Unit.INSTANCE;
                }
            }), new OptionItem(R.string.add_member, R.drawable.ic_caret_right_16dp, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Bundle bundle = new Bundle();
                    bundle.putString("screenName", "Añadir miembros");
                    bundle.putString("screenType", "Grupos");
                    bundle.putString("screenCategory", "Ver Grupo");
                    bundle.putString("jerarquia", "Grupos-Ver Grupo-Añadir miembros");
                    bundle.putString("idGrupo", requireGroup().getId());
                    AppSytezaBase.getFirebaseAnalytics().logEvent("appView", bundle);

                    Group group = requireGroup();
                    Intent intent = new Intent(context, AddContactsToGroupActivity.class);
                    intent.putExtra("group", group);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return Unit.INSTANCE;
                }
            }), new OptionItem(R.string.share_group, R.drawable.ic_share_16dp, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", GroupSettingsActivity.this.getString(R.string.settings_infoApp_menu_shareGroup_text));
                    startActivity(Intent.createChooser(intent, GroupSettingsActivity.this.getString(R.string.settings_infoApp_menu_shareApp_choose)));

                    return Unit.INSTANCE;
                }
            }), new OptionItem(R.string.leave_group, R.drawable.ic_exit_16dp, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The screen name reflects whether the group still has outstanding debts, and
                    // the same text ends the hierarchy string.
                    String debtsMessage = requireGroup().getHasOutstandingDebts() ?
                            "Aun tienes cuentas pendientes" : "No tienes deudas pendientes";

                    Bundle b = new Bundle();
                    b.putString("screenName", debtsMessage);
                    b.putString("screenType", "Grupos");
                    b.putString("screenCategory", "Ver Grupo");
                    b.putString("jerarquia", "Grupos-Ver Grupo-" + debtsMessage);
                    b.putString("idGrupo", requireGroup().getId());
                    AppSytezaBase.getFirebaseAnalytics().logEvent("appView", b);

                    final Group group = requireGroup();
                    LeaveGroupDialogFragment dialog = new LeaveGroupDialogFragment();
                    Bundle args = new Bundle();
                    // The dialog receives the group under the same "group" key used for the
                    // activity extras.
                    args.putParcelable("group", group);
                    dialog.setArguments(args);
                    dialog.show(GroupSettingsActivity.this);

                    return Unit.INSTANCE;
                }
            })});
        }

        /**
         * The amount of options.
         */
        @Override
        public int getCount() {
            // Must come from options, since ArrayAdapter's internal list is never filled.
            return this.options.size();
        }

        @Override
        @SuppressLint({"ViewHolder"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; every call inflates a fresh row, which the ViewHolder
            // lint suppression acknowledges.
            GroupSettingsBaseBinding settingsBinding = GroupSettingsBaseBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            settingsBinding.setViewState(this.options.get(position));

            View root = settingsBinding.getRoot();
            return root;
        }
    }

    /**
     * An item in the options list view.
     *
     * @see OptionsAdapter
     */
    public final class OptionItem {

        public final int titleRes;
        public final Lazy title;
        public final int iconRes;
        public final Lazy icon;
        public final Function0<Unit> onClick;

        public OptionItem(final int titleRes, final int iconRes, final Function0<Unit> onClick) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.onClick = onClick;
            // Title and icon are resolved on first access from the activity's resources, not when
            // the item is built in the adapter constructor.
            this.title = LazyKt.lazy(new Function0<String>() {
                @Override
                public final String invoke() {
                    return GroupSettingsActivity.this.getString(titleRes);
                }
            });
            this.icon = LazyKt.lazy(new Function0<Drawable>() {
                @Override
                public final Drawable invoke() {
                    return GroupSettingsActivity.this.getDrawable(iconRes);
                }
            });
        }

    }
}
