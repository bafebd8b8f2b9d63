/*
 * Dispatches clicks from two home-screen buttons by an integer action code, and in both handled
 * cases casts the target to MainFragment. Code 0 swaps the main container for a new ONG fragment
 * and adds that swap to the back stack. Code 1 logs an analytics event, then checks the view
 * model's selected contacts and either shows an alert or passes them to classifyContacts. Any
 * other code raises a NullPointerException through throw null.
 */
package app.contacts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.entity.ContactsEntity;
import app.ongs.OngsFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 opens the ONG screen and 1 starts group creation; onClick throws
     * for any other value.
     */
    public final int action;
    /**
     * Declared as Object, but both handled actions cast it to MainFragment, so a target of any
     * other type fails with ClassCastException on click.
     */
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                final OngsFragment ongFragment = new OngsFragment();
                final MainFragment fragment = (MainFragment) target;
                final FragmentActivity activity = fragment.requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_container, ongFragment, "findThisFragment");
                // A null back-stack name still records the transaction, so Back pops this
                // replacement and restores the previous fragment.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 1:
                final FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                final Bundle bundle = new Bundle();
                bundle.putString("jerarquia", "Quickpay-Home-Home");
                analytics.logEvent("Crear_Grupo_Desde_Operar", bundle);
                final Iterable<ContactsEntity> contacts = ((MainFragment) target).getViewModel().selectedContacts;
                final ArrayList<ContactsEntity> list = new ArrayList<>();
                for (final ContactsEntity contactsEntity : contacts) {
                    // Group creation proceeds only when every contact is registered. Any
                    // unregistered contact shows an alert instead. An empty contact list goes
                    // straight to classifyContacts.
                    if (!contactsEntity.isSyteza) {
                        list.add(contactsEntity);
                    }
                }
                // For example, three selected contacts with one not flagged isSyteza leave one
                // entry in the list, so the alert shows and classifyContacts is not called.
                if (list.size() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(((MainFragment) target).requireContext());
                    builder.setMessage(R.string.main_button_createGrup_alert);
                    builder.setPositiveButton(R.string.main_button_createGrup_alert_OK, NoOpDialogClickListener.INSTANCE);
                    final AlertDialog dialog = builder.show();
                    // The positive button exists only once the dialog is shown, so getButton has
                    // to come after show().
                    final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setAllCaps(false);
                }
                else {
                    ((MainFragment) target).getViewModel().classifyContacts(((MainFragment) target).getViewModel().selectedContacts);
                }
                return;
            default:
                throw null;
        }
    }
}
