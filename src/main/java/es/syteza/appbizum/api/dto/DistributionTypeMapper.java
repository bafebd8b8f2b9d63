/*
 * Converts the expense distribution type between the app's enum and the integer codes used by the
 * API. toApi chooses the code by the enum constant's declaration position, and fromApi maps codes
 * back.
 */
package es.syteza.appbizum.api.dto;

import es.syteza.appbizum.models.Expense;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DistributionTypeMapper {
    public static final DistributionTypeMapper INSTANCE = new DistributionTypeMapper();

    private DistributionTypeMapper() {
    }

    public final int toApi(Expense.DistributionType distributionType) {
        Intrinsics.checkNotNullParameter(distributionType, "distributionType");
        // The code depends on declaration order, not on names, so reordering or inserting
        // constants in Expense.DistributionType changes the codes sent. For example, the first
        // constant (ordinal 0) is sent as 2.
        int ordinal = distributionType.ordinal();
        if (ordinal == 0) {
            return 2;
        }
        if (ordinal == 1) {
            return 3;
        }
        if (ordinal == 2) {
            return 1;
        }
        if (ordinal == 3) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final Expense.DistributionType fromApi(int i) {
        // Only 1, 2 and 3 are matched explicitly. Any other code, including 0 or 4, falls through
        // to SHARE.
        return i != 1 ? i != 2 ? i != 3 ? Expense.DistributionType.SHARE : Expense.DistributionType.EXACT : Expense.DistributionType.EQUALLY : Expense.DistributionType.PERCENTAGES;
    }
}
