/*
 * Handles a tap on an entry in the horizontal selected-contacts strip. A contact whose selectType
 * is "S" is removed from the view model's selection, setContactSelected is called with true, and
 * the selection bar is hidden once nothing is left. Contacts of any other type return Unit without
 * changes.
 */
package app.contacts;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import app.data.entity.ContactsEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedContactHandler extends Lambda<Unit> implements Function1<ContactsEntity, Unit> {
    /**
     * Every view model read goes through this fragment's field, which is unset until setupLists
     * runs; while unset, each access throws UninitializedPropertyAccessException.
     */
    public final ContactPickerFragment fragment;

    @Override
    public Unit invoke(@NonNull ContactsEntity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ContactPickerFragment fragment2 = fragment;
        int defaultIndex = ContactPickerFragment.DEFAULT_INDEX;
        // Example: a contact with selectType "N" skips this block and returns Unit without
        // touching the view model.
        if (Intrinsics.areEqual(it.selectType, "S")) {
            ContactSelectionViewModel viewModel = fragment2.viewModel;
            if (viewModel != null) {
                viewModel.removeSelectedContact(it);
                ContactSelectionViewModel viewModel2 = fragment2.viewModel;
                if (viewModel2 != null) {
                    viewModel2.setContactSelected(it, true);
                    ContactSelectionViewModel viewModel3 = fragment2.viewModel;
                    if (viewModel3 != null) {
                        ArrayList selectedContacts = viewModel3.selectedContacts;
                        // The bar is hidden only when the last contact was removed. With two
                        // selected, removing one leaves one, and the bar stays.
                        if (selectedContacts.isEmpty()) {
                            fragment2.hideSelectionBar();
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return Unit.INSTANCE;
    }

    public SelectedContactHandler(ContactPickerFragment fragment) {
        // super(1) gives the Kotlin Lambda an arity of one, matching Function1.
        super(1);
        this.fragment = fragment;
    }
}
