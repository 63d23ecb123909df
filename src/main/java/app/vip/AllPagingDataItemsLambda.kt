/*
 * Emits once a list of PagingModel pages, pairing each gender-ordered drawable, as a bitmap, with
 * the vip_paging_text string at the same index.
 */
package app.vip

import android.content.Context

import androidx.core.graphics.drawable.toBitmap

import app.dialog5.PagingModel

import ru.dalmenix.structures.enums.Gender
import kotlinx.coroutines.flow.flow

import mint.dating.R

fun allPagingDataItemsAsFlow(gender: Gender?, context: Context) = flow {
    // Female swaps the first and third images; null or any other gender uses ascending order.
    val gifs = when (gender) {
        Gender.Female -> listOf(
            R.drawable.ic_pagin_4,
            R.drawable.ic_pagin_3,
            R.drawable.ic_pagin_2,
            R.drawable.ic_pagin_5,
            R.drawable.ic_pagin_6
        )
        else -> listOf(
            R.drawable.ic_pagin_2,
            R.drawable.ic_pagin_3,
            R.drawable.ic_pagin_4,
            R.drawable.ic_pagin_5,
            R.drawable.ic_pagin_6
        )
    }
    val result = gifs.mapIndexed { index, res ->
        val drawable = context.getDrawable(res)
        PagingModel(
            id = index + 1,
            text = context.resources.getStringArray(R.array.vip_paging_text).get(index),
            gif = drawable?.toBitmap()
        )
    }
    emit(result)
}
