/*
 * Holds a name that the only constructor sets to "identity" and returns it from toString; NAMES is
 * a separate static list of labels.
 */
package app.animation2;

public class EasingType {

    public static final String[] NAMES =
            {"standard", "accelerate", "decelerate", "linear"};

    public final String name;

    @Override
    public final String toString() {
        return this.name;
    }

    public EasingType() {
        this.name = "identity";
    }
}
