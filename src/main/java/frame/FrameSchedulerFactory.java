/*
 * Creates a new FrameScheduler for each config it is given, pairing it with the single shared
 * DestroyTokenState.IntegerPaymentResult instance.
 */
package frame;

import s3.AnnotatedText;

public final class FrameSchedulerFactory implements TextConfig {
    @Override
    public FrameScheduler create(AnnotatedText config) {
        FrameScheduler result = new FrameScheduler(config, DestroyTokenState.IntegerPaymentResult.instance);
        return result;
    }
}
