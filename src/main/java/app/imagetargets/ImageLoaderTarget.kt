package app.imagetargets

import android.graphics.Bitmap
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.image_loader.ImageLoader
import org.quanotro.data_provider.DataProvider

/**
 * Базовый таргет для загрузки изображения.
 * Обеспечивает загрузку только при отличии данного в url текущего и устанавливаемого.
 * @property url Текущий url
 */
abstract class ImageLoaderTarget : DataProvider.Target<Bitmap> {

    private val mImageLoader by ServiceDelegate(ImageLoader::class.java)

    var url = ""
        private set

    /**
     * Загрузить url. В случае, если загружаемый совпадает с текущим, загрузка не производится
     * @param url Адрес загружаемого изображения
     */
    fun loadUrl(url: String) {
        // Same url as the last request: no reload, even if that earlier load failed.
        if (url == this.url) {
            return
        }
        // The url is stored before loading starts, so a repeat call with it during loading returns
        // early.
        this.url = url
        mImageLoader.loadImageToTarget(this, url)
    }
}
