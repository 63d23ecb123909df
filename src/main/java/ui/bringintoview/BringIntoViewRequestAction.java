/*
 * Computes the rectangle to bring into view for one request. i_2.t2 resolves a rectangle from the
 * node, the coordinates and the request. The node's scroll field p then derives an offset through
 * x2, and that offset is applied to the rectangle with j. When t2 yields null, null is returned.
 */
package ui.bringintoview;

import app.scroll.j_2;

import e4.q_2;

import h3.c1_2;

import kotlin.jvm.functions.Function0;

import ui.bringintoview.i_2;

public final class BringIntoViewRequestAction implements Function0 {
    public final c1_2 coordinates;
    public final i_2 node;
    public final m3.b_2 request;

    public BringIntoViewRequestAction(i_2 node, c1_2 coordinates, m3.b_2 request) {
        this.node = node;
        this.coordinates = coordinates;
        this.request = request;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        c1_2 coordinates = this.coordinates;
        m3.b_2 request = this.request;
        i_2 node = this.node;
        // A null rectangle short-circuits the whole calculation, so the scroll node is never
        // consulted.
        m2.f_2 rect = i_2.t2(node, coordinates, request);
        if (rect != null) {
            e0.g_2 scrollNode = node.p;
            // When the scroll node's w equals j_2.a, h0.d_2.c is called with a message about
            // unplaced parents. If that call returns, the calculation continues.
            if (q_2.b(scrollNode.w, j_2.a)) {
                h0.d_2.c("Expected BringIntoViewRequester to not be used before parents are placed.");
            }
            // flip the sign of both packed coordinates
            return rect.j(scrollNode.x2(rect, scrollNode.u2(), 0L) ^ 0x8000000080000000L);
        }
        return null;
    }
}
