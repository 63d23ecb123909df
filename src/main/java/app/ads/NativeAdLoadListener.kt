package app.ads

// Marker interface.
interface NativeAdLoadListener
