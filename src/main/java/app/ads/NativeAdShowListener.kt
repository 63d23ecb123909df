package app.ads

// Marker interface.
interface NativeAdShowListener
