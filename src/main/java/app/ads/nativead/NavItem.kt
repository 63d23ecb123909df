package app.ads.nativead

/**
 * Where a native ad is shown and how large it is drawn. NativeAdRenderer branches on the
 * ordinals of both enums, so their order is fixed: Size 0..4 pick the five layouts, and the
 * Placement with ordinal 3 (Search) asks for the taller ad.
 */
data class NavItem(
    val place: Placement,
    val size: Size,
) {

    enum class Size {
        Large, Medium, Small, Dialog, Fullscreen
    }

    enum class Placement {
        Profile, Feed, Chat, Search, Dialogs, Friends, Guests, Events, Sympathy
    }
}
