/*
 * Turns the shared contact picker into a selection screen that returns the chosen contacts to the
 * calling activity. onActivityCreated puts the adapter into selection mode and reads any
 * preselected contacts from the launching intent. It then subscribes to the view model's Syteza
 * contact list; each value it receives is converted to Contact parcelables and returned as
 * RESULT_OK before the activity finishes. showContacts builds the sectioned list: preselected
 * contacts come first when present, otherwise frequent contacts and then all Syteza contacts.
 * Views looked up by id are cached for as long as the view hierarchy exists.
 */
package app.contacts.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.syteza.core.ContactRepository;
import app.contacts.ContactPickerFragment;
import app.data.entity.ContactsEntity;
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.SectionHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectContactsFragment extends ContactPickerFragment {
    /**
     * Maps view ids to looked-up views. The map is created lazily and emptied when the view is
     * destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * True only when the launching intent carried a non-empty contacts list; it picks the branch
     * taken in showContacts.
     */
    public boolean hasPreselected;
    public ArrayList<Contact> preselectedContacts;

    /**
     * Returns the cached view for an id; otherwise it looks the id up in the current root view and
     * caches the result. Returns null when the fragment has no view. A failed lookup is stored as
     * null, but it still reads back as null, so the next call searches again.
     */
    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Clears the cache after the view hierarchy is torn down, so later lookups cannot return views
     * from the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getViewModel().contactListAdapter.selectionMode = true;
        getViewModel().contactListAdapter.longClickEnabled = false;
        setupCreateButton();
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
        swipeRefreshLayout.setEnabled(false);
        Activity activityG = getActivity();
        Intrinsics.checkNotNull(activityG);
        Intrinsics.checkNotNullExpressionValue(activityG, "activity!!");
        // Contacts passed by the launcher under "contacts". The list may be null when the extra is
        // absent. getActivity must be non-null at this point or checkNotNull throws.
        ArrayList<Contact> parcelableArrayListExtra = activityG.getIntent().getParcelableArrayListExtra("contacts");
        this.preselectedContacts = parcelableArrayListExtra;
        if (parcelableArrayListExtra != null && (!parcelableArrayListExtra.isEmpty())) {
            this.hasPreselected = true;
        }
        // Each value delivered here is sent back as the activity result, and the activity is then
        // finished.
        getViewModel().sytezaContactsLive.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                Iterable contactUuids = (ArrayList) obj;
                Intent intent = new Intent();
                Intrinsics.checkNotNullExpressionValue(contactUuids, "contactUUID");
                // Capacity is the list size when the list is a Collection, otherwise 10. Each
                // entity needs a non-null uuid and name or checkNotNull throws. imageUrl may be
                // null, and every Contact is built with false as its last argument.
                ArrayList<Contact> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactUuids, 10));
                for (ContactsEntity contactsEntity : (Iterable<ContactsEntity>) contactUuids) {
                    String uuid = contactsEntity.uuid;
                    Intrinsics.checkNotNull(uuid);
                    String name = contactsEntity.name;
                    Intrinsics.checkNotNull(name);
                    String imageUrl = contactsEntity.imageUrl;
                    arrayList.add(new Contact(uuid, name, imageUrl, false));
                }
                // The key matches the one CreateGroupFragment reads in onActivityResult. The -1
                // passed to setResult below is Activity.RESULT_OK.
                intent.putParcelableArrayListExtra("es.syteza.appbizum.ui.contactslist.contact_list", arrayList);
                Activity activityG2 = SelectContactsFragment.this.getActivity();
                Intrinsics.checkNotNull(activityG2);
                activityG2.setResult(-1, intent);
                Activity activityG3 = SelectContactsFragment.this.getActivity();
                Intrinsics.checkNotNull(activityG3);
                activityG3.finish();
            }
        });
    }

    /**
     * Builds a row list that mixes SectionHeader objects with ContactsEntity items and hands it to
     * the adapter. A section is added only when it has items, so an empty source produces no
     * header.
     */
    @Override
    public void showContacts(List<ContactsEntity> allContact) {
        Intrinsics.checkNotNullParameter(allContact, "allContact");
        // With preselected contacts, those come first under the group header, marked "B", and the
        // remaining Syteza contacts follow under an untitled header.
        if (this.hasPreselected) {
            ArrayList<Contact> arrayList = this.preselectedContacts;
            Intrinsics.checkNotNull(arrayList);
            // Collects the ids of the preselected contacts so their stored entities can be looked
            // up in the repository.
            ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Contact contact : arrayList) {
                arrayList2.add(contact.getId());
            }
            ContactRepository contactRepository = ContactRepository.INSTANCE;
            List<ContactsEntity> listFindOperationsByUuids2 = contactRepository.findOperationsByUuids(arrayList2);
            List c = getViewModel().getSytezaContacts();
            ArrayList arrayList3 = new ArrayList();
            // Copy of the Syteza list with the preselected entities removed, matched by equals.
            // For example, Syteza [A, B, C] with B preselected gives [group header, B, "" header,
            // A, C].
            ArrayList arrayList4 = new ArrayList(c);
            arrayList4.removeAll(listFindOperationsByUuids2);
            for (ContactsEntity contactsEntity : listFindOperationsByUuids2) {
                contactsEntity.setSelectType("B");
            }
            if (!listFindOperationsByUuids2.isEmpty()) {
                String strJ = getString(R.string.main_header_group);
                Intrinsics.checkNotNullExpressionValue(strJ, "getString(R.string.main_header_group)");
                arrayList3.add(new SectionHeader(strJ));
                arrayList3.addAll(listFindOperationsByUuids2);
            }
            if (!arrayList4.isEmpty()) {
                arrayList3.add(new SectionHeader(""));
                arrayList3.addAll(arrayList4);
            }
            // The second argument is always the full Syteza list, whichever sections were built.
            getContactAdapter().updateContacts(arrayList3, c);
            return;
        }
        // Without preselection, the list is a suggested section built from frequent contacts,
        // followed by a Syteza section. If both sources are empty, the adapter receives an empty
        // list.
        ArrayList arrayList5 = new ArrayList();
        List<ContactsEntity> contactList = getViewModel().getFrequentContacts();
        List<ContactsEntity> c2 = getViewModel().getSytezaContacts();
        if (!contactList.isEmpty()) {
            String strJ2 = getString(R.string.main_header_suggest);
            Intrinsics.checkNotNullExpressionValue(strJ2, "getString(R.string.main_header_suggest)");
            arrayList5.add(new SectionHeader(strJ2));
            arrayList5.addAll(contactList);
        }
        if (!c2.isEmpty()) {
            String strJ3 = getString(R.string.main_header_syteza);
            Intrinsics.checkNotNullExpressionValue(strJ3, "getString(R.string.main_header_syteza)");
            arrayList5.add(new SectionHeader(strJ3));
            arrayList5.addAll(c2);
        }
        getContactAdapter().updateContacts(arrayList5, c2);
    }

    /**
     * Ignores the item passed in and reclassifies the view model's whole selectedContacts
     * collection.
     */
    @Override
    public void onContactSelected(ContactsEntity selectedItem) {
        getViewModel().classifyContacts(getViewModel().selectedContacts);
    }
}
