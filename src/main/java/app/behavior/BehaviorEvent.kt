/*
 * Holds one recorded interaction for Gson, whose JSON keys match the single-letter property names.
 */
package app.behavior

import com.google.gson.annotations.SerializedName

data class BehaviorEvent(
    @SerializedName("e") val e: String,
    @SerializedName("t") val t: Int?,
    @SerializedName("x") val x: Float?,
    @SerializedName("y") val y: Float?,
    @SerializedName("d") val d: Long,
)
