/*
 * Shows one operation and wires its action buttons. onCreate reads the MultipleOperation from the
 * intent and stores it in DetailOperationViewModel. It binds that view model and
 * ConfirmationViewModel to the layout and hands the activity to each click listener and observer.
 * Those helpers reach the activity's state through the static getters and through
 * showCancelConfirmDialog and onConfirmationChanged. For a multiple operation, the details are
 * split into two lists, each backing its own RecyclerView. actionType, simpleOperation and
 * confirmListener are not assigned in this file, so they stay null until something sets them.
 */
package es.syteza.appbizum.ui.operations.detailOperation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SessionExpiredActivity;
import app.confirmation.ConfirmationViewModel;
import app.confirmation.NoOpClickListener;
import app.databinding.DetailBaseBinding;
import app.enums.OperationType;
import app.operation.detail.action.AcceptRequestClickListener;
import app.operation.detail.action.ActionClickListener;
import app.operation.detail.action.ConfirmationResponseObserver;
import app.operation.detail.action.DetailOperationViewModel;
import app.operation.detail.action.MessageObserver;
import app.operation.detail.action.RepeatOperationClickListener;
import app.operation.detail.action.StartIntentClickListener;
import app.ui.operation.detail.OperationListAdapter;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.additionalContent.AdditionalContentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Detail of one operation (extra "operations", a MultipleOperation) with the buttons its binding
 * shows: accept a request made to me, the action the server's actions list allows (reject, cancel,
 * cancel an invitation, refund), and repeat. A multiple operation lists its details split into
 * registered (with alias) and invited receivers.
 */
public final class DetailOperationActivity extends SessionExpiredActivity {
    public DetailBaseBinding binding;
    /**
     * Set once in onCreate from the "operations" extra and then copied into viewModel.operation.
     */
    public MultipleOperation operation;
    public OperationType actionType;
    public SimpleOperation simpleOperation;
    /**
     * Run by the yes button of showCancelConfirmDialog; while it is null, yes only closes the
     * dialog.
     */
    public Function2<DialogInterface, Integer, Unit> confirmListener;
    public DetailOperationViewModel viewModel;
    public ConfirmationViewModel viewModelConfirmation;
    /**
     * Details that have a receiver alias; filled only for a multiple operation and handed to the
     * adapter of rv_contact_syteza.
     */
    public final ArrayList<SimpleOperation> sytezaOperations = new ArrayList<>();
    /**
     * Details without an alias, handed to the adapter of rv_contact_Nobizum.
     */
    public final ArrayList<SimpleOperation> nonSytezaOperations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_operation);
        // Without a lifecycle owner, the layout's LiveData expressions would not update after the
        // first bind.
        this.binding.setLifecycleOwner(this);
        this.operation = getIntent().getParcelableExtra("operations");
        // Both view models are scoped to this activity, so they outlive a rotation, while the
        // fields are set again on each onCreate.
        this.viewModel = new ViewModelProvider(this).get(DetailOperationViewModel.class);
        this.viewModelConfirmation = new ViewModelProvider(this).get(ConfirmationViewModel.class);
        // Set before the binding receives the view model, and before the isMultipleOperation and
        // hasFytField checks below read it.
        this.viewModel.operation.setValue(this.operation);
        this.binding.setOperationViewModel(this.viewModel);
        this.binding.setAccountViewModel(this.viewModelConfirmation);

        // The binding shows each button for its job: settleButton accepts a request made to me,
        // backButton (with the action's icon) runs the available action, closeButton repeats.
        this.binding.settleButton.setOnClickListener(new AcceptRequestClickListener(this));
        this.binding.backButton.setOnClickListener(new ActionClickListener(this));
        this.binding.closeButton.setOnClickListener(new RepeatOperationClickListener(this));

        // For example, two details with aliases and one without give two rows in the registered
        // list and one in the invited list.
        if (this.viewModel.isMultipleOperation()) {
            for (SimpleOperation detail : this.operation.getDetails()) {
                if (detail.getRecieverAlias() != null) {
                    this.sytezaOperations.add(detail);
                } else {
                    this.nonSytezaOperations.add(detail);
                }
            }
            // setupAdapter returns early when either RecyclerView is absent from the layout, so
            // that list is then simply not shown.
            setupAdapter(this.sytezaOperations, findViewById(R.id.rv_contact_syteza));
            setupAdapter(this.nonSytezaOperations, findViewById(R.id.rv_contact_Nobizum));
        }

        View additionalContent = findViewById(R.id.additional_content);
        // The listener is attached only when the view exists and the view model reports the extra
        // field; otherwise tapping the view does nothing.
        if (additionalContent != null && this.viewModel.hasFytField()) {
            additionalContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailOperationActivity.this, AdditionalContentActivity.class);
                    // The extra content is looked up by the first detail's operation id, so this
                    // step needs at least one detail.
                    intent.putExtra("operationId", DetailOperationActivity.this.operation.getDetails().get(0).getOperationId());
                    startActivity(intent);
                }
            });
        }

        // Both observers receive the activity and are tied to its lifecycle, so they stop
        // receiving when it is destroyed.
        this.viewModelConfirmation.operationResult.observe(this, new ConfirmationResponseObserver<>(this));
        this.viewModelConfirmation.errorMessage.observe(this, new MessageObserver<>(this));
    }

    /**
     * Row taps do nothing, because the callback only returns Unit.
     */
    public final void setupAdapter(ArrayList<SimpleOperation> list, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        OperationListAdapter adapter = new OperationListAdapter(new Function1<SimpleOperation, Unit>() {
            @Override
            public Unit invoke(SimpleOperation selected) {
                return Unit.INSTANCE;
            }
        });
        adapter.operations = list;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * These static accessors take the activity as an argument and return its fields, for the
     * helper classes it hands itself to.
     */
    public static MultipleOperation getOperation(DetailOperationActivity activity) {
        return activity.operation;
    }

    public static DetailOperationViewModel getViewModel(DetailOperationActivity activity) {
        return activity.viewModel;
    }

    public static ConfirmationViewModel getViewModelConfirmation(DetailOperationActivity activity) {
        return activity.viewModelConfirmation;
    }

    public static OperationType getActionType(DetailOperationActivity activity) {
        return activity.actionType;
    }

    public static SimpleOperation getSimpleOperation(DetailOperationActivity activity) {
        return activity.simpleOperation;
    }

    public static DetailBaseBinding getBinding(DetailOperationActivity activity) {
        return activity.binding;
    }

    /**
     * Yes runs confirmListener; no only closes the dialog.
     */
    public static void showCancelConfirmDialog(final DetailOperationActivity activity, int title, int message) {
        // title and message are string resource ids.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.activities_action_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets the dialog open before any confirm action is set;
                        // yes then only closes it.
                        if (activity.confirmListener != null) {
                            activity.confirmListener.invoke(dialog, which);
                        }
                    }
                })
                .setNegativeButton(R.string.activities_action_no, null)
                .show();
    }

    /**
     * A session error offers the launch screen on the message; other messages get a listener that
     * does nothing; null hides the message.
     */
    public static void onConfirmationChanged(DetailOperationActivity activity, Integer message) {
        if (message != null) {
            // message is unboxed for the comparison with the session-error resource id.
            View.OnClickListener listener = message == R.string.error_sesion
                    ? new StartIntentClickListener(activity)
                    : NoOpClickListener.instance;
            // The snackbar is anchored to the binding's root view.
            activity.viewModelConfirmation.showSnackbar(activity.binding.getRoot(), message, listener);
        } else {
            activity.viewModelConfirmation.dismissSnackbar();
        }
    }
}
