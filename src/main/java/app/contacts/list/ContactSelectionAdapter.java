/*
 * RecyclerView adapter for selected contacts. Each row inflates item_contact_selected and gets a
 * fresh ContactViewModel holding its contact. Its primary image forwards taps, with that contact,
 * to the function passed to the constructor. The list is a public mutable field and the adapter
 * never calls notify itself, so callers that change it must notify it.
 */
package app.contacts.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.ContactsEntity;
import app.databinding.ImageTextBinding;

import es.syteza.appbizum.R;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, and both getItemCount and onBindViewHolder read it directly, so it must not be
     * set to null.
     */
    public ArrayList<ContactsEntity> contactList;
    public Function1<? super ContactsEntity, Unit> listener;

    @Override
    public int getItemCount() {
        return this.contactList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_selected, viewGroup, false);
        return new ContactViewHolder((ImageTextBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ContactViewHolder rows are bound; any other holder type is left as it is.
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            ContactsEntity contactsEntity = this.contactList.get(position);
            Function1<? super ContactsEntity, Unit> clickListener = this.listener;
            ContactViewModel contactViewModel = new ContactViewModel();
            // The click listener is set again on every bind, so a recycled row reports its current
            // contact and not the one it showed before.
            contactViewHolder.binding.primaryImage.setOnClickListener(new ContactItemClickListener(clickListener, contactsEntity));
            contactViewModel.setContact(contactsEntity);
            contactViewHolder.binding.setModel(contactViewModel);
        }
    }

    public ContactSelectionAdapter(Function1<? super ContactsEntity, Unit> function1) {
        this.listener = function1;
        this.contactList = new ArrayList<>();
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;

        public ContactViewHolder(ImageTextBinding imageTextBinding) {
            super(imageTextBinding.getRoot());
            this.binding = imageTextBinding;
        }
    }
}
