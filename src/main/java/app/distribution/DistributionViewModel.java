package app.distribution;

import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State shared by the distribution fragments, whose observers write isValid (the split adds up,
 * so the next step may follow) and debts here.
 */
public final class DistributionViewModel extends ViewModel {
    public float amount;
    public final MutableLiveData<Integer> distributionTab;
    public final MutableLiveData<Boolean> isValid;
    public final MutableLiveData<List<GroupDebt>> debts;

    public DistributionViewModel() {
        MutableLiveData<Integer> tab = new MutableLiveData<>();
        Expense.DistributionType type = Expense.DistributionType.EQUALLY;
        // The tab starts at 0 and isValid at false; debts has no value until a fragment sets it.
        tab.setValue(0);
        distributionTab = tab;
        isValid = new MutableLiveData<>(Boolean.FALSE);
        debts = new MutableLiveData<>();
    }
}
