package es.syteza.appbizum.api.dto;

/**
 * Transaction type codes for adding a payment to a group: 1 for a Syteza payment, 2 for marking as
 * paid.
 */
public final class AddPaymentToGroupDtoKt {
    public static final int TRANSACTION_TYPE_SYTEZA_PAYMENT = 1;
    public static final int TRANSACTION_TYPE_MARK_AS_PAID = 2;
}
