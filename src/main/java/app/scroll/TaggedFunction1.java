/*
 * One-argument function with three behaviours chosen by kind, using two stored objects whose types
 * depend on that kind. Kind 0 removes an insert entry from a cache holder's vector. Kind 1 moves a
 * float holder by the low-half float of u_2.g for an f0_2 event, but only while recording. Other
 * kinds register a listener on an s0_2 and return a v0_2 built from both.
 */
package app.scroll;

import ru.dalmenix.search2.core_ui.components.chat.RecordingState;
import b3.f0_2;
import b3.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o0_2;
import androidx.compose.runtime.r4_2;
import y.s0_2;
import y.v0_2;

public final class TaggedFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CacheHolder cacheHolder = (CacheHolder) this.first;
                CallHistoryInsertTask.InsertEntry entry = (CallHistoryInsertTask.InsertEntry) this.second;
                Throwable error = (Throwable) obj;
                // The Throwable argument is not examined; the entry is removed whether or not one
                // is passed.
                cacheHolder.entries.o(entry);
                return Unit.INSTANCE;
            case 1:
                a2_2 holder = (a2_2) this.first;
                r4_2 state = (d2_2) this.second;
                f0_2 event = (f0_2) obj;
                float current = holder.e();
                long position = u_2.g(event, false);
                float offsetY = Float.intBitsToFloat((int) (position & 0xFFFFFFFFL));
                // Clamped at 0, so the result is never positive; for example, current -20 with
                // offsetY 5 gives -15, while offsetY 30 gives 0.
                float coerceAtMost = Math.min(offsetY + current, 0.0F);
                // event.a() runs before the recording check, so it happens in every recording
                // state.
                event.a();
                // The offset is only applied while recording is in progress
                if ((RecordingState) state.getValue() == RecordingState.Recording) {
                    holder.r(coerceAtMost);
                }
                return Unit.INSTANCE;
            default:
                s0_2 effect = (s0_2) this.first;
                s0_2.a_2 listener = (s0_2.a_2) this.second;
                o0_2 scope = (o0_2) obj;
                // The listener is added before b is set to TRUE, and the returned v0_2 holds both
                // the effect and the listener.
                effect.a.b(listener);
                effect.b.setValue(Boolean.TRUE);
                return new v0_2(effect, listener);
        }
    }

    public TaggedFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
