/*
 * Shows one row per contact from the fragment arguments, where each contact's share of an expense
 * is entered, and keeps a fragment-scoped share view model in step with an activity-scoped
 * distribution view model. Both view models are created lazily on first access, and the
 * fragment-scoped one is seeded once from the expense argument. onCreateView binds the layout,
 * reads the contacts and amount arguments, and then observes the share view model. Its
 * positive-total flag is copied into the shared isValid, and each redistributed debt list is both
 * pushed to the adapter and published as the shared debts. Each row is matched to its debt by
 * contact id when it is bound.
 */
package app.distribution.fragment;

import kotlin.LazyKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.syteza.core.NumberLimitFilter;
import app.databinding.BaseSharesBinding;
import app.databinding.ContactDebtBinding;
import app.distribution.DistributionViewModel;
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDistributionFragment extends Fragment {

    public interface ShareDistributionListener {
        void onConfirm();
    }

    /**
     * Lazy holder for the fragment-scoped view model; the first getViewModel call runs
     * ViewModelInit, so the provider lookup and seeding happen once per fragment instance.
     */
    public final Lazy viewModel$delegate;
    /**
     * Lazy holder keyed on the activity, so every fragment of the same activity that asks for
     * DistributionViewModel gets this instance and sees the isValid and debts values written here.
     */
    public final Lazy sharedViewModel$delegate;

    public static final int defaultIndex = 0;

    public ShareDistributionFragment() {
        // Creates the view model and seeds it with the debts of the expense being edited, if any
        final class ViewModelInit extends Lambda<ShareDistributionViewModel> implements Function0<ShareDistributionViewModel> {
            @Override
            public ShareDistributionViewModel invoke() {
                Expense expense;
                // Scoped to the fragment, so the provider returns the same instance across
                // configuration changes and earlier edits survive.
                final ShareDistributionViewModel shareViewModel = new ViewModelProvider(ShareDistributionFragment.this).get(ShareDistributionViewModel.class);
                ShareDistributionViewModel vm = shareViewModel;
                Bundle args = getArguments();
                if (args != null) {
                    // A missing key yields null here, which skips seeding just like having no
                    // arguments.
                    expense = (Expense) args.getParcelable("expense");
                } else {
                    expense = null;
                }

                // A retained view model already holds the user's edits, so it is seeded only
                // while its debt list is still empty.
                if (expense != null && (vm.debts.getValue() == null || vm.debts.getValue().isEmpty())) {
                    List<GroupDebt> debts = expense.getDebts();
                    // A mutable copy is stored because the view model's methods add to and remove
                    // from this list in place.
                    vm.debts.setValue(CollectionsKt.toMutableList(debts));
                }

                return shareViewModel;
            }

            ViewModelInit() {
                super(0);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelInit());

        final class SharedViewModelInit extends Lambda<DistributionViewModel> implements Function0<DistributionViewModel> {
            @Override
            public DistributionViewModel invoke() {
                // Throws if the fragment is not attached, so the shared view model must not be
                // read before attachment.
                FragmentActivity requireActivity = ShareDistributionFragment.this.requireActivity();
                return new ViewModelProvider(requireActivity).get(DistributionViewModel.class);
            }

            SharedViewModelInit() {
                super(0);
            }
        }
        sharedViewModel$delegate = LazyKt.lazy(new SharedViewModelInit());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final ShareDistributionViewModel getViewModel() {
        return (ShareDistributionViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        BaseSharesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_distribution, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setSharesViewModel(getViewModel());
        final RecyclerView recyclerView = binding.sharesList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // The arguments must carry a contacts list and an amount; checkNotNull throws when the
        // bundle or list is absent.
        Intrinsics.checkNotNull(bundle);
        final ArrayList parcelableArrayList = bundle.getParcelableArrayList("contacts");
        Intrinsics.checkNotNull(parcelableArrayList);
        // The row count is fixed by this contact list, not by the debts, so a contact without a
        // debt still gets a row.
        final ContactAdapter contactAdapter = new ContactAdapter(parcelableArrayList);
        // Item ids are positions, which stay stable because the contact list never changes after
        // this point.
        contactAdapter.setHasStableIds(true);
        RecyclerView recyclerView2 = binding.sharesList;
        recyclerView2.setAdapter(contactAdapter);
        ShareDistributionViewModel vm = getViewModel();
        Bundle bundle2 = getArguments();
        Intrinsics.checkNotNull(bundle2);
        // Set before any observer is attached: the mapped LiveData chain only subscribes to debts
        // once something observes it, so the first redistribution already sees this amount.
        vm.amount = bundle2.getFloat("amount");
        // Despite the parameter name, the value says whether the total share count is above zero.
        // It is forwarded as the shared isValid flag.
        vm.hasShares.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasShares) {
                ((DistributionViewModel) sharedViewModel$delegate.getValue()).isValid.setValue(hasShares);
            }
        });

        vm.redistributedDebts.observe(getViewLifecycleOwner(), new Observer<List<GroupDebt>>() {
            @Override
            public void onChanged(List<GroupDebt> it) {
                // Every emission replaces the adapter's list and redraws all rows, since any one
                // edit can change every contact's redistributed value.
                contactAdapter.debts = it;
                contactAdapter.notifyDataSetChanged();
                ((DistributionViewModel) sharedViewModel$delegate.getValue()).debts.setValue(it);
            }
        });
        return binding.getRoot();
    }

    /**
     * Wraps one row's binding so the adapter and the row listeners can reach its views.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {

        public final ContactDebtBinding binding;
        // Owning fragment, reached by the item's listeners
        public final ShareDistributionFragment fragment = ShareDistributionFragment.this;

        public ContactViewHolder(ContactDebtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Adapter over the argument contacts; debts is replaced on each redistribution, and rows look
     * up their debt in it at bind time.
     */
    public final class ContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;

        /**
         * Starts empty and is swapped, not edited, by the fragment's observer.
         */
        public List<GroupDebt> debts;

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareDistributionFragment.ContactViewHolder holder2 = (ShareDistributionFragment.ContactViewHolder) holder;
            final Contact contact = contacts.get(position);
            // First debt belonging to this contact, or null
            GroupDebt debt = null;
            // Linear search by contact id; the first match wins, so with duplicate ids later debts
            // are ignored.
            Iterator<GroupDebt> iterator = debts.iterator();
            while (iterator.hasNext()) {
                GroupDebt item = iterator.next();
                if (Intrinsics.areEqual(item.getContact().getId(), contact.getId())) {
                    debt = item;
                    break;
                }
            }

            holder2.binding.setContact(contact);
            // The debt may be null when the contact has none yet, so the row layout has to cope
            // with a null debt.
            holder2.binding.setDebt(debt);
            holder2.binding.setListener(new EqualToggleListener(holder2, debt, contact));
            EditText editText = holder2.binding.quantityInput;
            // setFilters replaces any filters the layout declared, leaving NumberLimitFilter as
            // the only one.
            editText.setFilters(new NumberLimitFilter[]{NumberLimitFilter.INSTANCE});
            // setOnFocusChangeListener replaces the previous listener, so setting it on every bind
            // of a recycled row does not stack listeners.
            holder2.binding.quantityInput.setOnFocusChangeListener(new EqualAmountFocusListener(holder2, contact));
            EditText amountInput = holder2.binding.quantityInput;
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            amountInput.setTypeface(ResourcesCompat.getFont(context, R.font.muli_light));
            TextInputLayout debtBox = holder2.binding.quantityLayout;
            TextView suffixView = debtBox.getSuffixTextView();
            Context context2 = getContext();
            Intrinsics.checkNotNull(context2);
            suffixView.setTypeface(ResourcesCompat.getFont(context2, R.font.muli_light));
            debtBox = holder2.binding.quantityLayout;
            suffixView = debtBox.getSuffixTextView();
            // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so the suffix fills the
            // field's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
            suffixView.setLayoutParams(layoutParams);
            debtBox = holder2.binding.quantityLayout;
            suffixView = debtBox.getSuffixTextView();
            // 17 is Gravity.CENTER, which centers the suffix text both ways within that height.
            suffixView.setGravity(17);
            // Applies the new contact and debt now rather than on the next frame, so a recycled
            // row never shows the previous contact's values.
            holder2.binding.executePendingBindings();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ContactDebtBinding binding = DataBindingUtil.inflate(ShareDistributionFragment.this.getLayoutInflater(), R.layout.list_item_share_distribution_contact, parent, false);
            ContactViewHolder holder = ShareDistributionFragment.this.new ContactViewHolder(binding);
            // The watcher is attached once per holder here, not in onBindViewHolder, because
            // addTextChangedListener accumulates and rebinding would add a duplicate each time.
            holder.binding.quantityInput.addTextChangedListener(new IntegerAmountWatcher(holder));
            return holder;
        }

        public ContactAdapter(List<Contact> contacts) {
            super();
            this.contacts = contacts;
            // Empty until the first redistribution arrives, so rows bound before then find no
            // debt.
            this.debts = CollectionsKt.emptyList();
        }
    }
}
