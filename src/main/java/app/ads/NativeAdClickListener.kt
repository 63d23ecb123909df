package app.ads

// Marker interface.
interface NativeAdClickListener
