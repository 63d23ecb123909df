package app.ads

// Marker interface.
interface ScreenMarker
