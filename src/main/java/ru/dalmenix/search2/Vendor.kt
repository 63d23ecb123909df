package ru.dalmenix.search2

import flavor.AppFlavor

/** The store family that the app's build is published through; it decides where rating opens. */
enum class Vendor {
    GOOGLE,
    HUAWEI;

    companion object {
        /** The vendor of the registered flavor's store; the stores other than AppGallery use Google's services. */
        @JvmStatic
        fun of(store: AppFlavor.Store): Vendor =
            if (store == AppFlavor.Store.HUAWEI_APP_GALLERY) HUAWEI else GOOGLE
    }
}
