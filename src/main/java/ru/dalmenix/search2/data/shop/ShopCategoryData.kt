package ru.dalmenix.search2.data.shop

/**
 * One shop category as GetShopCategoriesCommand reads it: its id, title, place in the list, the
 * number of items in it and the picture shown for it.
 */
data class ShopCategoryData(
    val categoryId: Int,
    val title: String,
    val position: Int,
    val count: Int,
    val url: String
)
