package app.errors;

/**
 * Throwable wrapping another one.
 */
public final class WrappedException extends RuntimeException {

    /**
     * Create exception with cause.
     *
     * @param cause Throwable the thrown exception
     */
    public WrappedException(Throwable cause) {
        // The message becomes cause.toString(), or null when cause is null.
        super(cause);
    }
}
