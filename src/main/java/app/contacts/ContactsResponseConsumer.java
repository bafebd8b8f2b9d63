/*
 * Handles a contacts response. It sets the flag on each device contact held by the view model,
 * saves each contact to the database, then posts the full contact list so observers such as the
 * picker fragment rebuild their sections.
 */
package app.contacts;

import es.syteza.appbizum.bizumservices.models.contacts.ContactsResponse;

import app.data.entity.ContactsEntity;
import app.data.repository.ContactsRepository;
import app.database.dao.ContactsOperationDaoImpl;
import app.groups.BindingAdapters;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Marks each device contact isSyteza only when its number appears verbatim in the response, so
 * differently formatted numbers do not match.
 */
public final class ContactsResponseConsumer<T> implements Consumer {
    public final ContactSelectionViewModel viewModel;

    public ContactsResponseConsumer(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        ContactsResponse response = (ContactsResponse) t;
        Intrinsics.checkNotNullParameter(response, "response");
        // Iterates the view model's deviceContacts list directly, so the flags change on the same
        // objects the view model holds.
        for (ContactsEntity contact : viewModel.deviceContacts) {
            contact.isSyteza = response.getContacts().contains(contact.number);
            Intrinsics.checkNotNullExpressionValue(contact, "contact");
            ContactsRepository repository = viewModel.contactsRepository;
            ContactsOperationDaoImpl contactsDao = (ContactsOperationDaoImpl) repository.contactsDao;
            // Each contact is saved in its own transaction. If saveContact throws, the finally
            // block ends the transaction without it being marked successful, so that save is
            // rolled back while the ones before it stay committed.
            contactsDao.database.beginTransaction();
            try {
                BindingAdapters.saveContact(contactsDao, contact);
                contactsDao.database.setTransactionSuccessful();
            } finally {
                contactsDao.database.endTransaction();
            }
        }
        ContactSelectionViewModel selectionViewModel = viewModel;
        // getAllContacts is read only after every save; postValue delivers the result to observers
        // on the main thread, whatever thread this runs on.
        selectionViewModel.contactsLive.postValue(selectionViewModel.getAllContacts());
    }
}
