/*
 * Routes a toggle event from the main contact list according to two facts: whether the event is
 * selected, and whether the list adapter is in selection mode. A selected event flips selection
 * mode, then runs handleSelection and rebinds the multiple-contacts button; on the way out of the
 * mode it first clears the selection and resets the select types. An unselected event hands the
 * contact straight to onContactSelected outside selection mode, or to handleSelection inside it.
 */
package app.contacts;

import android.widget.Button;

import androidx.annotation.NonNull;

import app.contacts.list.ContactToggleEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionEventHandler extends Lambda<Unit> implements Function1<ContactToggleEvent, Unit> {
    public final ContactPickerFragment contactsFragment;

    @Override
    public Unit invoke(@NonNull ContactToggleEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Selection mode is switched on before handleSelection, so handleSelection already sees
        // the new mode. A contact with "S" is then added and the bar is shown.
        if (it.selected && !contactsFragment.getViewModel().contactListAdapter.selectionMode) {
            Button createGroupButton = contactsFragment.getBinding().buttonCreateGroup;
            Intrinsics.checkNotNullExpressionValue(createGroupButton, "binding.buttonCreateGroup");
            createGroupButton.setEnabled(true);
            contactsFragment.getViewModel().toggleSelectionMode();
            ContactPickerFragment.handleSelection(contactsFragment, it.contact);
            // Rebinds the multiple button so that a tap reports onContactSelected(null) in the new
            // mode.
            contactsFragment.setupCreateButton();
        } else if (it.selected && contactsFragment.getViewModel().contactListAdapter.selectionMode) {
            contactsFragment.getViewModel().toggleSelectionMode();
            contactsFragment.getViewModel().clearSelectedContacts();
            contactsFragment.getViewModel().resetSelectTypes();
            ContactPickerFragment.handleSelection(contactsFragment, it.contact);
            contactsFragment.setupCreateButton();
        } else if (!it.selected && !contactsFragment.getViewModel().contactListAdapter.selectionMode) {
            contactsFragment.onContactSelected(it.contact);
        } else if (!it.selected && contactsFragment.getViewModel().contactListAdapter.selectionMode) {
            ContactPickerFragment.handleSelection(contactsFragment, it.contact);
        }
        return Unit.INSTANCE;
    }

    public SelectionEventHandler(ContactPickerFragment fragment) {
        // super(1) gives the Kotlin Lambda an arity of one, matching Function1.
        super(1);
        contactsFragment = fragment;
    }
}
