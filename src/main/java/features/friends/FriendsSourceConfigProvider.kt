/*
 * Builds view-model creation data: a FriendsInitializer holding the destination's initial sections
 * and a source label, registered under FriendsContract in an s6.c_2 builder.
 */
package features.friends

class FriendsSourceConfigProvider(private val receiver: RequestFilters) : () -> Any {
    override fun invoke(): Any {
        // Only gift, menu, push and deeplink are kept as the source, and any other or missing
        // value becomes unknown.
        val initData = FriendsInitializer(
            receiver.destination.value.initialSection,
            receiver.destination.value.initialRequestsSection,
            when (val source = receiver.arguments?.getString("FRIENDS_SOURCE")) {
                "gift", "menu", "push", "deeplink" -> source
                   ?: "unknown"
                else -> "unknown"
            }
        )
        return s6.c_2().apply {
            a(FriendsContract::class, initData)
        }.b()
    }
}
