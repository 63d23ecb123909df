/*
 * Composable body that picks a close action and passes it, with a ProfileScreenContent lambda, to
 * i4.k_2.a. The action is the DialogVariant's closeAction. When that is null, it is an EmptyAction
 * read from composer.G(), or created and stored with x() whenever G() returns p1.o_2.a_2.a.
 */
package app.dialog3;

import app.ui.r3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.DialogVariant;

public final class ScreenContent
implements en.n_2 {

    public final DialogVariant viewModel;
    public final r3_2 theme;

    public final z1.i_2 modifier;

    public ScreenContent(
            r3_2 scrollState,
            DialogVariant dialogState,
            z1.i_2 modifier)
    {
        super();
        viewModel = dialogState;
        theme = scrollState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        int expression = ((Integer) object2).intValue();
        boolean isOdd = (expression & 3) != 2;
        if (composer.w((expression & 1), isOdd)) {
            final DialogVariant variant = viewModel;
            Function0 action = variant.getDialogData().closeAction;
            if (action == null) {
                // Each branch starts a group under a different Y key, and the S() after the
                // branches closes whichever was opened, so both cases stay balanced.
                composer.Y(-1618880252);
                Object emptyAction = composer.G();
                if (emptyAction == p1.o_2.a_2.a) {
                    emptyAction = new EmptyAction();
                    composer.x(emptyAction);
                }
                action = (Function0) emptyAction;
            } else {
                composer.Y(1748892413);
            }
            composer.S();

            // ProfileScreenContent gets the same r3_2, variant and z1.i_2 lambda, so the scaffold
            // inside sees the values this body was built with.
            final z1.i_2 content =
                    z1.j_2.c(
                    568803731,
                    composer,
                        new ProfileScreenContent(
                                theme,
                                variant,
                                modifier
                        )
                    );
            final int flags = 384;

            i4.k_2.a(
                    action,
                    null,
                    content,
                    composer,
                    flags, 2);
        }
        else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
