/*
 * Holds the arguments for HotlineDialog.showHotlineDialog and, when invoked with a composer, calls
 * it with them; the second argument of invoke is never read. The three strings, the flag, the
 * content lambda and the four callbacks are passed in constructor order, followed by the composer.
 */
package app.compose;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ScreenRenderer implements n_2 {
    public final String first;
    public final String second;
    public final String third;
    public final boolean flag;
    public final n_2 content;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final int flags;
    public final int modifierFlags;

    public ScreenRenderer(
            String first,
            String second,
            String third,
            boolean flag,
            n_2 content,
            Function0 onFirst,
            Function0 onSecond,
            Function0 onThird,
            Function0 onFourth,
            int flags,
            int modifierFlags
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.content = content;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        // Bit 0 of the stored flags is set before g3_2.a receives them: flags 6 becomes 7, and
        // flags 7 stays 7. modifierFlags is passed unchanged as the last argument.
        int changedFlags = g3_2.a(flags | 1);
        HotlineDialog.showHotlineDialog(
                first,
                second,
                third,
                flag,
                content,
                onFirst,
                onSecond,
                onThird,
                onFourth,
                composer,
                changedFlags,
                modifierFlags
        );
        return Unit.INSTANCE;
    }
}
