/*
 * Splits a total into a given number of cent-rounded parts whose sum matches the total. Each part
 * starts as the per-part share rounded up to the cent. The surplus over the total is then removed
 * one cent at a time from the leading parts. The list is reversed at the end, so the parts that
 * kept the extra cent come first. Zero parts produces an empty list.
 */
package es.syteza.appbizum.models;

import app.groups.BindingAdapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class GroupDebtKt {
    /**
     * Splits the total into count parts rounded up to cents, takes the surplus
     * cents off the first parts and returns the parts in reverse order.
     */
    static final List<Float> distributeByEqualParts(int count, float totalAmount) {
        float factor = 100.0f;
        int decimals = 2;
        // The share is rounded up to whole cents. For example, 10.00 / 3 = 3.333…, times 100 is
        // 333.33, the ceiling is 334, and the result is 3.34.
        float ceil = ((float) Math.ceil((factor * (totalAmount / count)))) / factor;
        float partAmount = ceil;
        Iterable<Integer> range = RangesKt.until(0, count);
        Collection<Float> parts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> it = range.iterator();
        while (it.hasNext()) {
            ((IntIterator) it).nextInt();
            parts.add(Float.valueOf(partAmount));
        }
        Intrinsics.checkNotNullParameter(parts, "$this$sum");
        float sum = 0.0f;
        for (Float element : parts) {
            sum += ((Number) element).floatValue();
        }
        // The surplus is rounded to cents so that float error does not leave a stray fraction. In
        // the example, 3 × 3.34 = 10.02 gives a surplus of 0.02.
        float difference = BindingAdapters.roundToDecimals(sum - totalAmount, decimals);
        Collection<Float> adjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (Float item : parts) {
            float value = ((Number) item).floatValue();
            // While any surplus remains, one cent is taken from this part and from the surplus. In
            // the example the first two parts become 3.33 and the third stays at 3.34.
            if (!(difference <= 0)) {
                difference = BindingAdapters.roundToDecimals(difference - 0.01f, decimals);
                value = BindingAdapters.roundToDecimals(value - 0.01f, decimals);
            }
            adjusted.add(Float.valueOf(value));
        }
        Intrinsics.checkNotNullParameter(adjusted, "$this$reversed");
        List<Float> result;
        // Zero or one part is copied as is, since reversing would not change it.
        if (adjusted.size() <= 1) {
            result = CollectionsKt.toList(adjusted);
        } else {
            result = CollectionsKt.toMutableList(adjusted);
            Intrinsics.checkNotNullParameter(result, "$this$reverse");
            // Reversal moves the parts that were not reduced to the front, so [3.33, 3.33, 3.34]
            // becomes [3.34, 3.33, 3.33].
            Collections.reverse(result);
        }
        return result;
    }
}
