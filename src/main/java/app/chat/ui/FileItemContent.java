/*
 * Composable callback that draws FileItemKt.FileItem for the stored FileAttach and its two
 * Function1 handlers; obj2 is only checked with getClass().
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.FileAttach;

public final class FileItemContent implements kotlin.jvm.functions.Function2 {
    public final FileAttach state;
    public final Function1 onFirst;
    public final Function1 onSecond;

    /**
     * The trailing int is accepted but not stored.
     */
    public FileItemContent(FileAttach attach, Function1 function1, Function1 function12, int i) {
        this.state = attach;
        this.onFirst = function1;
        this.onSecond = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // Flags are a fixed updateChangedFlags(1), so nothing from obj2 reaches FileItem.
        FileItemKt.FileItem(this.state, this.onFirst, this.onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
