/*
 * Reloads the campaign list by calling fetchOngs on each click; it serves as the snackbar action
 * for errors other than the session error.
 */
package app.ongs;

import android.view.View;

public final class OngRefreshClickListener implements View.OnClickListener {
    public final OngViewModel viewModel;

    public OngRefreshClickListener(OngViewModel ongViewModel) {
        this.viewModel = ongViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.fetchOngs();
    }
}
