/*
 * Semantics block that publishes one selection-handle entry under handleInfo. On each invocation
 * it reads the provider's packed position and builds the handle kind, that position, an anchor and
 * a specified flag.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import semantics.SemanticsSink;
import textinput.HandleKind;

public final class CursorSelectionSemantics implements Function1 {
    public final HandlePositionProvider selectionController;
    public final boolean startHandle;
    public final boolean endHandle;

    public CursorSelectionSemantics(HandlePositionProvider positionProvider, boolean z, boolean z2) {
        this.selectionController = positionProvider;
        this.startHandle = z;
        this.endHandle = z2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SemanticsSink sink = (SemanticsSink) obj;
        // The position is read fresh on every call. The mask used below clears bit 31 of each
        // 32-bit half before the comparison, so values differing only in those bits compare the
        // same.
        long position = this.selectionController.position();
        // startHandle selects SelectionStart and otherwise SelectionEnd. The anchor depends only
        // on endHandle: true gives Left and false gives Right.
        HandleKind handleKind = this.startHandle ? HandleKind.SelectionStart : HandleKind.SelectionEnd;
        HandleAnchor anchor = this.endHandle ? HandleAnchor.Left : HandleAnchor.Right;
        // The last flag tells whether the packed position is specified
        sink.set(SelectionSemanticsKeys.handleInfo,
                new HandleSemanticInfo(handleKind, position, anchor, (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
