package app.ads

// Marker interface.
interface CallHistoryDaoListener
