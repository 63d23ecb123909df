/*
 * Gson-mapped page entry pairing an id with optional text and an optional bitmap image.
 */
package app.dialog5

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class PagingModel(
    @SerializedName("id") private val id: Long = 0,
    @SerializedName("text") val text: String? = "",
    @SerializedName("image") val image: Bitmap? = null
)
