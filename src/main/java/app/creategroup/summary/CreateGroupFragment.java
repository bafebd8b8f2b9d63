package app.creategroup.summary;

import kotlin.LazyKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import l.outline.shared.helpers.SharedHelpers;
import app.databinding.AutoCompleteBinding;
import app.groups.BindingAdapters;
import app.ui.sheet.PickImageDialogFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.ui.contactslist.ContactsListActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;
import k.n.b.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateGroupFragment extends Fragment implements PickImageDialogFragment.PickImagePresenter {
    public static final int DEFAULT_CODE = 0;
    public final Lazy viewModel$delegate;

    public CreateGroupFragment() {
        // The view model is scoped to this fragment and created on first access to getViewModel.
        final class ViewModelFactory extends Lambda implements Function0<CreateGroupFormViewModel> {
            ViewModelFactory() {
                super(0);
            }

            @Override
            public CreateGroupFormViewModel invoke() {
                ViewModel viewModelA = new ViewModelProvider(CreateGroupFragment.this).get(CreateGroupFormViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModelA, "ViewModelProvider(this).…ormViewModel::class.java)");
                return (CreateGroupFormViewModel) viewModelA;
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelFactory());
    }

    public interface CreateGroupListener {
        void onBack();

        void next();
    }

    @Override
    public FragmentManager getPresenterFragmentManager() {
        FragmentManager fragmentManagerC = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManagerC, "parentFragmentManager");
        return fragmentManagerC;
    }

    public final CreateGroupFormViewModel getViewModel() {
        return (CreateGroupFormViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Title and category must already be set or this throws; the image may be null and missing
     * contacts become an empty list.
     */
    public final void openGroupDetails() {
        String str = (String) SharedHelpers.getValidatedValue(getViewModel().title, "createGroupFormViewModel.title.value!!");
        int iIntValue = ((Number) SharedHelpers.getValidatedValue(getViewModel().categoryId, "createGroupFormViewModel.categoryId.value!!")).intValue();
        String strD = getViewModel().imageUri.getValue();
        ArrayList<Contact> arrayList = getViewModel().contacts;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(arrayList, "contacts");
        CreateGroupSummaryFragment createGroupSummaryFragment = new CreateGroupSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putInt("category_id", iIntValue);
        bundle.putString("image_uri", strD);
        bundle.putParcelableArrayList("contacts", arrayList);
        createGroupSummaryFragment.setArguments(bundle);
        FragmentManager fragmentManagerC = getParentFragmentManager();
        BackStackRecord aVar = new BackStackRecord(fragmentManagerC);
        aVar.i(R.id.fragment_container, createGroupSummaryFragment);
        aVar.d(null);
        aVar.e();
    }

    @Override
    public void b0() {
        Q2 = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle bundleCreateBundleOfStrings = SharedHelpers.createBundleOfStrings("screenName", "key", "Tus Grupos", "value", "screenName", "Tus Grupos", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Crear Grupo", "value", bundleCreateBundleOfStrings, "screenCategory", "Crear Grupo", "jerarquia", "key", "Grupos-Crear Grupo-Tus Grupos", "value", "jerarquia", "Grupos-Crear Grupo-Tus Grupos");
        firebaseAnalytics.a("appView", bundleCreateBundleOfStrings);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AutoCompleteBinding autoCompleteBinding = (AutoCompleteBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_group_form, viewGroup, false);
        autoCompleteBinding.setModel(getViewModel());
        autoCompleteBinding.setLifecycleOwner(getViewLifecycleOwner());
        autoCompleteBinding.setPresenter(new CreateGroupListener() {
            @Override
            public void onBack() {
                // Opens the image picker, telling it whether an image is already set.
                int defaultCode = CreateGroupFragment.DEFAULT_CODE;
                PickImageDialogFragment.newInstance(CreateGroupFragment.this.getViewModel().imageUri.getValue() != null).show(CreateGroupFragment.this);
            }

            @Override
            public void next() {
                int defaultCode = CreateGroupFragment.DEFAULT_CODE;
                // Contacts passed in at launch skip the member picker and go straight to the
                // summary.
                if (CreateGroupFragment.this.getViewModel().contacts != null) {
                    CreateGroupFragment.this.openGroupDetails();
                    return;
                }
                AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundleCreateBundleOfStrings = SharedHelpers.createBundleOfStrings("screenName", "key", "Añadir miembros", "value", "screenName", "Añadir miembros", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                SharedHelpers.putAllStringPairs("screenCategory", "key", "Crear grupo", "value", bundleCreateBundleOfStrings, "screenCategory", "Crear grupo", "jerarquia", "key", "Grupos-Crear grupo-Añadir miembros", "value", "jerarquia", "Grupos-Crear grupo-Añadir miembros");
                firebaseAnalytics.a("appView", bundleCreateBundleOfStrings);
                CreateGroupFragment createGroupFragment = CreateGroupFragment.this;
                ContactsListActivity.Companion companion = ContactsListActivity.INSTANCE;
                Context contextM = createGroupFragment.getContext();
                // Request code 1 must match the check in onActivityResult.
                createGroupFragment.startActivityForResult(new Intent(contextM, (Class<?>) ContactsListActivity.class), 1);
            }
        });
        Intrinsics.checkNotNullExpressionValue(autoCompleteBinding, "binding");
        return autoCompleteBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intent intent;
        Intrinsics.checkNotNullParameter(view, "view");
        CreateGroupFormViewModel viewModel = getViewModel();
        Activity activityG = g();
        // Runs on every view creation and replaces contacts with the launch extra, or null when
        // there is no activity, intent or extra.
        viewModel.contacts = (activityG == null || (intent = activityG.getIntent()) == null) ? null : intent.getParcelableArrayListExtra("es.syteza.appbizum.ui.creategroup.contact_list");
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request 1 with RESULT_OK (-1) continues; a cancelled pick leaves contacts unchanged
        // and stays here.
        if (i == 1 && i2 == -1) {
            // A null result intent leaves contacts null, which openGroupDetails turns into an
            // empty list.
            getViewModel().contacts = intent != null ? intent.getParcelableArrayListExtra("es.syteza.appbizum.ui.contactslist.contact_list") : null;
            openGroupDetails();
        }
    }

    @Override
    public void clearImage() {
        getViewModel().imageUri.setValue(null);
    }

    @Override
    public void setImagePath(String str) {
        Intrinsics.checkNotNullParameter(str, "imageUri");
        getViewModel().imageUri.setValue(str);
    }
}
