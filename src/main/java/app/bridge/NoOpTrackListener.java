/*
 * Declares no members, so all of its TrackListener behaviour comes from the interface itself.
 */
package app.bridge;

import yads.TrackListener;

public final class NoOpTrackListener implements TrackListener {}
