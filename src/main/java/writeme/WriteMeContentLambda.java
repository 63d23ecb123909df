/*
 * Calls WriteMeScreenKt.WriteMeContent with a fixed modifier, the five stored values and false in
 * the needContactBooks position used by the other content lambdas. The trailing ints are fixed at
 * 0 and 128.
 */
package writeme;

import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import jw.ServiceWriteMeStateUi;

public final class WriteMeContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi $target;
    public final Function0 $onCountryClick;
    public final Function0 $onCountryPicker;
    public final int $sheetCountryFlag;
    public final Function1 $onAgeSheetSelected;
    public final Function1 $onGenderSelected;

    public WriteMeContentLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0, Function0 function02,
            int i, Function1 function1, Function1 function12) {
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
        // When changed's low two bits are 2, the second argument to composer.w is false. The
        // content call runs only when w returns true; otherwise composer.P() runs.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            float vertical = 4;
            // The modifier starts from i3_2.d with 1.0F. r2_2.j then gets 4 in its second and
            // fourth positions, 0 in the others, and 5 as its last argument.
            WriteMeScreenKt.WriteMeContent(r2_2.j(i3_2.d(g2.h_2.a_2.b, 1.0F), 0.0F, vertical, 0.0F, vertical, 5),
                    this.$target, this.$onCountryClick, this.$onCountryPicker, this.$sheetCountryFlag,
                    this.$onAgeSheetSelected, this.$onGenderSelected, false, composer, 0, 128);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
