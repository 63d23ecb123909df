/*
 * A zero-argument callback that switches on id. With 0 it has the PhotoViewerFragment target's
 * view model handle DeletePhoto and returns Unit; with any other id it returns nq0.P applied to
 * the target.
 */
package app.photoviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class ActionLambda implements Function0 {
    public final Object target;
    public final int id;

    public ActionLambda(int id,Object target) {
        this.id=id;
        this.target =target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type for its id throws ClassCastException.
        switch(id) {
            case 0:
                {
                    PhotoViewerFragment fragment=(PhotoViewerFragment) target;                    fragment.getViewModel().handleAction(PhotoViewerAction.DeletePhoto.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return nq0.P((nq0) target);
        }
    }
}
