/*
 * Home screen built on the contact picker: it wires the ONG and create-group buttons, offers
 * fingerprint enrolment while neither preference flag is set, and reacts to view-model LiveData.
 * Selecting a contact opens SendRequestActivity, and each emission of sytezaContactsLive opens
 * CreateGroupActivity. Fingerprint enrolment goes through onFingerprintSuccess, which builds the
 * authenticator and view model. onSuccess then sends the signed activation, and its response
 * stores the certificate and sets the FINGERPRINT flag. A lazily built map from view id to view
 * caches lookups and is emptied when the view is destroyed.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.entity.ParametersEntity;
import app.data.entity.ContactsEntity;
import app.databinding.RefreshListBinding;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.enums.ValidationType;
import app.fingerprint2.FingerprintResultListener;
import app.fingerprint2.FingerprintAuthenticator;
import app.fingerprint2.FingerprintViewModel;
import app.fingerprint.FingerprintDialogFragment;
import app.ongs.OngViewModel;
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse;
import es.syteza.appbizum.bizumservices.models.pending_check.PendingCheckResponse;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.ui.creategroup.CreateGroupActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.io.Serializable;
import java.security.KeyPair;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MainFragment extends ContactPickerFragment implements FingerprintDialogFragment.FingerprintDialogListener, FingerprintResultListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and also handed to the layout
     * binding.
     */
    public FingerprintViewModel fingerprintViewModel;
    /**
     * Replaced by a new instance on each onFingerprintSuccess call; onSuccess reads its signature
     * and keyPair.
     */
    public FingerprintAuthenticator fingerprintUtils;
    /**
     * Raw map from boxed view id to View, so each read casts its value back to View.
     */
    public HashMap viewCache2;

    /**
     * Returns the cached view for id; otherwise it searches the root view and stores the result.
     * With no root view it returns null and stores nothing. A stored null reads as a miss, so that
     * id is searched again on the next call.
     */
    @Override
    public View findCachedView(final int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View) this.viewCache2.get(id);
        if (view == null) {
            final View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache2.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both flags false means enrolment was neither offered nor completed. FIRST_FINGERPRINT is
        // saved even when no sensor is available, so this block runs only until that flag is
        // stored.
        if (!PreferencesHolder.sharedPref.getBoolean(AuthScreen.FIRST_FINGERPRINT.name(), false)
                && !PreferencesHolder.sharedPref.getBoolean(AuthScreen.FINGERPRINT.name(), false)) {
            if (BindingAdapters.isFingerprintAvailable()) {
                new FingerprintDialogFragment().show(this);
            }
            // apply() writes to disk asynchronously, but the in-memory preferences hold the new
            // value at once.
            final SharedPreferences.Editor editor = PreferencesHolder.sharedPref.edit();
            editor.putBoolean(AuthScreen.FIRST_FINGERPRINT.name(), true);
            editor.apply();
        }
        // Creates the activity-scoped ONG view model from the view's lifecycle scope
        final class LoadOngViewModel extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            LoadOngViewModel(final Continuation<? super Unit> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
                // Creates a fresh instance bound to completion and runs its body immediately.
                return ((LoadOngViewModel) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public Continuation<Unit> create(final Object value, final Continuation<?> completion) {
                return (Continuation) new LoadOngViewModel((Continuation) completion);
            }

            @Override
            public Object invokeSuspend(final Object result) {
                // Rethrows any failure carried in the resumed result before doing work.
                ResultKt.throwOnFailure(result);
                // The returned model is discarded. The call only ensures the activity-scoped
                // OngViewModel exists, so later lookups with the same activity get this instance.
                new ViewModelProvider(requireActivity()).get(OngViewModel.class);
                return Unit.INSTANCE;
            }
        }
        // The view lifecycle scope cancels the coroutine when the view is destroyed.
        final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadOngViewModel(null));
        final MaterialButton materialButton = (MaterialButton) this.findCachedView(R.id.button_ong);
        // 0 equals View.VISIBLE.
        materialButton.setVisibility(0);
        final MaterialButton materialButton2 = (MaterialButton) this.findCachedView(R.id.button_createGroup);
        materialButton2.setVisibility(0);
        ((MaterialButton) this.findCachedView(R.id.button_ong)).setOnClickListener(new ButtonClickListener(0, this));
        ((MaterialButton) this.findCachedView(R.id.button_createGroup)).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public void onContactSelected(final ContactsEntity contactsEntity) {
        // Typed as Object so both branches can assign to it; it is cast to ArrayList only when the
        // extra is built.
        Object list;
        // A non-null contact sends to that contact alone. Null falls back to the whole current
        // selection, so three selected contacts give a three-item extra.
        if (contactsEntity != null) {
            list = CollectionsKt.arrayListOf(contactsEntity);
        }
        else {
            list = this.getViewModel().selectedContacts;
        }
        // The cast assumes selectedContacts is an ArrayList at runtime.
        this.startActivity(new Intent(this.getContext(), SendRequestActivity.class).putParcelableArrayListExtra("listContacts", (ArrayList<ContactsEntity>) list));
    }

    @Override
    public void setupLists() {
        super.setupLists();
        // Tied to the view lifecycle owner, so this observer is removed with the view, unlike the
        // pendingCheckLive observer below, which uses the fragment itself.
        this.getViewModel().sytezaContactsLive.observe(this.getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(final Object value) {
                final ArrayList<ContactsEntity> contactUUID = (ArrayList<ContactsEntity>) value;
                final ArrayList<Contact> list = new ArrayList<>(contactUUID.size());
                for (final ContactsEntity entity : contactUUID) {
                    // requireNonNull throws on a missing uuid or name, which aborts the whole
                    // conversion; imageUrl may stay null, and each Contact gets false as its last
                    // argument.
                    final String uuid = Objects.requireNonNull(entity.uuid);
                    final String name = Objects.requireNonNull(entity.name);
                    list.add(new Contact(uuid, name, entity.imageUrl, false));
                }
                final Intent intent = new Intent(getContext(), CreateGroupActivity.class);
                intent.putParcelableArrayListExtra("es.syteza.appbizum.ui.creategroup.contact_list", list);
                startActivity(intent);
            }
        });
        // With the fragment as owner, this observer stays registered across view recreation until
        // the fragment is destroyed.
        this.getViewModel().pendingCheckLive.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(final Object value) {
                final PendingCheckResponse response = (PendingCheckResponse) value;
                // Looked up in the host activity, so that activity's layout must contain nav_view.
                final BottomNavigationView navView = (BottomNavigationView) requireActivity().findViewById(R.id.nav_view);
                // A count of 0 hides the activity-tab badge, and any positive count shows it.
                final boolean hasPending = response.getCount() > 0;
                final BadgeDrawable badge = navView.getOrCreateBadge(R.id.navigation_actividad);
                badge.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary));
                badge.setVisible(hasPending);
            }
        });
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Logs one appView event per fragment creation, including recreation after a configuration
        // change.
        final FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        final Bundle params = new Bundle();
        params.putString("screenName", "Home");
        params.putString("screenType", "Quickpay");
        params.putString("screenCategory", "Home");
        params.putString("jerarquia", "Quickpay-Home-Home");
        analytics.logEvent("appView", params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references into the destroyed view hierarchy; findCachedView refills the
        // map from the next view.
        final HashMap viewCache2 = this.viewCache2;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    /**
     * Must run before onSuccess, which reads fingerprintUtils and fingerprintViewModel and
     * would fail on null.
     */
    @Override
    public void onFingerprintSuccess() {
        // Each call replaces any earlier authenticator.
        final FingerprintAuthenticator fingerprintUtils = new FingerprintAuthenticator();
        this.fingerprintUtils = fingerprintUtils;
        final FragmentActivity requireActivity = this.requireActivity();
        // The fragment is registered as the result listener before authenticateWithGeneratedKey
        // starts.
        fingerprintUtils.initialize(requireActivity, this);
        this.fingerprintUtils.authenticateWithGeneratedKey();
        // Scoped to this fragment, so repeated calls return the same FingerprintViewModel
        // instance.
        final ViewModel viewModel = new ViewModelProvider(this).get(FingerprintViewModel.class);
        final FingerprintViewModel fingerprintViewModel = (FingerprintViewModel) viewModel;
        this.fingerprintViewModel = fingerprintViewModel;
        final RefreshListBinding binding = this.getBinding();
        binding.setFingerprintViewModel(fingerprintViewModel);
        // On activation, the certificate is checked against the issuing CA and kept as the "cerBio"
        // entity. The FINGERPRINT flag is then set, which stops the enrolment offer in
        // onActivityCreated. The loading indicator shown in onSuccess is hidden last.
        this.fingerprintViewModel.activationResponse.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(final Object value) {
                final ActivationResponse response = (ActivationResponse) value;
                // Verification runs before anything is stored. If it throws, the certificate is
                // not saved, the flag stays unset and the progress stays visible.
                MainFragment.this.fingerprintViewModel.decryptor.verifyCertificate(response.getCertificate());
                final ParametersEntity certificate = new ParametersEntity("cerBio", response.getCertificate());
                MainFragment.this.fingerprintViewModel.insertParameter(certificate);
                final SharedPreferences.Editor editor = PreferencesHolder.sharedPref.edit();
                editor.putBoolean(AuthScreen.FINGERPRINT.name(), true);
                editor.apply();
                MainFragment.this.fingerprintViewModel.hideProgress();
            }
        });
    }

    @Override
    public void onSuccess() {
        this.fingerprintViewModel.showProgress();
        final Context context = this.requireContext();
        // requireNonNull throws when no signature is available, before any activation is sent;
        // keyPair is passed without a check.
        final Signature signature = Objects.requireNonNull(this.fingerprintUtils.signature);
        final KeyPair keyPair = this.fingerprintUtils.keyPair;
        // The activation response arrives later through activationResponse, which is observed in
        // onFingerprintSuccess.
        this.fingerprintViewModel.sendActivation(context, signature, keyPair, ValidationType.BIOMETRIC);
    }

    /**
     * Returns the parent FragmentManager, which throws IllegalStateException while the fragment is
     * not attached.
     */
    public FragmentManager getHostFragmentManager() {
        final FragmentManager fragmentManager = this.getParentFragmentManager();
        return fragmentManager;
    }

    /**
     * The error code is ignored and no state changes.
     */
    @Override
    public void onError(int code) {
    }

    /**
     * Empties the cache the same way onDestroyView does, but keeps the map allocated for reuse.
     */
    @Override
    public void clearViewCache() {
        final HashMap viewCache2 = this.viewCache2;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }
}
