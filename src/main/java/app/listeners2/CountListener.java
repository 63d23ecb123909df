/*
 * Single-method callback through which an implementer receives an integer count.
 */
package app.listeners2;

public interface CountListener {
    void setCount(int count);
}
