/*
 * Final screen of group creation: it shows the chosen contacts, lets the user remove some, and on
 * confirmation submits the group and opens a success screen. Arguments seed the view model once.
 * The contacts list is then observed into a diffed RecyclerView adapter, and row removals write a
 * filtered list back into the same LiveData. The navigator's next() builds a CreateGroupInputDto
 * from the view model, runs it through the loading and error helpers, and observes the resulting
 * group id. A non-null id logs analytics and starts the success activity, whose two parcelable
 * actions lead either to the new group or to home.
 */
package app.creategroup.summary;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.ContactItemBinding2;
import app.databinding.CreateGroupSummaryBinding;
import app.groups.BindingAdapters;
import app.groups.CreateGroupFlowKt;
import app.groups.ViewModelHelpers;
import app.groups.GroupsRepository;
import l.outline.shared.helpers.SharedHelpers;
import app.ui.sheet.ContactDiffCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.api.dto.CreateGroupInputDto;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlinx.coroutines.flow.Flow;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateGroupSummaryFragment extends Fragment {
   /**
    * The view model is created on first access. Because the provider is scoped to this fragment,
    * the same instance survives view recreation, and that lets onViewCreated skip reseeding.
    */
   public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
   /**
    * One adapter per fragment instance. The contacts observer replaces its list, so it starts
    * empty and shows zero rows.
    */
   public final ContactsAdapter contactsAdapter = new ContactsAdapter();
   public static final int DEFAULT_ID = 0;

   public final CreateGroupSummaryViewModel getViewModel() {
      return (CreateGroupSummaryViewModel)this.viewModelLazy.getValue();
   }

   final class ViewModelInitializer extends Lambda<CreateGroupSummaryViewModel> implements Function0<CreateGroupSummaryViewModel> {
      public ViewModelInitializer() {
         super(0);
      }

      @Override
      public CreateGroupSummaryViewModel invoke() {
         // Called only once by the lazy holder, so every getViewModel() call returns this same
         // instance.
         ViewModel viewModel = new ViewModelProvider(CreateGroupSummaryFragment.this).get(CreateGroupSummaryViewModel.class);
         return (CreateGroupSummaryViewModel)viewModel;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
      FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
      // The analytics parameters are built from key/value string pairs; this appView event is
      // logged every time the fragment is created.
      Bundle params = SharedHelpers.createBundleOfStrings("screenName", "key", "Confirmar Grupo", "value", "screenName", "Confirmar Grupo", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
      SharedHelpers.putAllStringPairs("screenCategory", "key", "Crear Grupo", "value", params, "screenCategory", "Crear Grupo", "jerarquia", "key", "Grupos-Crear Grupo-Confirmar Grupo", "value", "jerarquia", "Grupos-Crear Grupo-Confirmar Grupo");
      analytics.logEvent("appView", params);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      CreateGroupSummaryBinding binding = (CreateGroupSummaryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_summary, container, false);
      binding.setViewModel(this.getViewModel());
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      // The navigator is invoked from the binding. Each call starts a new creation request and a
      // new observation, so repeated calls submit again.
      binding.setNavigator(new NextStepListener() {
         @Override
         public void next() {
            CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
            int defaultId = CreateGroupSummaryFragment.DEFAULT_ID;
            CreateGroupSummaryViewModel viewModel = fragment.getViewModel();
            Context context = CreateGroupSummaryFragment.this.requireContext();
            GroupsRepository repository = GroupsRepository.INSTANCE;
            // Title, category and contacts are all read through getValidatedValue, but the image
            // URI below is read directly because it may be absent.
            String title = (String)SharedHelpers.getValidatedValue(viewModel.groupTitle, "groupTitle.value!!");
            String imageUri = viewModel.groupImageUri.getValue();
            String image;
            // Without a URI the DTO is sent with a null image instead of an encoded one.
            if (imageUri != null) {
               image = BindingAdapters.encodeImage(context, imageUri);
            } else {
               image = null;
            }
            int categoryId = ((Number)SharedHelpers.getValidatedValue(viewModel.categoryId, "categoryId.value!!")).intValue();
            Iterable contacts = (Iterable)SharedHelpers.getValidatedValue(viewModel.contacts, "contacts.value!!");
            // The capacity is the collection size when known and 10 otherwise. For three contacts
            // with ids a, b, c the list becomes [a, b, c] with capacity 3.
            ArrayList<String> contactIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
            for (Contact contact : (Iterable<Contact>)contacts) {
               contactIds.add(contact.getId());
            }
            CreateGroupInputDto dto = new CreateGroupInputDto(title, image, categoryId, contactIds);
            Flow<String> block = CreateGroupFlowKt.createGroupFlow(dto);
            // Order matters: loading state is wrapped around the raw flow first, and errors are
            // caught outside that, so a failure still passes through the loading wrapper before
            // handleError receives it.
            Flow flow = ViewModelHelpers.useLoading(block, viewModel);
            CreateGroupErrorHandler errorHandler = new CreateGroupErrorHandler(viewModel, null);
            // Observed on the view lifecycle, so the request result is dropped once the view is
            // destroyed.
            FlowLiveDataConversions.asLiveData(ViewModelHelpers.catchErrors(flow, errorHandler)).observe(CreateGroupSummaryFragment.this.getViewLifecycleOwner(), new Observer() {
               @Override
               public void onChanged(Object o) {
                  String groupId = (String)o;
                  // Null values are ignored, so only a real group id leads to analytics and
                  // navigation.
                  if (groupId != null) {
                     CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
                     int defaultId = CreateGroupSummaryFragment.DEFAULT_ID;
                     String groupName = (String)SharedHelpers.getValidatedValue(fragment.getViewModel().groupTitle, "createGroupSummaryViewModel.groupTitle.value!!");
                     Object groupContacts = CreateGroupSummaryFragment.this.getViewModel().contacts.getValue();
                     // This throws if contacts became null between submit and result; the count is
                     // needed for the analytics parameters.
                     Objects.requireNonNull(groupContacts);
                     int size = ((List)groupContacts).size();
                     AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
                     FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                     Bundle params = SharedHelpers.createBundleOfStrings("screenName", "key", "Grupo Creado Correctamente", "value", "screenName", "Grupo Creado Correctamente", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                     SharedHelpers.putAllStringPairs("screenCategory", "key", "Crear Grupo", "value", params, "screenCategory", "Crear Grupo", "jerarquia", "key", "Grupos-Crear Grupo-Grupo Creado Correctamente", "value", "jerarquia", "Grupos-Crear Grupo-Grupo Creado Correctamente");
                     // The member count is sent as a string, for example a list of 4 contacts
                     // gives personasGrupo "4". The same count and group id go into both events
                     // below.
                     String personasGrupo = String.valueOf(size);
                     params.putString("personasGrupo", personasGrupo);
                     params.putString("idGrupo", groupId);
                     analytics.logEvent("appView", params);
                     // A second, separate event records the creation itself, carrying only the two
                     // group parameters.
                     FirebaseAnalytics eventAnalytics = AppSytezaBase.getFirebaseAnalytics();
                     Bundle eventParams = new Bundle();
                     String groupSize = String.valueOf(size);
                     eventParams.putString("personasGrupo", groupSize);
                     eventParams.putString("idGrupo", groupId);
                     eventAnalytics.logEvent("Grupo_Creado", eventParams);
                     Context successContext = fragment.getContext();
                     Object[] formatArgs = {groupName};
                     // The group name is substituted into the success title string resource.
                     String successTitle = fragment.getResources().getString(R.string.success_creation_title, formatArgs);
                     CreateGroupSummaryFragment.OpenGroupAction openGroupAction = new CreateGroupSummaryFragment.OpenGroupAction(groupId);
                     String goToGroup = fragment.getString(R.string.go_to_group);
                     // The success screen receives two parcelable actions with their button
                     // labels: open the new group, or go home through the shared singleton.
                     Intent intent = GroupsSuccessActivity.createIntent(successContext, successTitle, openGroupAction, goToGroup, CreateGroupSummaryFragment.GoToHomeAction.INSTANCE, fragment.getString(R.string.go_to_home));
                     intent.addFlags(67108864);
                     fragment.startActivity(intent);
                     // getActivity() can be null if the fragment has been detached, so both the
                     // transition and finish() are guarded.
                     Activity activity = fragment.getActivity();
                     if (activity != null) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                     }

                     Activity hostActivity = fragment.getActivity();
                     if (hostActivity != null) {
                        // Finishing the host activity means back navigation from the success
                        // screen does not return to this summary.
                        hostActivity.finish();
                     }
                  }

               }
            });
         }
      });
      RecyclerView contactsList = binding.contactsList;
      contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
      RecyclerView adapterList = binding.contactsList;
      adapterList.setAdapter(this.contactsAdapter);
      // Each new list is diffed against the list the adapter still holds. The adapter field is
      // replaced only after dispatchUpdatesTo, so the diff sees the old list as its starting
      // point.
      this.getViewModel().contacts.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object o) {
            List newContacts = (List)o;
            // A null list, which RemoveContactListener produces when there were no contacts,
            // leaves the adapter unchanged.
            if (newContacts != null) {
               ContactsAdapter adapter = CreateGroupSummaryFragment.this.contactsAdapter;
               // Diff calculation and dispatch of the updates to the adapter
               DiffUtil.calculateDiff(new ContactDiffCallback(adapter.contacts, newContacts)).dispatchUpdatesTo(adapter);
               adapter.contacts = newContacts;
            }

         }
      });
      CreateGroupSummaryViewModel viewModel = this.getViewModel();
      // Each non-null message id from the view model is shown as a snackbar on this binding's root
      // view.
      viewModel.errorMessage.observe(this.getViewLifecycleOwner(), new MessageObserver<>(viewModel, this, binding));
      ViewModelHelpers.observeViewModel(this, viewModel);
      return binding.getRoot();
   }


   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The arguments fill the view model only while it holds no contacts yet, so values it kept
      // across a view recreation stay. A missing category_id gives 0.
      Bundle arguments = getArguments();
      if (arguments != null && this.getViewModel().contacts.getValue() == null) {
         CreateGroupSummaryViewModel vm = this.getViewModel();
         vm.groupTitle.setValue(arguments.getString("title"));
         vm.categoryId.setValue(arguments.getInt("category_id"));
         vm.groupImageUri.setValue(arguments.getString("image_uri"));
         vm.contacts.setValue(arguments.getParcelableArrayList("contacts"));
      }

   }

   /**
    * Keeps the row binding, and exposes the enclosing fragment so row listeners can reach the
    * shared view model.
    */
   public final class ContactViewHolder extends RecyclerView.ViewHolder {
      public final ContactItemBinding2 binding;

      public ContactViewHolder(ContactItemBinding2 binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final CreateGroupSummaryFragment getFragment() {
         return CreateGroupSummaryFragment.this;
      }
   }

   /**
    * Rows are rebuilt only through the contacts observer; the adapter never changes its list on
    * its own.
    */
   public final class ContactsAdapter extends RecyclerView.Adapter {
      /**
       * Replaced as a whole and never changed in place, which keeps the previous list intact for
       * DiffUtil.
       */
      public List<Contact> contacts;

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ContactItemBinding2 binding = (ContactItemBinding2)DataBindingUtil.inflate(CreateGroupSummaryFragment.this.getLayoutInflater(), R.layout.list_item_create_group_contact, parent, false);
         CreateGroupSummaryFragment fragment = CreateGroupSummaryFragment.this;
         return fragment.new ContactViewHolder(binding);
      }

      @Override
      public int getItemCount() {
         return this.contacts.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         CreateGroupSummaryFragment.ContactViewHolder contactHolder = (CreateGroupSummaryFragment.ContactViewHolder)holder;
         Contact contact = this.contacts.get(position);
         contactHolder.binding.setContact(contact);
         contactHolder.binding.setPresenter(new RemoveContactListener(contactHolder, contact));
         // Applies the bindings now, so the row shows the new contact before it is laid out rather
         // than on a later frame.
         contactHolder.binding.executePendingBindings();
      }

      public ContactsAdapter() {
         this.contacts = EmptyList.INSTANCE;
      }
   }

   /**
    * Singleton action that starts the main screen from the success activity; it carries no state
    * of its own.
    */
   public static final class GoToHomeAction implements GroupsSuccessActivity.SuccessAction {
      public static final GoToHomeAction INSTANCE = new GoToHomeAction();

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void execute(Activity successActivity) {
         successActivity.startActivity(MainActivity.createIntent(successActivity));
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         // Only a marker is written; createFromParcel turns any nonzero marker back into INSTANCE,
         // so the singleton is kept after a parcel round trip.
         parcel.writeInt(1);
      }

      public static final Parcelable.Creator<GoToHomeAction> CREATOR = new GoToHomeActionCreator();

      public static final class GoToHomeActionCreator implements Parcelable.Creator {
         @Override
         public Object createFromParcel(Parcel parcel) {
            // A zero marker yields null. writeToParcel always writes 1, so this path is reached
            // only if some other writer produced the parcel.
            return parcel.readInt() != 0 ? CreateGroupSummaryFragment.GoToHomeAction.INSTANCE : null;
         }

         @Override
         public Object[] newArray(int size) {
            return new CreateGroupSummaryFragment.GoToHomeAction[size];
         }
      }
   }

   /**
    * Action that opens the created group by id from the success activity.
    */
   public static final class OpenGroupAction implements GroupsSuccessActivity.SuccessAction {
      public final String groupId;

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void execute(Activity successActivity) {
         Intent intent = GroupActivity.createIntent(successActivity, this.groupId);
         // The same intent flag is added as on the success intent, and the slide animations run in
         // the opposite direction to the forward transition.
         intent.addFlags(67108864);
         successActivity.startActivity(intent);
         successActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         // The group id is the only state written, and createFromParcel reads it back in the same
         // order.
         parcel.writeString(this.groupId);
      }

      public OpenGroupAction(String groupId) {
         this.groupId = groupId;
      }

      public static final Parcelable.Creator<OpenGroupAction> CREATOR = new OpenGroupActionCreator();

      public static final class OpenGroupActionCreator implements Parcelable.Creator {
         @Override
         public Object createFromParcel(Parcel parcel) {
            return new OpenGroupAction(parcel.readString());
         }

         @Override
         public Object[] newArray(int size) {
            return new CreateGroupSummaryFragment.OpenGroupAction[size];
         }
      }
   }

   /**
    * Given to each row binding as its presenter; onRemove drops that row's contact from the view
    * model.
    */
   public interface ContactRemovalListener {
      void onRemove();
   }

   /**
    * Given to the screen binding as its navigator; next() submits the group.
    */
   public interface NextStepListener {
      void next();
   }
}
