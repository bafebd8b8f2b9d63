/*
 * Handles a contacts translation response. It pairs each returned uuid with the msisdn at the same
 * index, saves each pair through the view model's contacts repository, and then has the view model
 * classify the contact list captured at construction.
 */
package app.contacts;

import app.data.repository.ContactsRepository;

import es.syteza.appbizum.bizumservices.models.contacts.translate.ContactsTranslateDTO;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;

public final class ContactsTranslateConsumer<T> implements Consumer<ContactsTranslateDTO> {

    public final ContactSelectionViewModel viewModel;
    /**
     * Entry i is read alongside uuid i of the response, so this list needs at least as many
     * entries as the response has uuids.
     */
    public final ArrayList msisdnList;
    public final ArrayList contacts;

    public ContactsTranslateConsumer(ContactSelectionViewModel contactSelectionViewModel, ArrayList arrayList, ArrayList arrayList2) {
        this.viewModel = contactSelectionViewModel;
        this.msisdnList = arrayList;
        this.contacts = arrayList2;
    }

    @Override
    public void accept(ContactsTranslateDTO contactsResponse) {
        ContactsTranslateDTO contactsTranslateDTO = contactsResponse;
        Collection uuid = contactsTranslateDTO.getUuid();
        // A null or empty uuid list skips every repository update.
        if (!(uuid == null || uuid.isEmpty())) {
            ArrayList<String> uuid2 = contactsTranslateDTO.getUuid();
            int size = uuid2.size();
            // Each translated uuid belongs to the msisdn at the same position
            for (int i = 0; i < size; i++) {
                ContactsRepository contactsRepository = this.viewModel.contactsRepository;
                Object obj = this.msisdnList.get(i);
                String str = (String) obj;
                ArrayList<String> uuid3 = contactsTranslateDTO.getUuid();
                Object obj2 = uuid3.get(i);
                contactsRepository.updateContactNumber(str, (String) obj2);
            }
        }
        // Classification runs whether or not any numbers were updated, so an empty response still
        // leads to the contacts being sorted.
        this.viewModel.classifyContacts(this.contacts);
    }
}
