package es.syteza.appbizum.ui.settleaccount;

import kotlin.LazyKt;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.groups.BindingAdapters;
import app.groups.CreateSytezaPaymentFlow;
import app.groups.MarkAsPaidFlow;
import app.client.core.databinding.ActivitySettleAccountBinding;
import app.enums.TransferType;
import app.database.dao.ContactsOperationDao;
import app.data.entity.ContactsEntity;
import app.data.repository.ContactsRepository;
import app.client.core.ui.base.AbstractSettleAccountActivity;
import app.settleaccount.CreatePaymentErrorHandler;
import app.settleaccount.MarkAsPaidErrorHandler;
import app.settleaccount.SettleAccountViewModel;

import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import l.outline.shared.helpers.SharedHelpers;

import i.a.z1.i_2;
import i.a.z1.m_2;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * [SettleAccountActivity] is the [Activity] used to show the balance of a [GroupAccount]
 * and let the user mark it as paid or request its payment.
 */
public final class SettleAccountActivity extends AbstractSettleAccountActivity {

    /**
     * Index of the only slot in the one-element contact array passed to the send request screen.
     */
    public static final int DEFAULT_POSITION = 0;

    public GroupAccount groupAccount;

    public Group group;

    public ContactsRepository contactsRepository;

    /**
     * Holds the SettleAccountViewModel that ViewModelInitializer builds for this activity; read it
     * through getViewModel().
     */
    public final p.c viewModelLazy = LazyKt.lazy(new ViewModelInitializer());


    public SettleAccountActivity() {
    }

