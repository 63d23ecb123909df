package payment2

import flavor.AppFlavor

internal class TextWrapper(
    @JvmField
    val text: String?
) : AppFlavor(false)
