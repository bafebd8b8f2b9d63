/*
 * Combines two text inputs into one validity flag: switchMap on primaryInput builds, for each new
 * primary value, a map over secondaryInput that checks both strings with BothNotBlankPredicate.
 */
package app.expense.add;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.Transformations;

public final class AddExpenseSummaryViewModel extends ViewModel {

	// true while both inputs hold non-blank text
	public final LiveData<Boolean> isValid;
	public final MutableLiveData<String> primaryInput=new MutableLiveData<>();
	public final MutableLiveData<String> secondaryInput=new MutableLiveData<>();


	public AddExpenseSummaryViewModel() {
		// isValid holds no value until both inputs have been set; each new primary value replaces
		// the previous inner map.
		isValid=Transformations.switchMap(primaryInput, new Function1() {
				@Override
				public Object invoke(Object value) {
					String input=(String) value;
					return Transformations.map(secondaryInput, new BothNotBlankPredicate<>(input));
			}
		});
	}
}
