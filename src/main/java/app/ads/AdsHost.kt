package app.ads

// Marker interface.
interface AdsHost
