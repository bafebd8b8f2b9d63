/*
 * Kotlin function that filters a list of groups: when shouldBeHidden is true it returns a new list
 * without archived groups; otherwise it returns the input list itself.
 */
package app.login.base;

import es.syteza.appbizum.models.Group;

import java.util.ArrayList;
import java.util.List;

public final class BaseLoginViewModel<I, O> implements kotlin.jvm.functions.Function1 {
    public final Boolean shouldBeHidden;

    public BaseLoginViewModel(Boolean bool) {
        this.shouldBeHidden = bool;
    }

    // Leaves out archived groups when they should be hidden
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        List<? extends Group> list2 = (List<? extends Group>) obj;
        Boolean bool = this.shouldBeHidden;
        List<? extends Group> list3 = list2;
        // shouldBeHidden is unboxed here, so a null flag throws NullPointerException.
        if (bool.booleanValue()) {
            ArrayList arrayList = new ArrayList();
            // The order of the remaining groups is kept; for example, [A, B archived, C] becomes
            // [A, C].
            for (Group t : list2) {
                if (!t.getArchived()) {
                    arrayList.add(t);
                }
            }
            list3 = arrayList;
        }
        return list3;
    }
}
