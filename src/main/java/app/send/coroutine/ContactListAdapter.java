/*
 * Shows a list of ContactsEntity in one of two row layouts, chosen by the public isConfirmation
 * flag: a send-request row or a confirmation row. onCreateViewHolder inflates the layout for the
 * flag's current value. onBindViewHolder gives each row a fresh ContactViewModel wrapping its
 * contact, but only when the holder's class matches the flag. getItemViewType is not overridden,
 * so every holder shares view type 0. After the flag changes, RecyclerView may recycle a holder of
 * the other class; that holder is skipped and keeps its earlier binding.
 */
package app.send.coroutine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.ContactsEntity;
import app.databinding.ContactBinding;
import app.databinding.ItemStatusBinding;
import app.contacts.list.ContactViewModel;

import es.syteza.appbizum.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every create and bind call; it picks both the layout and which holder class gets
     * bound.
     */
    public boolean isConfirmation;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changing or replacing it does
     * not redraw rows until the RecyclerView is notified.
     */
    public ArrayList<ContactsEntity> contacts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ContactListAdapter.SendRequestViewHolder && !this.isConfirmation) {
            ContactListAdapter.SendRequestViewHolder viewHolder = (ContactListAdapter.SendRequestViewHolder) holder;
            // A position past the end of contacts throws IndexOutOfBoundsException.
            Object item = this.contacts.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "contactListSelection.get(position)");
            ContactsEntity contact = (ContactsEntity) item;
            Intrinsics.checkNotNullParameter(contact, "contact");
            // Each bind gets a new wrapper, so no model state carries over between rows.
            ContactViewModel model = new ContactViewModel();
            model.setContact(contact);
            viewHolder.binding.setModel(model);
        }

        if (holder instanceof ContactListAdapter.ConfirmationViewHolder && this.isConfirmation) {
            ContactListAdapter.ConfirmationViewHolder viewHolder = (ContactListAdapter.ConfirmationViewHolder) holder;
            Object item = this.contacts.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "contactListSelection.get(position)");
            ContactsEntity contact = (ContactsEntity) item;
            Intrinsics.checkNotNullParameter(contact, "contact");
            ContactViewModel model = new ContactViewModel();
            model.setContact(contact);
            // The confirmation binding uses setItem, where the send-request binding uses setModel.
            viewHolder.binding.setItem(model);
        }

    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (this.isConfirmation) {
            // The inflated binding must be an ItemStatusBinding, or the cast throws.
            ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_contact_confirmation, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026onfirmation,parent,false)");
            ItemStatusBinding binding = (ItemStatusBinding) inflated;
            return new ContactListAdapter.ConfirmationViewHolder(binding);
        } else {
            ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_contact_send_request, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026end_request,parent,false)");
            ContactBinding binding = (ContactBinding) inflated;
            return new ContactListAdapter.SendRequestViewHolder(binding);
        }
    }

    public ContactListAdapter() {
        // Starts empty, so nothing is shown until contacts is filled.
        ArrayList<ContactsEntity> list = new ArrayList<>();

        this.contacts = list;
    }

    public static final class SendRequestViewHolder extends RecyclerView.ViewHolder {
        public final ContactBinding binding;

        public SendRequestViewHolder(ContactBinding binding) {
            // getRoot runs before the null check, so a null binding throws NullPointerException
            // here first.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public static final class ConfirmationViewHolder extends RecyclerView.ViewHolder {
        public final ItemStatusBinding binding;

        public ConfirmationViewHolder(ItemStatusBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
