/*
 * Supplies the shared UiExecutor instance as a component and offers a helper that appends a long
 * and a char to a builder.
 */
package app.ui.util;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import vg.ComponentContainer;
import vg.ComponentFactory;
import vg.Lazy;

import wg.UiExecutor;

public final class ExecutorsHelper implements ComponentFactory {

    /**
     * Returns the builder's whole text, so earlier contents come back too: "a" plus 5 and 'x'
     * gives "a5x".
     */
    public static String appendLongAndChar(StringBuilder builder,long uuidLong, char uuidChar) {
        builder.append(uuidLong);
        builder.append(uuidChar);
        return builder.toString();
    }

    @Override
    public Object create(ComponentContainer container){
        Lazy<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
        return UiExecutor.INSTANCE;
    }

}
