/*
 * An adapter that calls ContentHost.Host with the captured i_2 lambda and the composer, using
 * flags from g3_2.a(7) rather than the incoming Integer.
 */
package app.theme;

import content.ContentHost;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class SecondComposeActionLambda implements n_2 {
    public final i_2 composer;

    public SecondComposeActionLambda(i_2 composableLambda, int flags) {
        this.composer = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = g3_2.a(7);
        i_2 composableLambda = this.composer;
        ContentHost.Host(composableLambda, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
