package app.editphoto;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TitleLambda implements Function2 {
    public final String $label;
    public final int $maxLength;
    public final Function1 $onChange;

    /**
     * The third argument is stored as $maxLength but is only used as changed flags below.
     */
    public TitleLambda(String str, Function1 function1, int i) {
        this.$label = str;
        this.$onChange = function1;
        this.$maxLength = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // $maxLength is passed as composer flags with bit 0 set to force execution; it is never
        // given to the field as a limit.
        EditPhotoScreenKt.DescriptionField(this.$label, this.$onChange, composer, ChangedFlags.updateChangedFlags(this.$maxLength | 1));
    }
}
