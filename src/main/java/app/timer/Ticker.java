/*
 * Declares a per-tick callback taking a long value, plus a cancel operation.
 */
package app.timer;

/** @noinspection ALL*/
public interface Ticker {
    void onTick(long timer);

    void cancel();
}
