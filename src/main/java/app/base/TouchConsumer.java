package app.base;

/**
 * Returns true to swallow a touch event before the activity dispatches it.
 */
public interface TouchConsumer {
    /**
     * Called for every touch the activity dispatches, so it should stay cheap.
     */
    boolean consumesTouch();
}
