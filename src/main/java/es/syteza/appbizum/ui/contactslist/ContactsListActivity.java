package es.syteza.appbizum.ui.contactslist;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.ContactsListBinding;
import app.base.SessionExpiredActivity;
import app.contacts.select.SelectContactsFragment;

import es.syteza.appbizum.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts SelectContactsFragment in R.id.container. Toolbar navigation goes back with a slide
 * animation.
 */
public class ContactsListActivity extends SessionExpiredActivity {
    public static final Companion Companion = new Companion(null);
    public Fragment fragment;

    @Override
    public void onBackPressed() {
        getArguments().a();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getParcelableArrayListExtra("contacts");

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_contacts_list);

        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…t.activity_contacts_list)");
        ContactsListBinding dataBinding = (ContactsListBinding) binding;

        dataBinding.setListener(new ContactsListener() {
        });
        // Added only on first creation; after recreation the fragment manager restores it. Adding
        // it again would stack a duplicate, and fragment stays unset in that case.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tipo", "hola");
            this.fragment = new SelectContactsFragment();
            Fragment created = this.fragment;
            // fragment was assigned just above, so neither null branch runs.
            if (created != null) {
                created.setArguments(bundle);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = new BackStackRecord(fm);
                Fragment toAdd = this.fragment;
                if (toAdd != null) {
                    transaction.b(R.id.container, toAdd);
                    transaction.e();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
        }

        View view = dataBinding.appbar;
        Intrinsics.checkNotNullExpressionValue(view, "appbar");
        View findViewById = view.findViewById(R.id.toolbar);
        ((Toolbar) findViewById).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public interface ContactsListener {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
