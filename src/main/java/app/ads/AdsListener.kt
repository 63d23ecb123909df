package app.ads

// Marker interface.
interface AdsListener
