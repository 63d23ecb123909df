/*
 * Describes the entries of the photo gallery menu, each pairing a drawable icon with a string
 * title for a handler to act on. Because the interface is sealed, a when over the items can be
 * exhaustive. Most entries are singleton objects compared by type, with fixed hash codes;
 * CopyLinkItem and ReportProfileItem carry a value and compare by it. LambdaDispatcher wraps a
 * chosen item in PhotoViewerAction.OnMenuAction.
 */
package photoviewer3

import mint.dating.R

public sealed interface GalleryMenuItem {
    /**
     * String resource id of the item's label.
     */
    public abstract val titleRes: Int

    /**
     * Drawable resource id of the item's icon; two items may share one.
     */
    public abstract val iconRes: Int

    public object AllowCommentsItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_comments

        override val titleRes: Int = R.string.photo_viewer_gallery_menu_item_allow_comments

        /**
         * Only one instance exists, so the identity and type checks agree, and the constant hash
         * code below stays consistent with them.
         */
        override fun equals(other: Any?): Boolean = this === other || other is AllowCommentsItem

        override fun hashCode(): Int = -133000538

        override fun toString(): String = "AllowComments"
    }

    /**
     * Menu entry carrying the link to copy; two items with the same url are equal.
     */
    public class CopyLinkItem(
        public val url: String,
    ) : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_link

        override val titleRes: Int = R.string.feeds_post_copy_link

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CopyLinkItem) return false
            if (url != other.url) return false
            return true
        }

        /**
         * Derived from url alone to match equals, so equal items hash alike in sets and maps.
         */
        override fun hashCode(): Int = url.hashCode()

        override fun toString(): String = "CopyLink(url=$url)"
    }

    public object DeleteItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_trash

        override val titleRes: Int = R.string.edit_uploaded_action_delete

        override fun equals(other: Any?): Boolean = this === other || other is DeleteItem

        override fun hashCode(): Int = 14749570

        override fun toString(): String = "Delete"
    }

    public object DisableCommentsItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_comments_disabled

        override val titleRes: Int = R.string.photo_viewer_gallery_menu_item_disable_comments

        override fun equals(other: Any?): Boolean = this === other || other is DisableCommentsItem

        override fun hashCode(): Int = 1246795013

        override fun toString(): String = "DisableComments"
    }

    public object EditPhotoItem : GalleryMenuItem {
        /**
         * Shares its icon with SetPrimaryItem, so only the title tells the two apart.
         */
        override val iconRes: Int = R.drawable.icn_24_photo

        override val titleRes: Int = R.string.details_block_edit_photo

        override fun equals(other: Any?): Boolean = this === other || other is EditPhotoItem

        override fun hashCode(): Int = -203642607

        override fun toString(): String = "EditPhoto"
    }

    /**
     * Menu entry carrying the profile to report; equality and hashing depend only on profileId.
     */
    public class ReportProfileItem(
        public val profileId: Long,
    ) : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_decline_people

        override val titleRes: Int = R.string.ignore_complaint_dialog_title

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportProfileItem) return false
            if (profileId != other.profileId) return false
            return true
        }

        override fun hashCode(): Int = profileId.hashCode()

        /**
         * Prints as Report rather than the class name, for example Report(profileId=42).
         */
        override fun toString(): String = "Report(profileId=$profileId)"
    }

    public object ReportPhotoItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_block

        override val titleRes: Int = R.string.details_complaints_photo

        override fun equals(other: Any?): Boolean = this === other || other is ReportPhotoItem

        override fun hashCode(): Int = 319430119

        override fun toString(): String = "ReportPhoto"
    }

    /**
     * The rotate items differ only in icon, title and printed name; turning the photo is left to
     * whoever handles the item.
     */
    public object RotateLeftItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.ic_rotate_left

        override val titleRes: Int = R.string.details_rotate_left_photo

        override fun equals(other: Any?): Boolean = this === other || other is RotateLeftItem

        override fun hashCode(): Int = 355373657

        override fun toString(): String = "RotateLeft"
    }

    public object RotateRightItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.ic_rotate_right

        override val titleRes: Int = R.string.details_rotate_right_photo

        override fun equals(other: Any?): Boolean = this === other || other is RotateRightItem

        override fun hashCode(): Int = -1862657526

        override fun toString(): String = "RotateRight"
    }

    public object SetPrimaryItem : GalleryMenuItem {
        override val iconRes: Int = R.drawable.icn_24_photo

        override val titleRes: Int = R.string.details_set_main_photo

        override fun equals(other: Any?): Boolean = this === other || other is SetPrimaryItem

        override fun hashCode(): Int = -1201709673

        override fun toString(): String = "SetPrimary"
    }
}
