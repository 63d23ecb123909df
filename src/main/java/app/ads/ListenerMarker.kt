package app.ads

// Marker interface.
interface ListenerMarker
