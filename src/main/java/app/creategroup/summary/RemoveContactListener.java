/*
 * Row-level removal handler. It rebuilds the view model's contacts without the row's contact and
 * posts that new list back, which triggers the fragment's observer to diff and update the adapter.
 */
package app.creategroup.summary;

import es.syteza.appbizum.models.Contact;

import app.creategroup.summary.CreateGroupSummaryFragment.ContactRemovalListener;
import app.creategroup.summary.CreateGroupSummaryFragment.ContactViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

public final class RemoveContactListener implements ContactRemovalListener {
   public final ContactViewHolder holder;
   public final Contact contact;

   @Override
   public void onRemove() {
      CreateGroupSummaryFragment fragment = this.holder.getFragment();
      int defaultId = CreateGroupSummaryFragment.DEFAULT_ID;
      CreateGroupSummaryViewModel viewModel = fragment.getViewModel();
      Contact removed = this.contact;
      MutableLiveData contacts = viewModel.contacts;
      // The current list is only read, never changed in place, so the adapter's old list stays
      // valid for the diff.
      Iterable current = (List)contacts.getValue();
      ArrayList remaining;
      if (current != null) {
         remaining = new ArrayList<>();
         for (Object item : current) {
            // The match is by id, so every contact sharing the removed id is dropped; two null ids
            // also count as equal. For [a, b, a], removing a leaves [b].
            if (!Objects.equals(((Contact)item).getId(), removed.getId())) {
               remaining.add(item);
            }
         }
      } else {
         // With no list at all, null is written back, and the fragment's observer ignores it.
         remaining = null;
      }
      contacts.setValue(remaining);
   }

   public RemoveContactListener(ContactViewHolder holder, Contact contact) {
      this.holder = holder;
      this.contact = contact;
   }
}
