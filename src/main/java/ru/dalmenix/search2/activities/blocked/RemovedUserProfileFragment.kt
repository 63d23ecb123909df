/*
 * Shows the screen for a removed user's profile. It reads the profile id, name and gender from the
 * fragment arguments, shows an illustration with a caption chosen by gender, and puts the name and
 * a menu in the toolbar. A view model built from the profile id exposes `isFriend`. Observing it
 * causes the toolbar, and so the menu, to be rebuilt. The menu can remove the user from friends
 * through the view model or copy a formatted profile link to the clipboard.
 */
package ru.dalmenix.search2.activities.blocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.RemovedProfileActivityBinding
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarConfig
import ru.dalmenix.search2.viewBinding
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.structures.enums.Gender

class RemovedUserProfileFragment : ApplicationFragment() {
    private val binding by viewBinding<RemovedProfileActivityBinding>()
    /**
     * The factory reads `mProfileId` when the view model is first created, so the arguments must
     * already be set by then.
     */
    private val viewModel by viewModels<BlockedViewModel> {
        FunctionViewModelFactory {
            BlockedViewModel(
                mProfileId
            )
        }
    }

    @get:StringRes
    private val mTitleRes: Int
        /**
         * `Gender.Unknown` and `Gender.Male` both fall through to the male title.
         */
        private get() = if (mGender === Gender.Female) {
            R.string.removed_user_profile_female_title
        } else {
            R.string.removed_user_profile_male_title
        }

    @get:DrawableRes
    private val mImageRes: Int
        private get() = R.drawable.pic_spread_arms

    @get:StringRes
    private val mTextRes: Int
        private get() = R.string.removed_user_profile_text

    @get:IntRange(from = 1, to = 2)
    private val mType: Int
        /**
         * Female maps to 1; every other gender maps to 2.
         */
        private get() = if (mGender === Gender.Female) {
            1
        } else {
            2
        }

    private val mProfileId: Long
        private get() {
            // With no arguments, or no id stored under the key, the id is 0.
            return arguments?.getLong(PROFILE_ID_ARG) ?: 0L
        }

    private val mName: String
        private get() {
            return arguments?.getString(NAME_ARG) ?: ""
        }

    private val mGender: Gender
        private get() {
            // The safe cast turns a missing or non-`Gender` value into `Gender.Unknown` instead of
            // throwing.
            return arguments?.getSerializable(GENDER_ARG) as? Gender ?: Gender.Unknown
        }

    private fun removeFromFriends() {
        viewModel.removeFromFriends()
    }

    private fun copyCurrentPhotoUrl() {
        val clipboard = Clipboard(requireContext())
        // The link is the profile id formatted into the string resource, for example id 42 filled
        // into its placeholder.
        clipboard.putText(getString(R.string.blocked_profile_link_format, mProfileId))
        Toast.makeText(requireContext(), getString(R.string.blocked_profile_link_copied), Toast.LENGTH_SHORT).show()
    }

    private fun createMenu(): MenuDecl {
        val deleteItem = MenuDecl.SingleItem(
            title = R.string.blocked_profile_delete_from_friends,
            onClick = ::removeFromFriends
        )
        val copyLinkItem = MenuDecl.SingleItem(
            title = R.string.blocked_profile_copy_link,
            onClick = ::copyCurrentPhotoUrl
        )
        return MenuDecl(
            buildList {
                // A null value, meaning not yet known, counts as not a friend, so only the
                // copy-link item is shown.
                if (viewModel.isFriend.value == true) {
                    add(MenuDecl.Item(deleteItem))
                }
                add(MenuDecl.Item(copyLinkItem))
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment's lifecycle, not the view's. Each change calls
        // `notifyToolBarUpdated`, so `createMenu` reads `isFriend` again.
        viewModel.isFriend.observe(this) { notifyToolBarUpdated() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.removed_profile_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.illImageView.setIllImageRes(mImageRes)
        // The title resource has a placeholder that is filled with the user's name.
        binding.illImageView.setCaption2(getString(mTitleRes, mName))
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            content = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                text = mName
            },
            menuDecl = createMenu()
        )
    }

    companion object {
        /**
         * Callers must store the id as a Long, the name as a String and the gender as a
         * Serializable `Gender` under these keys.
         */
        const val PROFILE_ID_ARG = "PROFILE_ID_ARG"
        const val NAME_ARG = "NAME_ARG"
        const val GENDER_ARG = "GENDER_ARG"
    }
}
