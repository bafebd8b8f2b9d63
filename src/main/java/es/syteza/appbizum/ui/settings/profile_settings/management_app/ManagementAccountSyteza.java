/*
 * Lets the user deactivate the account or unsubscribe. Each button opens a confirmation dialog,
 * and accepting records the chosen ResponseCode in requestedChange before calling
 * ManagementViewModel.modifyUser with a request that carries that code's name. When modifyResult
 * emits, the result screen starts with the recorded code as its "mensaje" extra. For that reason
 * requestedChange must be set before the answer arrives, and it is saved across recreation. Error
 * messages go to ItemListener, which shows or dismisses a snackbar.
 */
package es.syteza.appbizum.ui.settings.profile_settings.management_app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.SessionExpiredActivity;
import app.databinding.ExpenseBinding;
import app.enums.ResponseCode;
import app.settings.profile.management.DialogClickAdapter;
import app.settings.profile.management.ManagementItemClickListener;
import app.settings.profile.management.ManagementViewModel;
import app.settings.profile.management.NoOpClickListener;
import app.settings.profile.management.NoOpDialogAction;
import app.settings2.SettingsScreen;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.modifyUser.ModifyUserRequest;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

/**
 * Account management: deactivate the account or unsubscribe. Each button asks first; on the
 * server's 204 the result screen shows the outcome ("12" deactivated, "13" unsubscribed).
 */
public final class ManagementAccountSyteza extends SessionExpiredActivity {
    public ExpenseBinding binding;
    public ManagementViewModel viewModel;
    /** The change asked for last; its code is the message of the result screen. */
    public ResponseCode requestedChange;

    /**
     * Gives ItemListener, a static nested class, the outer activity's view model.
     */
    public static ManagementViewModel getViewModel(ManagementAccountSyteza activity) {
        return activity.viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // bundle is non-null only when the activity is recreated; restoring the choice keeps a
        // code available for the result observer afterwards.
        if (bundle != null) {
            this.requestedChange = (ResponseCode) bundle.getSerializable("requestedChange");
        }
        this.binding = (ExpenseBinding) DataBindingUtil.setContentView(this, R.layout.activity_management_account_syteza);
        // Scoped to this activity, so the view model and a request it started outlive a rotation.
        this.viewModel = new ViewModelProvider(this).get(ManagementViewModel.class);
        this.binding.setViewModel(this.viewModel);
        // The progress bar follows loadingVisibility only with an owner to observe it for.
        this.binding.setLifecycleOwner(this);
        SettingsScreen.setUpToolbar(this);
        findViewById(R.id.button_deactivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Deactivation uses its own title and message ids; unsubscribe below differs only
                // in these three arguments.
                confirmChange(ResponseCode.DesactivateUser, R.string.label_deactivate, R.string.management_deactivate_message);
            }
        });
        findViewById(R.id.button_unsubscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                confirmChange(ResponseCode.UnsubscribeUser, R.string.label_unsubscribe, R.string.management_unsubscribe_message);
            }
        });
        // modifyResult only receives the 204 answer, after the local data is cleared.
        this.viewModel.modifyResult.observe(this, new Observer<Response<Void>>() {
            @Override
            public void onChanged(Response<Void> response) {
                Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                // The extra is the code of the change the user accepted, for example
                // DesactivateUser's code after a deactivation.
                intent.putExtra("mensaje", ManagementAccountSyteza.this.requestedChange.code);
                startActivity(intent);
            }
        });
        // Errors go to ItemListener, which holds this activity as outer.
        this.viewModel.errorMessage.observe(this, new ItemListener(this));
        SettingsScreen.logScreenView("Gestion de la cuenta", "Mi perfil Syteza");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can read it back after recreation; if nothing was chosen yet, null is
        // stored.
        outState.putSerializable("requestedChange", this.requestedChange);
    }

    /** The request goes only when the user accepts; the type sent is the change's name. */
    public final void confirmChange(final ResponseCode change, int titleId, int messageId) {
        Function2<DialogInterface, Integer, Unit> accept = new Function2<DialogInterface, Integer, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialog, Integer which) {
                // Recorded before the request is sent, so the result observer reads the change
                // that caused the answer.
                ManagementAccountSyteza.this.requestedChange = change;
                // The request carries the enum constant's name, for example "UnsubscribeUser" for
                // the unsubscribe button.
                ManagementAccountSyteza.this.viewModel.modifyUser(new ModifyUserRequest(change.name()));
                return Unit.INSTANCE;
            }
        };
        // Both buttons go through DialogClickAdapter; cancel gets an action that does nothing, so
        // the dialog just closes and no request is sent.
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.accept, new DialogClickAdapter(accept))
                .setNegativeButton(R.string.cancel, new DialogClickAdapter(NoOpDialogAction.instance))
                .show();
    }

    /**
     * Shows the view model's errors in a snackbar; for an expired session its action restarts at the
     * launch screen (ManagementItemClickListener).
     */
    public static final class ItemListener implements Observer<Integer> {
        public final ManagementAccountSyteza outer;

        public ItemListener(ManagementAccountSyteza outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged(Integer message) {
            // Reached through the outer activity's static getter, since this nested class is
            // static.
            ManagementViewModel viewModel = getViewModel(this.outer);
            // A null message clears any shown error.
            if (message != null) {
                // Compared by intValue against the resource id: R.string.error_sesion gets
                // ManagementItemClickListener, built with this listener, and any other id gets
                // NoOpClickListener.
                View.OnClickListener listener = message.intValue() == R.string.error_sesion
                        ? new ManagementItemClickListener(this) : NoOpClickListener.instance;
                // The snackbar is anchored to the outer activity's binding root.
                viewModel.showSnackbar(this.outer.binding.getRoot(), message, listener);
            } else {
                viewModel.dismissSnackbar();
            }
        }
    }
}
