/*
 * Holds two shared z1.i_2 values, each created once with a fixed key, that wrap
 * DefaultGalleryContent and FallbackGalleryContent.
 */
package photoviewer3

object GallerySceneContent {
    @JvmField
    val defaultContent: z1.i_2 = z1.i_2(1580820442, DefaultGalleryContent(), false)

    @JvmField
    val fallbackContent: z1.i_2 = z1.i_2(-638291663, FallbackGalleryContent(), false)
}
