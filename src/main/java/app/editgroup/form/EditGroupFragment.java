/*
 * Edits an existing group. The fragment seeds its view model from the "group" argument, binds the
 * form, lets the user pick or clear an image through PickImageDialogFragment, and on next() sends
 * the update through GroupsRepository. The view model holds the group, title, category and
 * imageChanged flag; the image callbacks write them and the submit step reads them. Each string
 * the update flow emits is used as the group id: two analytics events are logged, a success screen
 * opens with actions to return to the group or go home, and the host activity finishes. Failures
 * go to EditGroupUpdateErrorHandler, and errorMessage values appear as snackbars.
 */
package app.editgroup.form;

import kotlin.LazyKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.groups.BindingAdapters;
import app.groups.GroupsRepository;
import app.databinding.AutoCompleteFormBinding;
import app.ui.sheet.PickImageDialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import app.groups.ViewModelHelpers;

import java.util.Objects;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import l.outline.shared.helpers.SharedHelpers;

public final class EditGroupFragment extends Fragment implements PickImageDialogFragment.PickImagePresenter {
    public static final int REQUEST_CODE = 0;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so every call returns the same
     * instance, and the edits it holds outlive view recreation.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<EditGroupViewModel>() {
        @Override
        public EditGroupViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(EditGroupFragment.this).get(EditGroupViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026ormViewModel::class.java)");
            return (EditGroupViewModel) viewModel;
        }
    });

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment returns the root view itself and the
        // framework attaches it.
        AutoCompleteFormBinding binding = (AutoCompleteFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_edit_group_form, viewGroup, false);
        binding.setSelectedItem(getViewModel());
        // Binding to the view lifecycle lets LiveData expressions in the layout refresh, and stops
        // them once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The layout calls these two callbacks for its submit and image actions.
        binding.setSearchPresenter(new FormListener() {
            // Receives each string the update flow emits and treats it as the updated group's id,
            // to log it and to open the group again later.
            public final class GroupUpdatedObserver implements Observer<String> {
                public GroupUpdatedObserver() {
                }

                @Override // androidx.lifecycle.Observer
                public void onChanged(String str) {
                    String groupId = str;
                    Fragment fragment = EditGroupFragment.this;
                    Intrinsics.checkNotNullExpressionValue(groupId, "groupId");
                    int i = EditGroupFragment.REQUEST_CODE;
                    Objects.requireNonNull(fragment);
                    AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
                    FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                    // The appView event carries screen name, type, category, hierarchy and the
                    // group id.
                    Bundle bundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Grupo modificado", "value", "screenName", "Grupo modificado", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                    SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", bundle, "screenCategory", "Ver Grupo", "jerarquia", "key", "Grupos-Ver Grupo-Grupo modificado", "value", "jerarquia", "Grupos-Ver Grupo-Grupo modificado");
                    SharedHelpers.putStringPairs("idGrupo", "key", groupId, "value", bundle, "idGrupo", groupId);
                    firebaseAnalytics.logEvent("appView", bundle);
                    FirebaseAnalytics firebaseAnalytics2 = AppSytezaBase.getFirebaseAnalytics();
                    Bundle bundle2 = new Bundle();
                    Intrinsics.checkNotNullParameter("idGrupo", "key");
                    Intrinsics.checkNotNullParameter(groupId, "value");
                    bundle2.putString("idGrupo", groupId);
                    // A second event carries only the group id.
                    firebaseAnalytics2.logEvent("Grupo_Modificado", bundle2);
                    Context context = fragment.getContext();
                    String title = fragment.getString(R.string.success_edit_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.success_edit_title)");
                    // The success screen gets two Parcelable actions, one that reopens this group
                    // and one that goes home, each with its label from resources.
                    OpenGroupAction openGroupAction = new OpenGroupAction(groupId);
                    String backLabel = fragment.getString(R.string.go_back_to_group);
                    Intrinsics.checkNotNullExpressionValue(backLabel, "getString(R.string.go_back_to_group)");
                    Intent intent = GroupsSuccessActivity.createIntent(context, title, openGroupAction, backLabel, HomeNavigationAction.INSTANCE, fragment.getString(R.string.go_to_home));
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
                    // existing instance of the target.
                    intent.addFlags(67108864);
                    fragment.startActivity(intent);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The transition has to follow startActivity to apply to it. The null
                        // check covers a fragment that is no longer attached.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    Activity activity2 = fragment.getActivity();
                    if (activity2 != null) {
                        // Finishing the edit screen keeps Back on the success screen from
                        // returning to the submitted form.
                        activity2.finish();
                    }
                }
            }

            @Override // app.editgroup.form.EditGroupFragment.FormListener
            public void next() {
                EditGroupFragment fragment = EditGroupFragment.this;
                int i = EditGroupFragment.REQUEST_CODE;
                EditGroupViewModel viewModel = fragment.getViewModel();
                Context context = EditGroupFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(context, "context");
                GroupsRepository groupsRepository = GroupsRepository.INSTANCE;
                Group group = viewModel.group.getValue();
                // The group has to be seeded already by onViewCreated; otherwise checkNotNull
                // throws here.
                Intrinsics.checkNotNull(group);
                String id = group.getId();
                String validatedValue = (String) SharedHelpers.getValidatedValue(viewModel.title, "groupTitle.value!!");
                Group currentGroup;
                String image;
                String str;
                // The image is encoded only when it changed and is non-null. After clearImage the
                // image is null, so null is sent with imageChanged true. After setImagePath the
                // new path is encoded, and an untouched image sends null with false.
                if (viewModel.imageChanged && (currentGroup = viewModel.group.getValue()) != null && (image = currentGroup.getImage()) != null) {
                    str = BindingAdapters.encodeImage(context, image);
                } else {
                    str = null;
                }
                // The category id is read through getValidatedValue and unboxed with intValue. The
                // repository flow is wrapped by useLoading with the view model.
                Flow flow = ViewModelHelpers.useLoading(groupsRepository.updateGroup(id, validatedValue, str, ((Number) SharedHelpers.getValidatedValue(viewModel.categoryId, "groupCategoryId.value!!")).intValue(), viewModel.imageChanged), viewModel);
                EditGroupUpdateErrorHandler errorHandler = new EditGroupUpdateErrorHandler(viewModel, null);
                Intrinsics.checkParameterIsNotNull(flow, "$this$catch");
                Intrinsics.checkParameterIsNotNull(errorHandler, "action");
                // catchErrors routes failures to the handler, which calls handleError. asLiveData
                // collects the cold flow only while the LiveData has an active observer, so the
                // update runs under the view lifecycle.
                FlowLiveDataConversions.asLiveData(ViewModelHelpers.catchErrors(flow, errorHandler)).observe(EditGroupFragment.this.getViewLifecycleOwner(), new GroupUpdatedObserver());
            }

            @Override // app.editgroup.form.EditGroupFragment.FormListener
            public void openImagePicker() {
                EditGroupFragment fragment = EditGroupFragment.this;
                int i = EditGroupFragment.REQUEST_CODE;
                Group group = fragment.getViewModel().group.getValue();
                // With no group loaded the picker is told there is no image. This fragment
                // implements PickImagePresenter, so the picker's choices come back through
                // clearImage and setImagePath.
                PickImageDialogFragment.newInstance(group != null ? group.getHasImage() : false).show(EditGroupFragment.this);
            }
        });
        View appbar = binding.appbar;
        Intrinsics.checkNotNullExpressionValue(appbar, "binding.appbar");
        ((Toolbar) appbar.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Toolbar navigation defers to the activity's back handling and does nothing once
                // the fragment is detached.
                ComponentActivity activity = EditGroupFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        EditGroupViewModel viewModel = getViewModel();
        // Non-null errorMessage values become snackbars on this binding's root view; observing on
        // the view lifecycle drops the observer with the view.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new EditGroupObserver<>(viewModel, this, binding));
        ViewModelHelpers.observeViewModel(this, viewModel);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // app.ui.sheet.PickImageDialogFragment.PickImagePresenter
    public void clearImage() {
        // The group is changed in place and then set again, so observers see a new emission even
        // though it is the same object. imageChanged makes next() send the removal. With no group,
        // null is set and the flag is still raised.
        EditGroupViewModel viewModel = getViewModel();
        MutableLiveData<Group> mutableLiveData = viewModel.group;
        Group group = mutableLiveData.getValue();
        if (group != null) {
            group.setImage(null);
        }
        mutableLiveData.setValue(group);
        viewModel.imageChanged = true;
    }

    /**
     * Seeds the form from the "group" argument when the view model holds no group yet, copying title
     * and category into their own LiveData. If arguments exist without a "group" entry, checkNotNull
     * throws.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            Parcelable parcelable = bundle2.getParcelable("group");
            Intrinsics.checkNotNull(parcelable);
            Group group = (Group) parcelable;
            AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
            // Logs an appView event for the edit screen, tagged with the group's id.
            FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
            Bundle bundle3 = SharedHelpers.createBundleOfStrings("screenName", "key", "Modificar grupo", "value", "screenName", "Modificar grupo", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", bundle3, "screenCategory", "Ver Grupo", "jerarquia", "key", "Grupos-Ver Grupo-Modificar grupo", "value", "jerarquia", "Grupos-Ver Grupo-Modificar grupo");
            SharedHelpers.putGroupIdBundle(group, "idGrupo", "key", "value", bundle3, "idGrupo");
            firebaseAnalytics.logEvent("appView", bundle3);
            EditGroupViewModel viewModel = getViewModel();
            // Seeding only when the view model is empty keeps the user's unsaved edits when the
            // view is recreated, because the view model outlives it.
            if (viewModel.group.getValue() == null) {
                viewModel.group.setValue(group);
                viewModel.title.setValue(group.getTitle());
                viewModel.categoryId.setValue(group.getCategoryId());
            }
        }
    }

    @Override // app.ui.sheet.PickImageDialogFragment.PickImagePresenter
    public void setImagePath(String str) {
        Intrinsics.checkNotNullParameter(str, "imageUri");
        EditGroupViewModel viewModel = getViewModel();
        MutableLiveData<Group> mutableLiveData = viewModel.group;
        Group group = mutableLiveData.getValue();
        if (group != null) {
            group.setImage(str);
        }
        mutableLiveData.setValue(group);
        viewModel.imageChanged = true;
    }

    public final EditGroupViewModel getViewModel() {
        // The first call creates the view model through the lazy initializer, and later calls
        // return that same instance.
        return (EditGroupViewModel) this.viewModelLazy.getValue();
    }


    /**
     * Stateless home action kept as a singleton. It parcels as a single int 1, and
     * createFromParcel maps any nonzero int back to INSTANCE, so the same object comes back after
     * the round trip; a 0 would give null.
     */
    public static final class HomeNavigationAction implements GroupsSuccessActivity.SuccessAction {
        public static final HomeNavigationAction INSTANCE = new HomeNavigationAction();
        public static final Parcelable.Creator<HomeNavigationAction> CREATOR = new HomeNavigationCreator();

        public static final class HomeNavigationCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                return parcel.readInt() != 0 ? INSTANCE : null;
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                return new HomeNavigationAction[i];
            }
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity.SuccessAction
        public void execute(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "successActivity");
            // Opens the main screen from the success screen.
            activity.startActivity(MainActivity.createIntent(activity));
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(1);
        }
    }

    /**
     * Reopens a group by id. Only groupId is parceled and read back; the constructor rejects null,
     * so a parcel holding a null string throws on recreation.
     */
    public static final class OpenGroupAction implements GroupsSuccessActivity.SuccessAction {
        public static final Parcelable.Creator<OpenGroupAction> CREATOR = new OpenGroupCreator();
        public final String groupId;

        public static final class OpenGroupCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                return new OpenGroupAction(parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                return new OpenGroupAction[i];
            }
        }

        public OpenGroupAction(String str) {
            Intrinsics.checkNotNullParameter(str, "groupId");
            this.groupId = str;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity.SuccessAction
        public void execute(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "successActivity");
            Intent createIntent = GroupActivity.createIntent(activity, this.groupId);
            // FLAG_ACTIVITY_CLEAR_TOP again, so an existing group screen is reused rather than
            // stacked.
            createIntent.addFlags(67108864);
            activity.startActivity(createIntent);
            // This slides the opposite way to the forward transition used when the success screen
            // opened.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.groupId);
        }
    }

    /**
     * Set on the binding as its search presenter; the fragment provides the only implementation
     * shown.
     */
    public interface FormListener {
        void openImagePicker();

        void next();
    }
}
