/*
 * Holds the float bounds of an allowed amount, from 0.50 to 1000.00.
 */
package es.syteza.appbizum.models;

/** Allowed amount range. */
public final class GroupAccountKt {
    private static final float MIN_AMOUNT = 0.50f;
    private static final float MAX_AMOUNT = 1000.00f;
}
