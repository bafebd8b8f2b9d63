/*
 * Shared no-argument function that returns a new Date on each invoke; the 0 passed to the
 * superclass constructor is its arity.
 */
package app.expense.add;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentDateSupplier extends Lambda<Date> implements Function0<Date> {
	public static final CurrentDateSupplier instance=new CurrentDateSupplier();
	public CurrentDateSupplier() {
		super(0);
	}

	@Override
	public Date invoke() {
		return new Date();
	}
}
