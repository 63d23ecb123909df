/*
 * Forwards captured values when invoked with an h_2 session: the context, resolve info, read-only
 * flag, text and range (wrapped in a new b3_2) go to AppListDefaults.defaultHandler.p, and then
 * the session is closed.
 */
package app.share;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s3.b3_2;

import app.text4.h_2;

public final class ProcessTextAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final CharSequence text;
    public final long range;

    public ProcessTextAction(Context context, ResolveInfo resolveInfo, boolean readOnly, CharSequence text, long range) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.range = range;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        h_2 session = (h_2) obj;
        AppListDefaults.defaultHandler.p(this.context, this.resolveInfo, Boolean.valueOf(this.readOnly), this.text, new b3_2(this.range));
        // The session is closed only after p returns, so an exception thrown by p skips the close.
        session.close();
        return Unit.INSTANCE;
    }
}
