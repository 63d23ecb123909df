/*
 * Runs the theme settings screen: three radio widgets pick the system, light or dark theme, and a
 * two-page pager previews sample messages and profiles in the current theme. onCreate inflates the
 * binding, attaches the pager adapter, links the two tabs to the selected page, checks the widget
 * that matches the stored theme and then attaches listeners. Each listener stores its theme and
 * calls restartWithCurrentPage, which starts a fresh instance and passes the current page index in
 * the "INITIAL_PAGE_EXTRA" extra. onCreate reads that extra back, so the user stays on the same
 * preview page across the restart.
 */
package ru.dalmenix.search2.activities.settings

import views.DividerView

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import resources.Anims
import resources.Dimens
import resources.Drawables
import resources.Images
import resources.StringIds

import databinding.SettingsThemeBinding
import databinding.ThemeMessageItemBinding
import databinding.ThemeMessageTimerBinding
import databinding.ThemeMessageTimerStyledBinding
import databinding.ThemeProfileBinding

import ru.dalmenix.search2.TaborComponentsThemeController

import ru.dalmenix.search2.activities.BaseActivity
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.widgets.ProfileItemWidget
import ru.dalmenix.search2.widgets.RadioWidget

class SettingsThemeActivity : BaseActivity() {
    /**
     * Set once in onCreate; later access goes through ?. so calls made while it is null do nothing
     * instead of throwing.
     */
    private var binding: SettingsThemeBinding? = null

