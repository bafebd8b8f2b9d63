/*
 * The order matters: ActionClickListener branches on ordinals 0 to 2, so NONE gets no dialog.
 */
package app.operation.detail.action;

public enum OperationAction {
    REJECT,
    CANCEL,
    REFUND,
    NONE
}