    public class ViewModelInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<SettleAccountViewModel> {

        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public SettleAccountViewModel invoke() {
            return (SettleAccountViewModel) new n0(SettleAccountActivity.this).a(SettleAccountViewModel.class);
        }

    }
    public final SettleAccountViewModel getViewModel() {
        return (SettleAccountViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Binding
        ViewDataBinding rawBinding =
                DataBindingUtil.setContentView(this, es.syteza.appbizum.R.layout.activity_settle_account);
        ActivitySettleAccountBinding binding = (ActivitySettleAccountBinding) rawBinding;

        //Handling Intent
        Parcelable parcelable = getIntent().getParcelableExtra("group_account");
        // The caller must put both "group_account" and "group" extras; the casts below fail if
        // either holds another Parcelable type.
        Intrinsics.checkNotNull(parcelable);
        groupAccount = (GroupAccount) parcelable;
        Parcelable parcelableGroup = getIntent().getParcelableExtra("group");
        Intrinsics.checkNotNull(parcelableGroup);
        group = (Group) parcelableGroup;
        // The view model must get the account and group before any listener runs, because
        // markAsPaid and requestPayment read them from the view model, not from this activity.
        getViewModel().groupAccount = groupAccount;
        getViewModel().group = group;
        AppSytezaBase application = AppSytezaBase.instance;
        Intrinsics.checkNotNull(application);
        AppDatabase appDatabase = AppDatabase.Companion.getInstance(application);
        ContactsOperationDao contactsDao = appDatabase.parametersDao();
        contactsRepository = new ContactsRepository(contactsDao);

        binding.setLifecycleOwner(this);

        binding.setAccount(groupAccount);
        // Handles the two settle actions of the layout: mark as paid, or request payment from the
        // member.
        binding.setListener(new SettleAccountListener() {
            @Override
            public void markAsPaid() {
                SettleAccountViewModel viewModel = getViewModel();
                String groupId = viewModel.group.getId();
                GroupAccount account = viewModel.groupAccount;
                kotlinx.coroutines.flow.Flow markAsPaidFlow = BindingAdapters.trackLoading(
                        new m_2<>(new MarkAsPaidFlow(account, groupId, null)), viewModel);
                MarkAsPaidErrorHandler errorHandler = new MarkAsPaidErrorHandler(viewModel, null);
                FlowLiveDataConversions.asLiveData(new i_2(markAsPaidFlow, errorHandler), null, 0L, 3).observe(SettleAccountActivity.this, new d0() {

                    @Override
                    public void onChanged(Object t) {
                        String idTck = (String) t;
                        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                        // Screen view event; "jerarquia" joins type, category and name with
                        // hyphens, so "Grupos", "Ver Grupo" and "Marcado Como Pagado" give
                        // "Grupos-Ver Grupo-Marcado Como Pagado".
                        Bundle viewBundle = SharedHelpers.newBundleWithTwoStrings(
                                "screenName", "key", "Marcado Como Pagado", "value", "screenName", "Marcado Como Pagado",
                                "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                        SharedHelpers.putTwoStrings(
                                "screenCategory", "key", "Ver Grupo", "value", viewBundle, "screenCategory", "Ver Grupo",
                                "jerarquia", "key", "Grupos-Ver Grupo-Marcado Como Pagado", "value",
                                "jerarquia", "Grupos-Ver Grupo-Marcado Como Pagado");
                        SharedHelpers.putGroupId(group, "idGrupo", "key", "value", viewBundle, "idGrupo");
                        analytics.logEvent("appView", viewBundle);
                        // Separate event for the paid expense, carrying only the group id.
                        FirebaseAnalytics paidAnalytics = AppSytezaBase.getFirebaseAnalytics();
                        Bundle paidBundle = new Bundle();
                        SharedHelpers.putGroupId(group, "idGrupo", "key", "value", paidBundle, "idGrupo");
                        paidAnalytics.a("Gasto_Marcado_Como_Pagado", paidBundle);
                        String message = getString(es.syteza.appbizum.R.string.success_mark_as_paid);
                        GoBackToGroupAction action2 = new GoBackToGroupAction(getViewModel().group.getId());
                        String actionMessage2 = getString(es.syteza.appbizum.R.string.go_back_to_group);
                        GoToHomeAction secondaryAction = GoToHomeAction.HOME;
                        String secondaryActionMessage = getString(es.syteza.appbizum.R.string.go_to_home);
                        // The success screen gets a main action back to this group and a secondary
                        // action to home, each with its label.
                        Intent intent = new Intent(SettleAccountActivity.this, GroupsSuccessActivity.class);
                        intent.putExtra("main_message", message);
                        intent.putExtra("main_action", action2);
                        intent.putExtra("main_action_message", actionMessage2);
                        intent.putExtra("secondary_action", secondaryAction);
                        if (secondaryActionMessage != null) {
                            intent.putExtra("secondary_action_message", secondaryActionMessage);
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP
                        intent.addFlags(67108864);
                        // With CLEAR_TOP, if a success screen is already in the task, the
                        // activities above it are closed instead of a second one being stacked.
                        startActivity(intent);
                        overridePendingTransition(es.syteza.appbizum.R.anim.slide_in_right, es.syteza.appbizum.R.anim.slide_out_left);
                        // Closing this screen keeps Back on the success screen from returning to
                        // an account that is already settled.
                        finish();


                    }
                });

            }

            @Override
            public void requestPayment() {
                SettleAccountViewModel viewModel = getViewModel();
                String groupId = viewModel.group.getId();
                GroupAccount account = viewModel.groupAccount;
                kotlinx.coroutines.flow.Flow paymentFlow = BindingAdapters.trackLoading(
                        new m_2<>(new CreateSytezaPaymentFlow(account, groupId, null)), viewModel);
                CreatePaymentErrorHandler errorHandler = new CreatePaymentErrorHandler(viewModel, null);
                FlowLiveDataConversions.asLiveData(new i_2(paymentFlow, errorHandler), null, 0L, 3).observe(SettleAccountActivity.this, new d0() {
                    @Override
                    public void onChanged(Object t) {
                        String idTck = (String) t;
                        // The amount extra is a string of cents from the absolute balance,
                        // rounded; a balance of -12.5 gives "1250", so the sign never reaches the
                        // request.
                        Intent intent = new Intent(SettleAccountActivity.this, SendRequestActivity.class);
                        // Amount in cents
                        intent.putExtra("amount",
                                String.valueOf(Math.round(Math.abs(groupAccount.getBalance()) * 100)));
                        // The request goes to exactly one contact, looked up by the id of the
                        // account's contact.
                        ContactsEntity contact = contactsRepository.getContactByUuid(groupAccount.getContact().getId());
                        ContactsEntity[] listaContacts = new ContactsEntity[1];
                        listaContacts[DEFAULT_POSITION] = contact;
                        intent.putExtra("listContacts", kotlin.collections.CollectionsKt.arrayListOf(listaContacts));
                        intent.putExtra("reason", group.getTitle());
                        // The ticket id comes from the value the payment flow emitted.
                        intent.putExtra("idTCK", idTck);
                        intent.putExtra("type", TransferType.Group);
                        startActivity(intent);
                        // Unlike markAsPaid, this screen stays in the stack under the send request
                        // screen.
                        overridePendingTransition(es.syteza.appbizum.R.anim.slide_in_right,es.syteza.appbizum.R.anim.slide_out_left);

                    }
                });
            }
        });

        //Handle Toolbar navigation
        ((Toolbar)binding.appbar.findViewById(es.syteza.appbizum.R.id.toolbar))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Routed through onBackPressed so the toolbar arrow plays the same
                        // slide-back transition as the system Back key.
                        onBackPressed();
                    }
                });
        // Screen view for this screen, with the same keys and hierarchy pattern as the paid event.
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle viewBundle = SharedHelpers.newBundleWithTwoStrings(
                "screenName", "key", "Ajustar cuentas", "value", "screenName", "Ajustar cuentas",
                "screenType", "key", "Grupos", "value", "screenType", "Grupos");
        SharedHelpers.putTwoStrings(
                "screenCategory", "key", "Ver Grupo", "value", viewBundle, "screenCategory", "Ver Grupo",
                "jerarquia", "key", "Grupos-Ver Grupo-Ajustar cuentas", "value",
                "jerarquia", "Grupos-Ver Grupo-Ajustar cuentas");
        SharedHelpers.putGroupId(group, "idGrupo", "key", "value", viewBundle, "idGrupo");
        analytics.logEvent("appView", viewBundle);

