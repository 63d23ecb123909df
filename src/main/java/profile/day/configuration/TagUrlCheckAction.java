/*
 * Takes an Integer offset and, if tagSource reports a TAG_URL item at that offset, hands the
 * stored boolean to onResult; otherwise nothing happens.
 */
package profile.day.configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import collections.ListUtils;

public final class TagUrlCheckAction implements Function1 {
    public final s3.b_2 tagSource;
    public final Function1 onResult;
    public final boolean value;

    public TagUrlCheckAction(s3.b_2 s3AnnotatedText, Function1 function1, boolean z) {
        this.tagSource = s3AnnotatedText;
        this.onResult = function1;
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The same value is used as both range ends, and only the first returned item is checked;
        // a null result from ListUtils.first skips the callback.
        if (((s3.b_2.d_2) ListUtils.first(tagSource.b(intValue, intValue, "TAG_URL")))!=null) {
            Boolean result = value;
            onResult.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
