package app.expense.add;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import k.i.b.e;

public final class AddExpenseSummaryViewModel extends ViewModel {

	// true while both inputs hold non-blank text
	public final LiveData<Boolean> isValid;
	public final MutableLiveData<String> primaryInput=new MutableLiveData<>();
	public final MutableLiveData<String> secondaryInput=new MutableLiveData<>();


	public AddExpenseSummaryViewModel() {
		isValid=e.c0(primaryInput, new Function() {
				@Override
				public Object apply(Object value) {
					String input=(String) value;
					// A new predicate is built for each primary value passed in, so it holds that
					// value and checks the secondary one against it.
					return e.G(secondaryInput, new BothNotBlankPredicate<>(input));
			}
		});
	}
}
