/*
 * Function0 with no side effects that returns kotlin.Unit.
 */
package authorization;

public final class UnitAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
