/*
 * Returns true only when both the captured target and the mapped input are non-null and not blank;
 * a null input counts as blank. For example, target "a" with input "  " gives false.
 */
package app.expense.add;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

public final class BothNotBlankPredicate<I, O> implements Function1 {

	public final String target;

	public BothNotBlankPredicate(String target) {
		this.target=target;
	}

	@Override
	public Object invoke(Object value) {
		String input=(String) value;

		boolean isinValidTarget;
		if (target==null) {
			isinValidTarget=true;
		} else {
			isinValidTarget = StringsKt.isBlank(target);
		}

		boolean isInvalidTarget;
		if (input==null) {
			isInvalidTarget=true;
		} else {
			isInvalidTarget = StringsKt.isBlank(input);
		}

		return !isinValidTarget&&!isInvalidTarget;
	}
}
