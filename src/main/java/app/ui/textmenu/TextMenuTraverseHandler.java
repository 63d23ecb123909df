/*
 * Handles each node key it is given. An a_2 key passes its p field to dispatchFunction, a d_2 key
 * calls onTraverse with null, and any other type throws IllegalStateException. When no exception
 * occurs, the result is Boolean.TRUE for both accepted key types.
 */
package app.ui.textmenu;

import app.telretec.c_2;

import h3.p2_2;

import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.m3_2;

import app.ui.textmenu._a;
import app.ui.textmenu.a_2;
import app.ui.textmenu.d_2;

public final class TextMenuTraverseHandler implements Function1
{public final c_2 dispatchFunction;
    public final _a onTraverse;

    public TextMenuTraverseHandler(final c_2 dispatchFunction, final _a onTraverse) {
        this.dispatchFunction = dispatchFunction;
        this.onTraverse = onTraverse;
    }

    @Override
    public final Object invoke(final Object o) {
        final p2_2 nodeKey = (p2_2)o;
        if (nodeKey instanceof a_2) {
            final m3_2 delegate = ((a_2)nodeKey).p;
            this.dispatchFunction.invoke(delegate);
        }
        else {
            if (!(nodeKey instanceof d_2)) {
                throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            }
            this.onTraverse.invoke(null);
        }
        return Boolean.TRUE;
    }
}
