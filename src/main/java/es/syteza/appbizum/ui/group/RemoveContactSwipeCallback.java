/*
 * Swipe handler for the group-members list. A swiped row logs a view and opens a remove-contact
 * confirmation dialog for that row's contact, then the row is redrawn. The actual removal happens
 * later, when the dialog's listener reaches GroupMembersActivity.onRemove. Context, label and
 * position list go to SwipeHintCallback.
 */
package es.syteza.appbizum.ui.group;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.sheet.SwipeHintCallback;
import app.ui.group.dialogs.RemoveContactDialogFragment;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.List;
import java.util.Objects;

public final class RemoveContactSwipeCallback extends SwipeHintCallback {
    public final GroupMembersActivity activity;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        GroupMembersActivity.ContactViewHolder holder = (GroupMembersActivity.ContactViewHolder) viewHolder;
        Contact contact = holder.binding.getContact();
        // Every bound row must carry a contact; a row without one throws here before any dialog
        // opens.
        Objects.requireNonNull(contact);
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "Vas a eliminar a un participante del grupo");
        bundle.putString("screenType", "Grupos");
        bundle.putString("screenCategory", "Ver Grupo");
        bundle.putString("jerarquia", "Grupos-Ver Grupo-Vas a eliminar a un participante del grupo");
        Group currentGroup = (Group) Objects.requireNonNull(activity.getViewModel().group.getValue());
        bundle.putString("idGrupo", currentGroup.getId());
        analytics.logEvent("appView", bundle);
        // The dialog receives both the current group from the shared view model and the swiped
        // contact as parcelable arguments.
        Group group = (Group) Objects.requireNonNull(activity.getViewModel().group.getValue());
        RemoveContactDialogFragment dialog = new RemoveContactDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("group", group);
        arguments.putParcelable("contact", contact);
        dialog.setArguments(arguments);
        dialog.show(activity);
        // Redraw the swiped row so it returns to its place
        RecyclerView.Adapter contactsAdapter = activity.contactsAdapter;
        contactsAdapter.notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Context, item name and items go to the superclass. The activity is kept to reach its view
     * model and adapter.
     */
    public RemoveContactSwipeCallback(String text, Context context, String itemName, List items,
            GroupMembersActivity activity, Group group) {
        super(context, itemName, items);
        this.activity = activity;
    }
}
