/*
 * Maps each kind of operation to a two-digit string code, "01" to "14" in declaration order, with
 * each code used once.
 */
package app.enums;

public enum OperationType {
    SendConfirmation("01"),
    SendRefund("02"),
    RequestConfirmation("03"),
    RequestCancelation("04"),
    RequestAceptation("05"),
    RequestRefund("06"),
    SendInvitation("07"),
    RequestInvitation("08"),
    SendOTPRequestAceptation("09"),
    SendOTPSendRefund("10"),
    SendOTPRequestRefund("11"),
    RequestReject("12"),
    MultipleError("13"),
    PendingSendCancelation("14");

    public final String code;

    OperationType(String code) {
        this.code = code;
    }
}
