/*
 * Maps each response outcome to a two-digit string code. The codes skip some values, and
 * UnknownError ("99") sits between "10" and "11", so ordinal order differs from code order.
 */
package app.enums;

public enum ResponseCode {
    CorrectValidation("00"),
    ErrorOtp("02"),
    OtpFail("03"),
    WithoutFounds("04"),
    ProcessingErrorBeneficiary("09"),
    ProcessingErrorOrdering("10"),
    UnknownError("99"),
    ModifyPass("11"),
    DesactivateUser("12"),
    UnsubscribeUser("13");

    public final String code;

    ResponseCode(String code) {
        this.code = code;
    }
}
