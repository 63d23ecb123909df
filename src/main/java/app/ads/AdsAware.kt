package app.ads

// Marker interface.
interface AdsAware
