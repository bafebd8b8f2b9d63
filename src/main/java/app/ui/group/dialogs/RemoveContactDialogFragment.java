package app.ui.group.dialogs;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.ContactRemoveBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sheet that confirms removing a contact from a group. The contact goes back to the parent through
 * RemoveContactListener.onRemove.
 */
public final class RemoveContactDialogFragment extends CustomBottomSheetFragment<RemoveContactDialogFragment.RemoveContactListener> {
    public static final int $stable = 0;

    public interface RemoveContactClickListener {
        void onConfirm();
    }

    public interface RemoveContactListener extends CustomBottomSheetFragment.ParentHost {
        void onRemove(Contact contact);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The arguments must carry a Contact under "contact" and a Group under "group". The
        // contact is read into a local because the confirm handler captures it.
        Bundle bundle = getArguments();
        Intrinsics.checkNotNull(bundle);
        Parcelable parcelable = bundle.getParcelable("contact");
        Intrinsics.checkNotNull(parcelable);
        Contact contact = (Contact) parcelable;
        ContactRemoveBinding contactRemoveBinding = (ContactRemoveBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_remove_contact_dialog, viewGroup, false);
        Bundle bundle2 = getArguments();
        Intrinsics.checkNotNull(bundle2);
        Parcelable parcelable2 = bundle2.getParcelable("group");
        Intrinsics.checkNotNull(parcelable2);
        contactRemoveBinding.setGroup((Group) parcelable2);
        contactRemoveBinding.setContact(contact);
        contactRemoveBinding.setListener(new RemoveContactClickListener() {
            @Override
            public void onConfirm() {
                // Passes the contact read from the arguments, so the parent removes exactly the
                // contact that was shown.
                RemoveContactDialogFragment.this.getParentListener().onRemove(contact);
                RemoveContactDialogFragment.this.dismiss();
            }
        });
        Intrinsics.checkNotNullExpressionValue(contactRemoveBinding, "binding");
        View view = contactRemoveBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void b0() {
        super.b0();
    }

    @Override
    public void onViewDestroyed() {
    }
}
