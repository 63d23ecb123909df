/*
 * Replays a CommentStatusRow call with the stored index, date and modifier whenever Compose
 * invokes it with a Composer.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DatePickerContent implements Function2 {
    public final int index;
    public final DateTime date;
    public final Modifier modifier;

    public DatePickerContent(int i10, DateTime dateTime, Modifier modifier2, int i11) {
        this.index = i10;
        this.date = dateTime;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Change flags are derived from the constant 1 on each invoke rather than from any stored
        // value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        StatusComposables.CommentStatusRow(this.index, this.date, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
