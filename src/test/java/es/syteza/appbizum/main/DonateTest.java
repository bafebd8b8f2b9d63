/*
 * Walks the donation flow from the home tab's ONG button. OngsFragment loads three campaigns from
 * the server into its adapter. A search on the end of the id narrows the list, and tapping a row's
 * content opens SendOngActivity with the chosen OngEntity. The donate button is enabled only for
 * an amount inside the allowed range. Pressing it opens ConfirmationActivity, whose
 * "listOperation" carries the amount in cents and a single operation for the campaign.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import app.data.entity.OngEntity;
import app.ong.list.OngListAdapter;
import app.ongs.OngsFragment;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's ONG button lists the campaigns from the server, search by the id's end, a tap opens the donation, the amount is validated and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {
    @Test
    public void pickCampaignAndDonate() throws Exception {
        Intent toMain = Session.login();
        PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The ONG button belongs to the home tab, which loads after setup, so the test waits for
        // it to exist before clicking.
        Session.waitFor(() -> main.findViewById(R.id.button_ong) != null);
        main.findViewById(R.id.button_ong).performClick();
        Session.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OngsFragment);
        OngsFragment ongs = (OngsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The campaigns are fetched asynchronously. The test waits for all three before reading
        // the item at index 1.
        Session.waitFor(() -> ongs.adapter.getItemCount() == 3);
        assertEquals("Banco de Alimentos", ((OngEntity) ongs.adapter.items.get(1)).name);
        ((SearchView) ongs.getView().findViewById(R.id.searchView)).setQuery("00002", false);
        // The query "00002" matches the end of a campaign id and leaves two items.
        Session.waitFor(() -> ongs.adapter.getItemCount() == 2);
        Session.row(ongs.binding.listOng, 1);
        ((OngListAdapter.OngViewHolder) ongs.binding.listOng.findViewHolderForAdapterPosition(1)).getBinding().contentLayout.performClick();
        Intent toDonate = Session.next(main, SendOngActivity.class);
        // The donation screen receives the picked campaign in the "ongOperation" extra, and its id
        // ends in 00002.
        assertEquals("+99999999900002", ((OngEntity) toDonate.getParcelableExtra("ongOperation")).id);

        SendOngActivity donate = Robolectric.buildActivity(SendOngActivity.class, toDonate).setup().get();
        EditText amount = donate.findViewById(R.id.amount);
        View button = donate.findViewById(R.id.button_donate);
        // The button starts disabled with an empty amount, stays disabled for 1001, and turns on
        // for 20.
        assertFalse(button.isEnabled());
        amount.setText("1001");
        assertFalse(button.isEnabled());
        amount.setText("20");
        assertTrue(button.isEnabled());
        button.performClick();
        CreateOperation op = Session.next(donate, ConfirmationActivity.class).getParcelableExtra("listOperation");
        // The amount is sent in cents, so 20 becomes "2000". The single operation names the
        // campaign and has action type "01".
        assertEquals("2000", op.getAmount());
        assertEquals("Cruz Solidaria", op.getOperationsSyteza().get(0).getOng().name);
        assertEquals("01", op.getOperationsSyteza().get(0).getAction().getType());
    }
}
