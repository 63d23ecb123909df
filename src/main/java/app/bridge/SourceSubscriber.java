/*
 * A Subscriber that only stores the SubscriptionSource given at construction and declares no
 * methods of its own.
 */
package app.bridge;

import yads.Subscriber;
import yads.SubscriptionSource;

public final class SourceSubscriber implements Subscriber {
    public final SubscriptionSource source;

    public SourceSubscriber(SubscriptionSource source) {
        this.source = source;
    }
}
