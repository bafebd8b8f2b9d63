/*
 * Declares a checked exception that adds no members of its own.
 */
package es.syteza.appbizum.models.exceptions;

public final class OutstandingDebtException extends Exception {
}
