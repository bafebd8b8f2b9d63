/*
 * Abstract fragment that lists the device's contacts in sections and lets the user pick one
 * contact or, in selection mode, several. onCreateView inflates the binding and asks for
 * READ_CONTACTS. Only once the permission is held does setupLists build the main list adapter and
 * the horizontal strip of picked contacts, create the view model around both, and observe its
 * error and contact LiveData. Each contactsLive value is turned by showContacts into headed
 * sections, one of them read straight from the database. Taps reach SelectionEventHandler and
 * SelectedContactHandler, which call back into handleSelection, hideSelectionBar and
 * setupCreateButton; a final choice goes to the subclass through onContactSelected. The search box
 * and swipe-to-refresh are wired in onActivityCreated.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import l.outline.shared.helpers.SharedHelpers;
import app.contacts.list.ContactListAdapter;
import app.contacts.list.ContactListAdapter.ContactFilter;
import app.contacts.list.ContactSelectionAdapter;
import app.contacts.list.ContactViewModel;
import app.data.entity.ContactsEntity;
import app.database.dao.ContactsOperationDaoImpl;
import app.databinding.RefreshListBinding;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.SectionHeader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ContactPickerFragment extends Fragment {
    /**
     * Set to zero in the static initializer and read by SelectedContactHandler.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    public final int permissionRequestCode = 75;
    /**
     * Assigned in onCreateView; the other methods read it through checks that throw
     * UninitializedPropertyAccessException while it is still unset.
     */
    public RefreshListBinding binding;
    /**
     * Created directly in setupLists rather than through a ViewModelProvider. It stays null until
     * READ_CONTACTS is granted, and each run of setupLists replaces it with a new instance.
     */
    public ContactSelectionViewModel viewModel;
    /**
     * Both adapters are created in setupLists just before the view model, whose constructor takes
     * them.
     */
    public ContactListAdapter contactAdapter;
    public ContactSelectionAdapter selectedAdapter;

    /**
     * Maps boxed view ids to views found under getView(). findCachedView creates it lazily and
     * onDestroyView empties it.
     */
    public HashMap viewCache;

    /**
     * Subclass hook for the final choice. It gets one contact after a tap outside selection mode
     * or a typed phone number, and gets null from the multiple-contacts button in selection mode,
     * so implementations must accept null.
     */
    public abstract void onContactSelected(ContactsEntity contact);

    /**
     * These getters return the field or throw Kotlin's UninitializedPropertyAccessException; the
     * throw null after it is never reached. The adapter and view model stay unset until setupLists
     * runs, and the binding until onCreateView runs.
     */
    public final ContactListAdapter getContactAdapter() {
        ContactListAdapter adapter = this.contactAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContact");
            throw null;
        }
        return adapter;
    }

    public final RefreshListBinding getBinding() {
        RefreshListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return currentBinding;
    }

    public final ContactSelectionViewModel getViewModel() {
        ContactSelectionViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return currentViewModel;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so subclasses
     * need one as well.
     */
    public ContactPickerFragment() {
        super();
    }

    /**
     * Called from onDestroyView, so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up by id once and caches it. It returns null, without caching, when the
     * fragment has no view yet or no longer has one.
     */
    public View findCachedView(int code) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View result = (View) viewCache.get(code);

        // A cached null, left when findViewById found nothing, also lands here, so a missing id is
        // searched again on every call.
        if (result == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            result = view.findViewById(code);
            viewCache.put(code, result);
        }

        return result;
    }



    /**
     * Collapses the multi-select UI: disables the create-group button and sets the selected strip
     * and the multiple button to View.GONE (8). The "S" branch of handleSelection undoes these
     * three steps with true and View.VISIBLE (0).
     */
    public final void hideSelectionBar() {
        RefreshListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = binding.buttonCreateGroup;

        Intrinsics.checkNotNullExpressionValue(button, "binding.buttonCreateGroup");
        button.setEnabled(false);
        RefreshListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewGroup viewGroup = binding2.listPeopleSelected;

        Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.listPeopleSelected");
        viewGroup.setVisibility(8);
        RefreshListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button2 = binding3.viewButtonMultiple;

        Intrinsics.checkNotNullExpressionValue(button2, "binding.viewButtonMultiple");
        button2.setVisibility(8);
    }

    /**
     * Permission gate. checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
     * held, and only then are the lists set up at once; otherwise setup waits for
     * onRequestPermissionsResult.
     */
    public final void requestContactsPermission() {
        Context context = getContext();
        // Throws when the fragment is not attached to a context.
        Intrinsics.checkNotNull(context);
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
            String[] permission = new String[1];
            permission[0] = "android.permission.READ_CONTACTS";
            int permissionRequestCode2 = this.permissionRequestCode;
            // Throws IllegalStateException when the fragment is not attached to an activity
            requestPermissions(permission, permissionRequestCode2);
            return;
        }
        setupLists();
    }

    /**
     * Builds the adapters first because the view model's constructor needs both. It then binds the
     * view model to the layout and observes it. A second call replaces the adapters and the view
     * model and registers observers on the new view model.
     */
    public void setupLists() {
        RefreshListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = binding.listPeople;

        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.listPeople");
        // Taps on the main list go through SelectionEventHandler, which holds this fragment.
        this.contactAdapter = new ContactListAdapter(new SelectionEventHandler(this));
        Context context = getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        ContactListAdapter adapter = this.contactAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContact");
            throw null;
        }
        recyclerView2.setAdapter(adapter);
        RefreshListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView3 = binding2.listPeopleSelected;

        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.listPeopleSelected");
        // Taps in the selected strip go to SelectedContactHandler.
        this.selectedAdapter = new ContactSelectionAdapter(new SelectedContactHandler(this));
        Context selectedContext = getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so picked contacts line
        // up in one row.
        recyclerView3.setLayoutManager(new LinearLayoutManager(selectedContext, 0, false));
        ContactSelectionAdapter selectionAdapter = this.selectedAdapter;
        if (selectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContactSelected");
            throw null;
        }
        recyclerView3.setAdapter(selectionAdapter);
        ContactListAdapter listAdapter = this.contactAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContact");
            throw null;
        }
        ContactSelectionAdapter selectedListAdapter = this.selectedAdapter;
        if (selectedListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContactSelected");
            throw null;
        }
        this.viewModel = new ContactSelectionViewModel(listAdapter, selectedListAdapter);
        RefreshListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ContactSelectionViewModel createdViewModel = this.viewModel;
        if (createdViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        binding3.setViewModel(createdViewModel);
        ContactSelectionViewModel errorViewModel = this.viewModel;
        if (errorViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers are bound to the view lifecycle, so they stop receiving values once the view
        // is destroyed.
        errorViewModel.errorMessage.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                Integer message = (Integer) t;
                // A null message means the error was cleared, and the snackbar is dismissed. Any
                // other string id is shown as a snackbar on the root view.
                if (message != null) {
                    int messageId = message;
                    View.OnClickListener buttonAction;
                    // Only the session-error string gets an action that reaches back to this
                    // fragment through ActionHandler; every other message gets
                    // EmptyClickListener.INSTANCE.
                    if (messageId == R.string.error_sesion) {
                        buttonAction = new ActionClickListener(new ActionHandler(ContactPickerFragment.this));
                    } else {
                        buttonAction = EmptyClickListener.INSTANCE;
                    }
                    ContactSelectionViewModel currentViewModel = getViewModel();
                    View root = ContactPickerFragment.this.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    currentViewModel.showSnackbar(root, messageId, buttonAction);
                    return;
                }
                ContactPickerFragment.this.getViewModel().dismissSnackbar();
            }
        });
        ContactSelectionViewModel contactsViewModel = this.viewModel;
        if (contactsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        contactsViewModel.contactsLive.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                List allContact = (List) t;
                // A null list fails this check and throws before showContacts runs.
                Intrinsics.checkNotNullExpressionValue(allContact, "allContact");
                ContactPickerFragment.this.showContacts(allContact);
            }
        });
    }

    /**
     * Applies one contact's current selectType to the selection. In selection mode, "S" adds the
     * contact and shows the bar, "N" removes it and hides the bar once the selection is empty, and
     * any other type changes nothing. Outside selection mode every type reaches the bottom, which
     * clears the selection and hides the bar.
     */
    public static final void handleSelection(ContactPickerFragment fragment, ContactsEntity contact) {
        if (Intrinsics.areEqual(contact.selectType, "N")) {
            ContactSelectionViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                if (viewModel.contactListAdapter.selectionMode) {
                    // The contact is removed first and setContactSelected(contact, false) follows;
                    // the emptiness check sees the selection after both.
                    viewModel.removeSelectedContact(contact);
                    ContactSelectionViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 != null) {
                        viewModel2.setContactSelected(contact, false);
                        ContactSelectionViewModel viewModel3 = fragment.viewModel;
                        if (viewModel3 != null) {
                            ArrayList selectedContacts = viewModel3.selectedContacts;
                            if (selectedContacts.isEmpty()) {
                                fragment.hideSelectionBar();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        // An "N" contact outside selection mode also reaches this test. Being not "S", it takes
        // the else branch and falls through to the clearing at the bottom.
        if (Intrinsics.areEqual(contact.selectType, "S")) {
            ContactSelectionViewModel viewModel4 = fragment.viewModel;
            if (viewModel4 != null) {
                // Example: selection mode on and a contact with "S". The contact is added, the
                // create button is enabled, and the strip and the multiple button become VISIBLE
                // (0).
                if (viewModel4.contactListAdapter.selectionMode) {
                    viewModel4.addSelectedContact(contact);
                    RefreshListBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button2 = binding.buttonCreateGroup;

                    Intrinsics.checkNotNullExpressionValue(button2, "binding.buttonCreateGroup");
                    button2.setEnabled(true);
                    RefreshListBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup viewGroup = binding2.listPeopleSelected;

                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.listPeopleSelected");
                    viewGroup.setVisibility(0);
                    RefreshListBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button3 = binding3.viewButtonMultiple;

                    Intrinsics.checkNotNullExpressionValue(button3, "binding.viewButtonMultiple");
                    button3.setVisibility(0);
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            ContactSelectionViewModel viewModel5 = fragment.viewModel;
            if (viewModel5 != null) {
                // In selection mode a type other than "S" or "N" returns here without changes.
                if (viewModel5.contactListAdapter.selectionMode) {
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        // Reached only outside selection mode, whatever the contact's type.
        ContactSelectionViewModel viewModel6 = fragment.viewModel;
        if (viewModel6 != null) {
            viewModel6.clearSelectedContacts();
            fragment.hideSelectionBar();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Builds the adapter list in up to three sections, each added with its header only when
     * non-empty: frequent contacts, isSyteza contacts, then the rest under an untitled header.
     */
    public void showContacts(@NonNull List<ContactsEntity> allContact) {
        Intrinsics.checkNotNullParameter(allContact, "allContact");
        // Raw list that mixes SectionHeader and ContactsEntity items in display order.
        ArrayList allContacts = new ArrayList();
        ContactSelectionViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Example: 2 frequent, 0 flagged and 5 remaining contacts give [header, 2 contacts, empty
        // header, 5 contacts], which is 9 items; the empty middle section gets no header.
        List<ContactsEntity> list = viewModel.getFrequentContacts();
        ContactSelectionViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The middle section's list also comes from the view model.
        List<ContactsEntity> list2 = viewModel2.getSytezaContacts();
        ContactSelectionViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Remaining device contacts without Syteza, excluding the three most frequent ones
        ContactsOperationDaoImpl contactsDao = (ContactsOperationDaoImpl) viewModel3.contactsRepository.contactsDao;
        // There are no bind arguments, hence 0. The subquery takes the three numbers with the most
        // operations, breaking ties by the latest updateAt. Rows with selectType 'G' are also
        // dropped, and the rest are sorted by name with the UNICODE collation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where isSyteza = 0 and selectType != 'G' and number not in (SELECT number from contactsOperations where numberOperations > 0 ORDER by numberOperations DESC, updateAt DESC LIMIT 3) order by name COLLATE UNICODE ASC",
                0);
        // Room's check that the caller is not inside a suspending transaction; the query itself
        // then runs synchronously on the calling thread.
        contactsDao.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, which is why it must be closed
        // in the finally block.
        Cursor cursor = DBUtil.query(contactsDao.database, query, false, null);
        ArrayList<ContactsEntity> list3;
        try {
            // Column indexes are resolved once, before the loop; a missing column throws
            // IllegalArgumentException.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza");
            int selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType");
            int numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations");
            int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // Presized to the row count, so adding the rows needs no regrowth.
            list3 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);
                String imageUrl = cursor.getString(imageUrlIndex);
                // The flag column is stored as an integer, and any non-zero value reads as true.
                boolean isSyteza = cursor.getInt(isSytezaIndex) != 0;
                String selectType = cursor.getString(selectTypeIndex);
                int numberOperations = cursor.getInt(numberOperationsIndex);
                // A NULL updateAt stays null instead of being read as 0.
                Long updateAt = cursor.isNull(updateAtIndex) ? null : Long.valueOf(cursor.getLong(updateAtIndex));
                String uuid = cursor.getString(uuidIndex);
                list3.add(new ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid));
            }
        } finally {
            // Closes the cursor and returns the query to Room's pool even when reading a row
            // throws.
            cursor.close();
            query.release();
        }
        if (!list.isEmpty()) {
            String str = getString(R.string.main_header_suggest);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.main_header_suggest)");
            allContacts.add(new SectionHeader(str));
            allContacts.addAll(list);
        }
        if (!list2.isEmpty()) {
            String str2 = getString(R.string.main_header_syteza);
            Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.main_header_syteza)");
            allContacts.add(new SectionHeader(str2));
            allContacts.addAll(list2);
        }
        if (!list3.isEmpty()) {
            allContacts.add(new SectionHeader(""));
            allContacts.addAll(list3);
        }
        ContactListAdapter adapterContact = this.contactAdapter;
        if (adapterContact != null) {
            // The adapter receives both the sectioned list and the unsectioned list exactly as
            // contactsLive delivered it.
            adapterContact.updateContacts(allContacts, allContact);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapterContact");
            throw null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        SwipeRefreshLayout refreshLayout;
        super.onActivityCreated(savedInstanceState);
        ViewModel of = new ViewModelProvider(this).get(ContactViewModel.class);
        Intrinsics.checkNotNullExpressionValue(of, "ViewModelProviders.of(th\u2026actViewModel::class.java)");
        ((SearchView) findCachedView(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(@NonNull String text) {
                ContactsEntity contact;
                Intrinsics.checkNotNullParameter(text, "text");
                // Submitting acts only when the adapter holds exactly one item, the text starts
                // with "+" and PhoneNumberUtils.isGlobalPhoneNumber accepts it. The typed text
                // then becomes both the name and the number of a new contact with type "S".
                if (getContactAdapter().getItemCount() == 1 && StringsKt.startsWith(text, "+", false) && PhoneNumberUtils.isGlobalPhoneNumber(text)) {
                    contact = new ContactsEntity(text, text, (String) null, false, "S", 0, (Long) null, (String) null, 128);
                    // In selection mode the typed contact joins the selection; otherwise it goes
                    // straight to the subclass as the final choice.
                    if (getViewModel().contactListAdapter.selectionMode) {
                        getViewModel().addSelectedContact(contact);
                    } else {
                        onContactSelected(contact);
                    }
                }
                // Returning true tells SearchView that the submit was handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(@NonNull String newText) {
                Intrinsics.checkNotNullParameter(newText, "text");
                // Before READ_CONTACTS is granted there is no adapter, so typing is ignored
                // instead of reaching getContactAdapter and throwing.
                if (contactAdapter == null) {
                    return true;
                }
                // A new filter object is made for each text change, as an inner instance of the
                // current adapter.
                ContactFilter filterContact = getContactAdapter().new ContactFilter();
                // The filter runs in the background; the count below is read once it has
                // published the results for this text.
                filterContact.filter(newText, count -> {
                    ContactsEntity contact;
                    // Example: "612345678" has 9 characters and becomes "+34612345678".
                    // "+34612345678" has 12 characters and is kept as is. Either way the filtered
                    // list must be down to one item and BindingAdapters.isValidNumber must accept
                    // the text.
                    if (getContactAdapter().getItemCount() == 1 && (newText.length() == 12 || newText.length() == 9) && BindingAdapters.isValidNumber(newText)) {
                        String phoneNumber = StringsKt.startsWith(newText, "+34", false) ? newText : SharedHelpers.concatStrings("+34", newText);
                        contact = new ContactsEntity(phoneNumber, phoneNumber, (String) null, false, "S", 0, (Long) null, (String) null, 128);
                        if (getViewModel().contactListAdapter.selectionMode) {
                            getViewModel().addSelectedContact(contact);
                        } else {
                            onContactSelected(contact);
                        }
                    }
                });
                return true;
            }
        });
        // The binding is assigned in onCreateView, which the framework calls before this callback.
        RefreshListBinding currentBinding = this.binding;
        if (currentBinding != null) {
            refreshLayout = currentBinding.swipeRefreshLayout;
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.swipeRefreshLayout");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Sets the refresh spinner's colour scheme.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Without a view model, because the permission was never granted, the refresh only
                // stops the spinner.
                if (viewModel == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Reloads the device contacts. If the user was selecting, it also leaves selection
                // mode, clears the selection, resets the select types and hides the bar.
                getViewModel().loadDeviceContacts();
                if (getViewModel().contactListAdapter.selectionMode) {
                    getViewModel().toggleSelectionMode();
                    getViewModel().clearSelectedContacts();
                    getViewModel().resetSelectTypes();
                    hideSelectionBar();
                }
                // The spinner stops as soon as these calls return.
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Rebinds viewButtonMultiple to the current mode. In selection mode a tap reports
     * onContactSelected(null); otherwise the listener is set to null, which removes any earlier
     * one.
     */
    public final void setupCreateButton() {
        Button button;
        ContactSelectionViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = null;
        if (viewModel != null) {
            if (viewModel.contactListAdapter.selectionMode) {
                RefreshListBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                button = binding.viewButtonMultiple;
                clickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onContactSelected(null);
                    }
                };
            } else {
                RefreshListBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                button = binding.viewButtonMultiple;
            }
            button.setOnClickListener(clickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching to the framework, which adds the returned root to the
        // container.
        RefreshListBinding binding = RefreshListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentMainBinding.infl\u2026flater, container, false)");
        this.binding = binding;
        // Asked before the root is returned, so when the permission is already held, setupLists
        // runs inside onCreateView.
        requestContactsPermission();
        RefreshListBinding createdBinding = this.binding;
        if (createdBinding != null) {
            return createdBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permission, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == this.permissionRequestCode) {
            // Granted: the permission notice is set to GONE and the lists are built.
            if (!(grantResults.length == 0) && grantResults[0] == 0) {
                RefreshListBinding grantedBinding = this.binding;
                if (grantedBinding != null) {
                    grantedBinding.textPermissions.setVisibility(8);
                    setupLists();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // Denied: the notice is made VISIBLE, and tapping it asks again, which leads back
                // into this method.
                RefreshListBinding deniedBinding = this.binding;
                if (deniedBinding != null) {
                    TextView permissionsText = deniedBinding.textPermissions;

                    Intrinsics.checkNotNullExpressionValue(permissionsText, "binding.textPermissions");
                    permissionsText.setVisibility(0);
                    RefreshListBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.textPermissions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            ContactPickerFragment fragment = ContactPickerFragment.this;
                            fragment.requestContactsPermission();
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The session-error observer's hold on its fragment, read by ActionClickListener when the
     * snackbar action is tapped.
     */
    public static final class ActionHandler {
        public final ContactPickerFragment owner;

        public ActionHandler(ContactPickerFragment owner) {
            this.owner = owner;
        }
    }
}
