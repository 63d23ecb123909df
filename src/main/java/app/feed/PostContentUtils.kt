/*
 * Post content helpers: one collapses runs of adjacent TEXT items into single newline-joined text
 * items, one turns a pager's page and fraction into a pixel offset, and one maps a content item to
 * a short content object.
 */
package app.feed

import androidx.compose.foundation.pager.PagerState
import kotlin.math.roundToLong
import ru.dalmenix.search2.data.feed.post.PostContent
import ru.dalmenix.structures.feed.post.PostContentType
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.data.feed.shortcontent.ImgContentPreviewSize
import ru.dalmenix.structures.feed.shortcontent.ShortContentType

/**
 * E.g. [T"a", T"b", Img, T"c"] becomes [T"a\nb", Img, T"c"]. Lone middle items are kept as they
 * are, while a trailing text item is rebuilt with forText.
 */
fun List<PostContent>.mergeConsecutiveTextContent(): List<PostContent> {
    // Empty input returns early because the last-element step below indexes this[size - 1].
    if (this.isEmpty()) return this

    val result = mutableListOf<PostContent>()
    val currentTextStart = StringBuilder()

    for (i in 0 until this.size - 1) {
        val prev = this[i]
        val curr = this[i + 1]

        if (prev.type == PostContentType.TEXT && curr.type == PostContentType.TEXT) {
            // A newline is added only when the pair continues a run, so the first text of a run
            // has no leading separator.
            if (i - 1 >= 0 && this[i - 1].type == PostContentType.TEXT) {
                currentTextStart.append("\n")
            }
            currentTextStart.append(prev.text)
        } else {
            if (currentTextStart.isNotEmpty()) {
                if (prev.type == PostContentType.TEXT) {
                    currentTextStart.append("\n")
                    currentTextStart.append(prev.text)
                }
                result.add(PostContent.forText(-1, PostContentType.TEXT, currentTextStart.toString()))
            } else {
                result.add(prev)
            }
            currentTextStart.clear()
        }
    }

    // The loop adds items only up to the second-to-last, so the last item is handled here, which
    // also closes any open run.
    val lastElement = this[this.size - 1]
    if (lastElement.type == PostContentType.TEXT) {
        if (this.size - 2 >= 0 && this[this.size - 2].type == PostContentType.TEXT) {
            currentTextStart.append("\n")
        }
        currentTextStart.append(lastElement.text)
        result.add(PostContent.forText(-1, PostContentType.TEXT, currentTextStart.toString()))
    } else {
        result.add(lastElement)
    }

    return result
}

fun PagerState.loadOffset(): Long {
    // E.g. page 2, fraction 0.25 and page size 1000 give 2000 + 250 = 2250. A negative fraction
    // lowers the offset below the page start.
    val itemSize = this.layoutInfo.pageSize
    return this.currentPage.toLong() * itemSize +
        (this.currentPageOffsetFraction * itemSize).roundToLong()
}

/**
 * The image preview falls back to the post's own img, and detectedSize takes precedence over the
 * stored size.
 */
fun PostContent.toShortContentObject(detectedSize: ImgContentPreviewSize?): FeedShortContentObject {
    val content = this.contentObject
    return FeedShortContentObject(
        content?.imgPreview ?: this.img,
        content?.mp4,
        content?.gif,
        content?.webm,
        detectedSize ?: content?.size,
        ShortContentType.parse(this.type.type),
        this.utube,
    )
}
