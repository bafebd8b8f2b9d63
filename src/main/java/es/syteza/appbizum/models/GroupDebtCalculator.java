/*
 * Recomputes the amount of each debt in a group expense according to a distribution type.
 * redistribute maps the type to one of four stateless singleton strategies and hands the debts and
 * total amount to it. Every strategy changes the given GroupDebt objects in place. Each one then
 * returns a new list that holds those same objects in input order, so a caller sees the new values
 * through either list. Percentage and share results are rounded to cents through
 * BindingAdapters.roundToDecimals. Equal parts and shares get their cent-exact pieces from
 * GroupDebtKt.distributeByEqualParts.
 */
package es.syteza.appbizum.models;

import app.groups.BindingAdapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDebtCalculator {
    public static final GroupDebtCalculator INSTANCE = new GroupDebtCalculator();

    /**
     * Takes the debts and the expense total, and returns the same debt objects with their amounts
     * updated.
     */
    public interface CalculatorStrategy {
        List<GroupDebt> redistribute(List<GroupDebt> debts, float amount);
    }

    public static final class PercentageStrategy implements CalculatorStrategy {
        public static final PercentageStrategy INSTANCE = new PercentageStrategy();

        @Override
        public List<GroupDebt> redistribute(List<GroupDebt> debts, float amount) {
            Intrinsics.checkNotNullParameter(debts, "debts");
            List<GroupDebt> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(debts, 10));
            for (GroupDebt debt : debts) {
                // Quantity is read as a percent of the total. For example, quantity 25 of amount
                // 80.00 gives 25 * 80 / 100 = 20.00. The percents are not checked to add up to
                // 100.
                debt.setAmount(BindingAdapters.roundToDecimals((debt.getQuantity() * amount) / ((float) 100), 2));
                result.add(debt);
            }
            return result;
        }
    }

    public static final class ExactStrategy implements CalculatorStrategy {
        public static final ExactStrategy INSTANCE = new ExactStrategy();

        @Override
        public List<GroupDebt> redistribute(List<GroupDebt> debts, float amount) {
            Intrinsics.checkNotNullParameter(debts, "debts");
            List<GroupDebt> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(debts, 10));
            for (GroupDebt debt : debts) {
                // The amount is taken straight from the quantity, and the total passed in is
                // ignored.
                debt.setAmount(debt.getQuantity());
                result.add(debt);
            }
            return result;
        }
    }

    public static final class EqualPartsStrategy implements CalculatorStrategy {
        public static final EqualPartsStrategy INSTANCE = new EqualPartsStrategy();

        @Override
        public List<GroupDebt> redistribute(List<GroupDebt> debts, float amount) {
            Intrinsics.checkNotNullParameter(debts, "debts");
            // Each debt takes the share at its own position. For 3 debts and 10.00 the shares are
            // [3.34, 3.33, 3.33], so the first debt absorbs the extra cent. An empty list yields
            // an empty result.
            List<Float> equalParts = GroupDebtKt.distributeByEqualParts(debts.size(), amount);
            List<GroupDebt> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(debts, 10));
            int position = 0;
            for (GroupDebt debt : debts) {
                int next = position + 1;
                // Guards against the position counter overflowing past Integer.MAX_VALUE.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // The quantity is overwritten along with the amount, so both hold the computed
                // share.
                debt.setQuantity(((Number) equalParts.get(position)).floatValue());
                debt.setAmount(((Number) equalParts.get(position)).floatValue());
                result.add(debt);
                position = next;
            }
            return result;
        }
    }

    public static final class ShareStrategy implements CalculatorStrategy {
        public static final ShareStrategy INSTANCE = new ShareStrategy();

        @Override
        public List<GroupDebt> redistribute(List<GroupDebt> debts, float amount) {
            Intrinsics.checkNotNullParameter(debts, "debts");
            // Each quantity is truncated to a whole number of shares before summing, so a quantity
            // of 2.7 counts as 2.
            int totalShares = 0;
            for (GroupDebt element : debts) {
                totalShares += (int) element.getQuantity();
            }
            // The total is split into one cent-exact piece per share, in a mutable list so that
            // pieces can be consumed from the front. With shares 2 and 1 and a total of 10.00, the
            // pieces are [3.34, 3.33, 3.33].
            List<Float> totalParts = CollectionsKt.toMutableList(GroupDebtKt.distributeByEqualParts(totalShares, amount));
            List<GroupDebt> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(debts, 10));
            for (GroupDebt debt : debts) {
                // The amount is reset because the loop below adds to it.
                debt.setAmount(0.0f);
                int parts = (int) debt.getQuantity();
                int x = 0;
                while (x < parts) {
                    x++;
                    // Each share takes the next piece off the front, rounding after every
                    // addition. In the example, the first debt gets 3.34 + 3.33 = 6.67 and the
                    // second gets 3.33. The number of pieces equals the sum of the truncated
                    // quantities, so the removals match it.
                    debt.setAmount(BindingAdapters.roundToDecimals(debt.getAmount() + ((Number) totalParts.remove(0)).floatValue(), 2));
                }
                result.add(debt);
            }
            return result;
        }
    }

    private GroupDebtCalculator() {
    }

    /**
     * This is the entry point. A null type or null debts list throws before any strategy runs.
     */
    public final List<GroupDebt> redistribute(Expense.DistributionType type, List<GroupDebt> debts, float amount) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(debts, "debts");
        return getStrategy(type).redistribute(debts, amount);
    }

    private final CalculatorStrategy getStrategy(Expense.DistributionType type) {
        // Every DistributionType value maps to a singleton strategy. An unmatched value throws
        // NoWhenBranchMatchedException.
        switch (type) {
            case EQUALLY:
                return EqualPartsStrategy.INSTANCE;
            case EXACT:
                return ExactStrategy.INSTANCE;
            case SHARE:
                return ShareStrategy.INSTANCE;
            case PERCENTAGES:
                return PercentageStrategy.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
