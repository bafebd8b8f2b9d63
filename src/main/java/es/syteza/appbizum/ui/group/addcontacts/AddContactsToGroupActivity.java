/*
 * Lets the user add contacts to an existing group. On first creation it opens a contact picker,
 * passing along the group's current contacts. When the picker returns OK, it sends the chosen
 * contacts' ids through a request flow. Each group id the flow emits leads to two analytics events
 * and a success screen offering two parcelable actions. Request code 1 ties the picker launch to
 * its result, and memberCount is shared by onCreate, onActivityResult and the observer.
 */
package es.syteza.appbizum.ui.group.addcontacts;

import kotlin.LazyKt;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.SessionExpiredActivity;
import app.groups.AddContactsFlowKt;
import app.groups.BindingAdapters;
import app.groups.GroupsRepository;
import app.ui.group.addcontacts.AddContactsErrorHandler;
import app.ui.group.addcontacts.AddContactsViewModel;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.contactslist.ContactsListActivity;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlinx.coroutines.flow.Flow;
import app.groups.ViewModelHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class AddContactsToGroupActivity extends SessionExpiredActivity {

  /**
   * Created on the first getValue call and scoped to this activity through ViewModelProvider, so a
   * configuration change reuses the same view model.
   */
  public final Lazy<AddContactsViewModel> viewModel = LazyKt.lazy(new Function0<AddContactsViewModel>() {
    @Override public AddContactsViewModel invoke() {
      return new ViewModelProvider(AddContactsToGroupActivity.this).get(AddContactsViewModel.class);
    }
  });
  /**
   * Read from the launching intent in onCreate and used afterwards for its id.
   */
  public Group currentGroup;
  public int memberCount;
  public static final int defaultCount = 0;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The "group" extra is required because the next line reads its contacts without Flow check.
    // memberCount starts at the group's current size.
    currentGroup = getIntent().getParcelableExtra("group");
    memberCount = currentGroup.getContacts().size();

    // The raw cast and the copy into an ArrayList let the contacts go into a parcelable array list
    // extra.
    final List exclude =(List)currentGroup.getContacts();

    Collection<Contact> excludedCollection= new ArrayList<>(exclude);

   Intent intent_contact = new Intent(this, ContactsListActivity.class);
    intent_contact.putParcelableArrayListExtra("contacts",(ArrayList<? extends Parcelable>) excludedCollection);
    // Skipped on recreation so that a second picker is not stacked on the one already open.
    if (savedInstanceState == null) {
      startActivityForResult(intent_contact,1);
    }
  
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Matches the request code passed to startActivityForResult in onCreate.
    if (requestCode == 1) {
      if(resultCode == Activity.RESULT_OK){
        // The picker returns its selection under this full key, not under the "contacts" key used
        // for the request.
        java.util.List<Contact> contacts = data.getParcelableArrayListExtra("es.syteza.appbizum.ui.contactslist.contact_list");
        // This total is computed before the request finishes and is what both events log. For
        // example, Flow group of 3 with 2 picked logs 5.
        memberCount = memberCount + contacts.size();
        AddContactsViewModel addContactsViewModel = viewModel.getValue();
        String currentGroupId = currentGroup.getId();
        // Throws at once if the lazy provider gave back null, before any request is built.
        Objects.requireNonNull(addContactsViewModel);
        GroupsRepository repository = GroupsRepository.INSTANCE;

        // Only the ids of the selected contacts are sent as new members
        ArrayList<String> memberIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (Contact contact : contacts) {
          memberIds.add(contact.getId());
        }

        // The request flow is wrapped by useLoading with the view model, then by catchErrors with
        // an AddContactsErrorHandler. It is turned into LiveData observed with this activity's
        // lifecycle, so the observer below only receives values that pass both wrappers.
        Flow<String> addMembersBlock = AddContactsFlowKt.addContactsFlow(memberIds, currentGroupId);
        Flow membersFlow = ViewModelHelpers.useLoading(addMembersBlock, addContactsViewModel);
        AddContactsErrorHandler errorHandler = new AddContactsErrorHandler(addContactsViewModel, null);
        FlowLiveDataConversions.asLiveData(ViewModelHelpers.catchErrors(membersFlow, errorHandler))
.observe(this, new Observer<String>() {
          // Runs for each group id emitted. Both events carry personasGrupo as the stringified
          // memberCount and idGrupo as the emitted id, not the id read from currentGroup.
          @Override public void onChanged(String groupId) {
            String name = "personasGrupo";
            //GUARDAMOS EL CAMBIO DE VISTA EN FIREBASE//
            FirebaseAnalytics mFirebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();

            Bundle bundleCambioVista = new Bundle();
            bundleCambioVista.putString("screenName", "Participante añadido");
            bundleCambioVista.putString("screenType", "Grupos");
            bundleCambioVista.putString("screenCategory", "Ver Grupo");
            bundleCambioVista.putString("jerarquia", "Grupos-Ver Grupo-Participante añadido");

            String name2 = "idGrupo";

            int memberCountConverted = memberCount;
            String memberCountNumber = String.valueOf(memberCountConverted);
            bundleCambioVista.putString(name, memberCountNumber);
            bundleCambioVista.putString(name2, groupId);

            // Screen-view event. The same two count and id values are logged again below under a
            // separate event name.
            mFirebaseAnalytics.logEvent("appView", bundleCambioVista);

            //GUARDAMOS EN FIREBASE EL EVENTO DEL NUMERO// DE USUARIOS EN UN GRUPO

            FirebaseAnalytics mFirebaseAnalytics1 = AppSytezaBase.getFirebaseAnalytics();



            Bundle bundle = new Bundle();
            int memberCountConverted1 = memberCount;
            String memberCountNumber1 = String.valueOf(memberCountConverted1);
            bundle.putString(name, memberCountNumber1);
            bundle.putString(name2, groupId);

            mFirebaseAnalytics1.logEvent("Usuarios_Añadidos", bundle);

            String message = getString(R.string.success_add_members_title);
            // Tapping the main action reopens the group whose id was just emitted. The secondary
            // action is the shared GoHomeAction singleton.
            AddContactsToGroupActivity.ViewGroupAction mainAction = new AddContactsToGroupActivity.ViewGroupAction(groupId);
            String mainActionMessage = getString(R.string.go_back_to_group);
            AddContactsToGroupActivity.GoHomeAction secondaryAction = AddContactsToGroupActivity.GoHomeAction.INSTANCE;
            String secondaryActionMessage = getString(R.string.go_to_home);
            Intent intent = new Intent(AddContactsToGroupActivity.this, GroupsSuccessActivity.class);
            intent.putExtra("main_message", message);
            intent.putExtra("main_action", mainAction);
            intent.putExtra("main_action_message", mainActionMessage);
            intent.putExtra("secondary_action", secondaryAction);
            if (secondaryActionMessage != null) {
              intent.putExtra("secondary_action_message", secondaryActionMessage);
            }
            // The flag is added and this activity finishes after the success screen starts, so
            // going back does not return to this screen.
            intent.addFlags(67108864);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
          }
        });
      }else {
        // Any result other than OK, such as Flow cancelled picker, closes this screen because nothing
        // was chosen to add.
        finish();
      }

    }

  }

  /**
   * Stateless action, so one shared INSTANCE is enough. Executing it starts MainActivity from the
   * success activity without finishing that activity.
   */
  public static final class GoHomeAction implements GroupsSuccessActivity.SuccessAction {

    public static final AddContactsToGroupActivity.GoHomeAction INSTANCE = new AddContactsToGroupActivity.GoHomeAction();

    public static final Creator<AddContactsToGroupActivity.GoHomeAction> CREATOR = new AddContactsToGroupActivity.GoHomeAction.GoHomeActionCreator();

    @Override public void execute(Activity successActivity) {
      Intent intent = MainActivity.createIntent(successActivity);
      successActivity.startActivity(intent);
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      // Writes only Flow presence marker. The creator maps any non-zero value back to INSTANCE and 0
      // to null.
      dest.writeInt(1);
    }

    public static final class GoHomeActionCreator implements Creator {
      public AddContactsToGroupActivity.GoHomeAction createFromParcel(Parcel in) {
        // A zero marker restores null; any other value restores the shared INSTANCE, never a new
        // object.
        return in.readInt() == 0 ? null : INSTANCE;
      }

      public AddContactsToGroupActivity.GoHomeAction[] newArray(int size) {
        return new AddContactsToGroupActivity.GoHomeAction[size];
      }
    }
  }
  
  /**
   * Carries the group id through the parcel to the success screen. Executing it opens
   * GroupActivity with the same intent flag and a left-to-right slide, the reverse of the forward
   * transition.
   */
  public static final class ViewGroupAction implements GroupsSuccessActivity.SuccessAction {

    @NonNull public final String groupId;

    public static final Creator<AddContactsToGroupActivity.ViewGroupAction> CREATOR = new AddContactsToGroupActivity.ViewGroupAction.ViewGroupActionCreator();

    public ViewGroupAction(@NonNull String groupId) {
      this.groupId = groupId;
    }

    @Override public void execute(@NonNull Activity successActivity) {
      Intent intent = GroupActivity.createIntent(successActivity, this.groupId);
      intent.addFlags(67108864);
      successActivity.startActivity(intent);
      successActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(@NonNull Parcel parcel, int i) {
      // groupId is the only field, so writing and reading a single string keeps the parcel order
      // in step with the creator.
      parcel.writeString(this.groupId);
    }

    public static final class ViewGroupActionCreator implements Creator {
      public AddContactsToGroupActivity.ViewGroupAction createFromParcel(Parcel in) {
        return new AddContactsToGroupActivity.ViewGroupAction(in.readString());
      }

      public AddContactsToGroupActivity.ViewGroupAction[] newArray(int size) {
        return new AddContactsToGroupActivity.ViewGroupAction[size];
      }
    }
  }
}