    private var pagerAdapter: ThemePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsThemeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        pagerAdapter = ThemePagerAdapter()
        binding?.viewPager?.adapter = pagerAdapter
        // Only the tab for the selected page is enabled: position 0 enables messagesTab and
        // disables profilesTab, and position 1 does the reverse.
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding?.messagesTab?.isEnabled = position == 0
                binding?.profilesTab?.isEnabled = position == 1
            }
        })

        // This check runs before any listener is attached below, so marking the stored theme here
        // cannot trigger setTheme or a restart.
        val themeMode = TaborComponentsThemeController.getTheme()
        when (themeMode) {
            TaborComponentsThemeController.Theme.System -> binding?.systemRadio?.isChecked = true
            TaborComponentsThemeController.Theme.Light -> binding?.lightThemeWidget?.isChecked = true
            TaborComponentsThemeController.Theme.Dark -> binding?.darkThemeWidget?.isChecked = true
        }
        // The checked argument is ignored: each callback stores its own theme and restarts,
        // whatever value arrives.
        binding?.systemRadio?.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(checked: Boolean) {
                TaborComponentsThemeController.setTheme(TaborComponentsThemeController.Theme.System)
                restartWithCurrentPage()
            }
        })

        binding?.lightThemeWidget?.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(checked: Boolean) {
                TaborComponentsThemeController.setTheme(TaborComponentsThemeController.Theme.Light)
                restartWithCurrentPage()
            }
        })

        binding?.darkThemeWidget?.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            override fun onChecked(checked: Boolean) {
                TaborComponentsThemeController.setTheme(TaborComponentsThemeController.Theme.Dark)
                restartWithCurrentPage()
            }
        })

        // The extra is absent on first launch, so the pager opens on page 0; after a restart it
        // opens on the saved page. Passing false jumps there without a scroll animation. This must
        // come after the adapter is attached above.
        binding?.viewPager?.setCurrentItem(
            intent.getIntExtra(
                "INITIAL_PAGE_EXTRA",
                0
            ), false
        )

        binding?.backButton?.setOnClickListener { finish() }
    }

    // Recreates the screen so the new theme applies, keeping the selected page
    private fun restartWithCurrentPage() {
        // finish() only schedules the teardown, so the binding and the pager's currentItem can
        // still be read below to build the restart intent.
        finish()
        // The controller is initialised with this activity before the new instance starts, so the
        // new screen builds its views after the theme change has been handled.
        TaborComponentsThemeController.init(this)
        val intent = Intent(this, SettingsThemeActivity::class.java)
        intent.putExtra(
            "INITIAL_PAGE_EXTRA",
            binding?.viewPager?.currentItem ?: 0
        )
        startActivity(intent)
        // The same animation serves as both enter and exit transition, so the old and new screens
        // swap with one effect.
        overridePendingTransition(Anims.restartTransition, Anims.restartTransition)
    }

    /**
     * Declared inner so it can pass the activity's supportFragmentManager and lifecycle to the
     * base adapter. getItemCount returns 2, so createFragment is only asked for positions 0 and 1;
     * its exception covers any other index.
     */
    inner class ThemePagerAdapter : FragmentStateAdapter(
        supportFragmentManager,
        lifecycle
    ) {
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> return ThemeMessagesPreviewFragment()
                1 -> return ThemeProfilesPreviewFragment()
            }
            throw IllegalArgumentException("Unknown fragment")
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    /**
     * The four items are inflated through an inflater built from the fragment context, not the one
     * passed in, and with no parent. Their layout params therefore come only from the addView
     * calls below.
     */
    class ThemeMessagesPreviewFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            val itemOneBinding = ThemeMessageItemBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            val itemTwoBinding = ThemeMessageTimerBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            val itemThreeBinding = ThemeMessageTimerStyledBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            val itemFourBinding = ThemeProfileBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )

            // Each sample hides its new-messages marker and date header and gets a fixed time
            // text, so the preview shows the same content on every run.
            itemOneBinding.newMessagesView.setVisibility(View.GONE)
            itemOneBinding.dateTextView.setVisibility(View.GONE)
            itemOneBinding.dateText.setText("11.04")
            // Ten non-breaking spaces are appended to the sample text. Unlike ordinary spaces,
            // they cannot be split across lines.
            itemOneBinding.titleText.setText(getString(StringIds.previewMessageText) + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0")
            itemTwoBinding.dateTextView.setVisibility(View.GONE)
            itemTwoBinding.dateText.setText("14.08")
            // The position is set against the duration on the same bar: 31 of 60 puts the progress
            // just past halfway, and the styled bar below sits at 47 of 120.
            itemTwoBinding.progressBar.duration = 60L
            itemTwoBinding.progressBar.position = 31L
            itemThreeBinding.newMessagesView.setVisibility(View.GONE)
            itemThreeBinding.dateTextView.setVisibility(View.GONE)
            itemThreeBinding.dateText.setText("14.13")
            itemThreeBinding.progressBar.duration = 120L
            itemThreeBinding.progressBar.position = 47L
            itemThreeBinding.progressBar.style = 2
            itemFourBinding.newMessagesView.setVisibility(View.GONE)
            itemFourBinding.dateTextView.setVisibility(View.GONE)
            itemFourBinding.dateText.setText("14.16")
            itemFourBinding.avatarImage.setImageResource(Images.previewMessagePhoto)
            val linearLayout = LinearLayout(context)
            linearLayout.setBackgroundResource(Drawables.messagesPreviewBackground)
            linearLayout.setOrientation(LinearLayout.VERTICAL)
            // getDimension returns pixels as a float, and toInt truncates it; for example 12.7
            // becomes 12.
            val padding =
                resources.getDimension(Dimens.messagePreviewSpacing).toInt()
            // The layout params are match parent wide and wrap content tall. Every item gets the
            // top margin, including the first, so the spacing also appears above it.
            linearLayout.addView(
                itemOneBinding.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.topMargin = padding
                })
            linearLayout.addView(
                itemTwoBinding.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.topMargin = padding
                })
            linearLayout.addView(
                itemThreeBinding.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.topMargin = padding
                })
            linearLayout.addView(
                itemFourBinding.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.topMargin = padding
                })
            return linearLayout
        }
    }

    /**
     * Builds three sample profile rows with a divider between each pair, with no divider above the
     * first row or below the last. Every row turns on HTML text, so the <B> tags that
     * buildGenderAgeText can add are read as markup.
     */
    class ThemeProfilesPreviewFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // requireContext throws if the fragment is not attached, but onCreateView runs only
            // while the fragment is attached.
            val itemOne =
                ProfileItemWidget(requireContext())
            itemOne.setAvatar(
                BitmapFactory.decodeResource(
                    itemOne.getResources(),
                    Images.previewAvatarFirst
                )
            )
            itemOne.setGenderAndName(Gender.Female, getString(StringIds.previewProfileNameFirst))
            itemOne.setOnlineStatus(OnlineStatus.Web)
            // valueOf needs the resource text to match a Country constant name exactly; any other
            // text, for example a translated one, throws IllegalArgumentException.
            itemOne.setCountry(Country.valueOf(getString(StringIds.previewProfileCountry)))
            itemOne.setCity(getString(StringIds.previewProfileCity))
            itemOne.setAge(27)
            itemOne.setIsVip(false)
            itemOne.setIsStarred(false)
            itemOne.setIsRaised(false)
            itemOne.setIsBirthDay(false)
            itemOne.setTextAsHtml(true)
            // Bounds 25 and 35 are both non-zero and differ, so this row uses the range format.
            // The other two rows pass 0 and 0 and get the any-age format.
            itemOne.setDescription(buildGenderAgeText(Gender.Male, 25, 35, false), true)
            val itemTwo =
                ProfileItemWidget(requireContext())
            itemTwo.setAvatar(
                BitmapFactory.decodeResource(
                    itemTwo.getResources(),
                    Images.previewAvatarSecond
                )
            )
            itemTwo.setGenderAndName(Gender.Female, getString(StringIds.previewProfileNameSecond))
            itemTwo.setOnlineStatus(OnlineStatus.Offline)
            itemTwo.setCountry(Country.valueOf(getString(StringIds.previewProfileCountry)))
            itemTwo.setCity(getString(StringIds.previewProfileCity))
            itemTwo.setAge(23)
            itemTwo.setIsVip(false)
            itemTwo.setIsStarred(false)
            itemTwo.setIsRaised(false)
            itemTwo.setIsBirthDay(false)
            itemTwo.setTextAsHtml(true)
            itemTwo.setDescription(buildGenderAgeText(Gender.Male, 0, 0, false), true)
            val itemThree =
                ProfileItemWidget(requireContext())
            itemThree.setAvatar(
                BitmapFactory.decodeResource(
                    itemThree.getResources(),
                    Images.previewAvatarThird
                )
            )
            itemThree.setGenderAndName(Gender.Male, getString(StringIds.previewProfileNameThird))
            itemThree.setOnlineStatus(OnlineStatus.Android)
            itemThree.setCountry(Country.valueOf(getString(StringIds.previewProfileCountry)))
            itemThree.setCity(getString(StringIds.previewProfileCity))
            itemThree.setAge(24)
            itemThree.setIsVip(false)
            itemThree.setIsStarred(false)
            itemThree.setIsRaised(false)
            itemThree.setIsBirthDay(false)
            itemThree.setTextAsHtml(true)
            itemThree.setDescription(buildGenderAgeText(Gender.Male, 0, 0, false), true)
            val linearLayout = LinearLayout(context)
            linearLayout.setBackgroundResource(Drawables.profilesPreviewBackground)
            linearLayout.setOrientation(LinearLayout.VERTICAL)
            linearLayout.addView(
                itemOne,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            // This addView overload takes a width and a height instead of a params object. The
            // divider spans the full width and is as tall as its content.
            linearLayout.addView(
                DividerView(requireContext()),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            linearLayout.addView(
                itemTwo,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            linearLayout.addView(
                DividerView(requireContext()),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            linearLayout.addView(
                itemThree,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            return linearLayout
        }

        /**
         * Builds a gender-and-age phrase from a string resource format, where 0 means that bound
         * is not set. The five checks below are disjoint and together cover every min/max pair, so
         * exactly one of them assigns the result. For example, Male with 25 and 35 formats the
         * range resource with the male word, 25 and 35.
         */
        private fun buildGenderAgeText(
            gender: Gender,
            min: Int,
            max: Int,
            makeGenderBold: Boolean,
        ): String {
            // Unknown returns an empty string before any resource is read.
            if (gender === Gender.Unknown) return ""
            var result = ""
            // Any gender other than Male, once Unknown has returned, uses the female word.
            var genderWord = getString(if ((gender === Gender.Male)) StringIds.genderWordMale else StringIds.genderWordFemale)
            // The bold tags only show as bold if the text is later displayed as HTML.
            if (makeGenderBold) genderWord = "<B>" + genderWord + "</B>"
            // Equal non-zero bounds, such as 30 and 30, give the exact-age format with a single
            // number.
            if (min != 0 && max != 0 && min == max) result = String.format(
                requireContext().getString(StringIds.genderAgeExactFormat),
                genderWord, min
            )
            if (min != 0 && max != 0 && min != max) result = String.format(
                requireContext().getString(StringIds.genderAgeRangeFormat),
                genderWord, min, max
            )
            // Only an upper bound, such as 0 and 40, gives the "to" format with 40.
            if (min == 0 && max != 0) result = String.format(
                requireContext().getString(StringIds.genderAgeToFormat),
                genderWord, max
            )
            // Only a lower bound, such as 18 and 0, gives the "from" format with 18. Negative
            // values count as set, because the checks compare only against 0.
            if (min != 0 && max == 0) result = String.format(
                requireContext().getString(StringIds.genderAgeFromFormat),
                genderWord, min
            )


            // With both bounds at 0, only the gender word is formatted.
            if (min == 0 && max == 0) result = String.format(
                requireContext().getString(StringIds.genderAnyAgeFormat),
                genderWord
            )
            return result
        }
    }

    companion object {
    }
}
