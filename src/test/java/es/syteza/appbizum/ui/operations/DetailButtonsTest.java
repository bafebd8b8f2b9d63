/*
 * Builds a DetailOperationActivity straight from a hand-made MultipleOperation and checks two
 * things: the OperationState its view model derives, and which of the three bottom buttons it
 * shows. detail() makes one SimpleOperation per unit of total, all with the same status and action
 * list, and passes the whole operation in the "operations" extra. expect() then reads the state
 * and the visibility of settleButton, backButton and closeButton. The multiple-operation test also
 * checks how the receivers are split between sytezaOperations and nonSytezaOperations.
 */
package es.syteza.appbizum.ui.operations;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.scroll.loadmore.OperationState;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

/** The operation's state from its type, status and counters, and the detail buttons each state gets. */
@RunWith(RobolectricTestRunner.class)
public class DetailButtonsTest {

    /**
     * Receivers are "+3460000000" followed by i + 2, so a total of 3 gives the endings 02, 03 and
     * 04. Only the first row gets a receiver name, and each row gets its own copy of the actions
     * list.
     */
    static DetailOperationActivity detail(String type, String total, String pending, String status, String... actions) {
        ArrayList<SimpleOperation> details = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(total); i++) {
            details.add(new SimpleOperation(status, "+3460000000" + (i + 2), i == 0 ? "Luis" : null, "+34600000001", "Ana",
                    "S" + i, null, new ArrayList<>(Arrays.asList(actions))));
        }
        // The same total string becomes the operation's first counter and pending its pending
        // counter, so a row count and a counter never disagree.
        MultipleOperation op = new MultipleOperation(total, "0", pending, "0", "0", "cena", "2026-12-01T10:00:00", "1000", type, details);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DetailOperationActivity.class).putExtra("operations", op);
        // setup() takes the activity through create, start and resume, so the state and button
        // visibility are settled before the activity is returned.
        return Robolectric.buildActivity(DetailOperationActivity.class, intent).setup().get();
    }

    /** The state, and which of accept, the available action and repeat the screen shows. */
    static void expect(DetailOperationActivity d, OperationState state, boolean accept, boolean action, boolean repeat) {
        assertEquals(state, d.viewModel.getOperationState());
        // isShown() is true only when the view and all its ancestors are visible, so a hidden
        // parent also counts as not shown.
        assertEquals(accept, d.binding.settleButton.isShown());
        assertEquals(action, d.binding.backButton.isShown());
        assertEquals(repeat, d.binding.closeButton.isShown());
    }

    @Test
    public void eachStateGetsItsButtons() {
        // Each line builds a fresh activity. "RR" with pending "1" and PENDIENTE gives
        // RequestToMePending with accept and action; the same type with pending "0" and DENEGADA
        // (last line) gives RequestToMeAccepted and no button.
        expect(detail("RR", "1", "1", "PENDIENTE", "ACEPTAR", "DENEGAR"), OperationState.RequestToMePending, true, true, false);
        expect(detail("RS", "1", "1", "PENDIENTE", "ANULAR"), OperationState.IRequestSimplePending, false, true, true);
        // The PENDIENTEA status shows the action but not repeat, unlike the "RS" pending request
        // above it.
        expect(detail("SS", "1", "1", "PENDIENTEA", "ANULAR"), OperationState.ISendSimplePending, false, true, false);
        expect(detail("SR", "1", "0", "ACEPTADA", "DEVOLVER"), OperationState.ReciveAccepted, false, true, false);
        // No action is passed, so the action button stays hidden even though repeat shows.
        expect(detail("SS", "1", "0", "ACEPTADA"), OperationState.ISendSimpleAccepted, false, false, true);
        expect(detail("RR", "1", "0", "DENEGADA"), OperationState.RequestToMeAccepted, false, false, false);
    }

    @Test
    public void multipleOperationsGoByPendingCounterAndSplitTheirReceivers() {
        // Three rows, of which only the first has a receiver name, and a pending counter of 1.
        DetailOperationActivity d = detail("SS", "3", "1", "PENDIENTE", "ANULAR");
        // With several rows the action button is hidden even though ANULAR is given.
        expect(d, OperationState.ISendMultiplePending, false, false, true);
        assertEquals(1, d.sytezaOperations.size());
        assertEquals(2, d.nonSytezaOperations.size());
        // Two "RS" rows with pending "0" give the accepted multiple-request state, which shows
        // only repeat.
        expect(detail("RS", "2", "0", "ACEPTADA"), OperationState.IRequestMultipleAccepted, false, false, true);
    }
}