        // Error messages from the view model are shown on this binding while the activity is
        // active.
        getViewModel().errorMessage.observe(this, new MessageObserver<>(getViewModel(), this, binding));
        BindingAdapters.bindViewModel(this, getViewModel());    }
    /**
     * Success action that reopens the group screen; only groupId is parcelled, so writeToParcel
     * and Creator must stay in the same order.
     */
    public static final class GoBackToGroupAction implements GroupsSuccessActivity.SuccessAction {

        public static final Parcelable.Creator<GoBackToGroupAction> CREATOR = new Creator();

        public final String groupId;

        public GoBackToGroupAction(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void execute(Activity successActivity) {
            // CLEAR_TOP brings back an existing group screen and closes what is above it, instead
            // of opening a duplicate.
            Intent intent = GroupActivity.createIntent(successActivity, groupId);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
            successActivity.startActivity(intent);
            // Slides back to the left, mirroring the forward transition into the success flow.
            successActivity.overridePendingTransition(
                    es.syteza.appbizum.R.anim.slide_in_left, es.syteza.appbizum.R.anim.slide_out_right);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(groupId);
        }

        public static final class Creator implements Parcelable.Creator {

            @Override
            public  Object createFromParcel(Parcel in) {
                return new GoBackToGroupAction(in.readString());
            }

            @Override
            public  Object[] newArray(int size) {
                return new GoBackToGroupAction[size];
            }
        }
    }

    /**
     * Success action that opens the main screen; it has no state, so one shared instance is used.
     */
    public static final class GoToHomeAction implements GroupsSuccessActivity.SuccessAction {

        public static final GoToHomeAction HOME = new GoToHomeAction();

        public static final Parcelable.Creator<GoToHomeAction> CREATOR = new Creator();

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
            // A marker value only; Creator turns any nonzero value back into HOME, so the shared
            // instance survives parcelling.
            parcel.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator {

            @Override
            public  Object createFromParcel(Parcel in) {
                // A zero value yields null rather than a new instance.
                return in.readInt() != 0 ? HOME : null;
            }

            @Override
            public  Object[] newArray(int size) {
                return new GoToHomeAction[size];
            }
        }
    }

    /**
     * Bound to the layout as its listener; each method starts one of the two settle flows.
     */
    public interface SettleAccountListener {
        void markAsPaid();
        void requestPayment();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse of the slide_in_right and slide_out_left transition used when screens are opened
        // from here.
        overridePendingTransition(es.syteza.appbizum.R.anim.slide_in_left, es.syteza.appbizum.R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen with the same back transition.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }


}
