// Stand-in for the device's native WebRTC engine, which the host JVM can't load: the library's
// initialization is skipped, so the app starts; no call can be placed under Robolectric.
package app.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.PeerConnectionFactory;

@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {
    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
    }
}
