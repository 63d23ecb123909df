package ru.dalmenix.search2

import flavor.AppFlavor

/** The product the app is built as; it comes from the registered flavor. */
object ProductUtils {

    enum class Product {
        Tabor,
        Mint
    }

    @JvmStatic
    val product: Product
        get() = checkNotNull(AppFlavor.instance) { "AppFlavor is not registered" }.product

    @get:JvmName("isMintProduct")
    @JvmStatic
    val isMint: Boolean
        get() = product == Product.Mint

    @JvmStatic
    fun isMint(): Boolean = isMint
}
