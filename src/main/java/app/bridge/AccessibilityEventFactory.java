package app.bridge;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventFactory {
    public static AccessibilityEvent create() {
        // Event type 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; each call builds a new
        // event.
        return new AccessibilityEvent(32);
    }
}
