/*
 * Builds the modifier for WriteMeScreenKt.WriteMeContent from the stored needContactBooks flag and
 * shape. It then calls WriteMeContent with the stored state and callbacks, passes that same flag
 * on, and uses 0 for both trailing ints.
 */
package writeme;

import app.ui.r3_2;

import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import jw.ServiceWriteMeStateUi;

public final class WriteMeContentStyledLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $needContactBooks;
    public final r3_2 $shape;
    public final ServiceWriteMeStateUi $target;
    public final Function0 $onCountryClick;
    public final Function0 $onCountryPicker;
    public final int $sheetCountryFlag;
    public final Function1 $onAgeSheetSelected;
    public final Function1 $onGenderSelected;

    public WriteMeContentStyledLambda(boolean z, r3_2 shape, ServiceWriteMeStateUi serviceWriteMeStateUi,
            Function0 function0, Function0 function02, int i, Function1 function1, Function1 function12) {
        this.$needContactBooks = z;
        this.$shape = shape;
        this.$target = serviceWriteMeStateUi;
        this.$onCountryClick = function0;
        this.$onCountryPicker = function02;
        this.$sheetCountryFlag = i;
        this.$onAgeSheetSelected = function1;
        this.$onGenderSelected = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changed = (Integer) obj2;
        // Same guard as the other content lambdas: changed 2 gives composer.w(0, false), and when
        // w returns false only composer.P() runs.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            boolean needContactBooks = this.$needContactBooks;
            // Both branches put 4 in the second and fourth positions of r2_2.j, with 5 last. They
            // differ only in the base: i3_2.c when needContactBooks is true, otherwise a
            // full-width i3_2.d result passed with $shape, false and 14 to a0.i3_2.c.
            float vertical = 4;
            // Without contact books the content is made scrollable with the given state
            g2.h_2 modifier = needContactBooks ? r2_2.j(i3_2.c, 0.0F, vertical, 0.0F, vertical, 5)
                    : r2_2.j(a0.i3_2.c(i3_2.d(g2.h_2.a_2.b, 1.0F), this.$shape, false, 14), 0.0F, vertical, 0.0F,
                            vertical, 5);
            WriteMeScreenKt.WriteMeContent(modifier, this.$target, this.$onCountryClick, this.$onCountryPicker,
                    this.$sheetCountryFlag, this.$onAgeSheetSelected, this.$onGenderSelected, needContactBooks, composer,
                    0, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
