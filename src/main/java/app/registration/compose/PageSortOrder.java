/*
 * Returns the Integer argument unchanged when the FieldName from orderingSource.c has a higher
 * ordinal than the one from e, and negated otherwise. For example, ordinals 3 and 1 with 100 give
 * 100, while equal ordinals give -100.
 */
package app.registration.compose;

import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class PageSortOrder implements Function1 {
    public final x.t_2 orderingSource;

    public PageSortOrder(x.t_2 orderingSource) {
        this.orderingSource = orderingSource;
    }

    @Override
    public final Object invoke(Object p0) {
        int x = (Integer)p0;
        y.w1_2.b_2 segment = this.orderingSource;
        int ordinal = ((RegistrationViewModel.FieldName)segment.c()).ordinal();
        int targetOrdinal = ((RegistrationViewModel.FieldName)segment.e()).ordinal();
        return (ordinal > targetOrdinal) ? x : -x;
    }
}
