/*
 * Drives the About screen: it shows the app version, a rate entry, links to rules, agreement,
 * privacy policy, child safety and mobile pages, and update buttons chosen from what the store
 * reports. onCreateView builds AboutAppBinding by hand. onViewCreated hooks observers to
 * AboutAppViewModel and then sends AppVersionCommand once per view model. ViewModelHolder writes
 * the reply into the view model, and its versionInfoEvent then toggles the buttons. The rate
 * dialog is shown on the parent fragment manager, and its choice comes back through the result
 * listener set in onCreate, which opens the market page or a share intent.
 */
package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import flavor.AppFlavor
import mint.dating.R
import ru.dalmenix.search2.client.commands.AppVersionCommand
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AppVersionCommandCallback
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search2.widgets.TaborFooterWidget
import account.TransitionManager
import ru.dalmenix.search2.activities.feeds.utils.ContextUtils

open class AboutAppFragment : app.application.ApplicationFragment() {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val activityCounters: ActivityCountersRepository by ServiceDelegate(ActivityCountersRepository::class.java)

    /**
     * Scoped to this fragment rather than to its view, so the loaded flag and the last VersionInfo
     * survive when the view is destroyed and rebuilt.
     */
    private val viewModel: AboutAppViewModel by viewModels()
    /**
     * Assigned only in onCreateView; every observer and click listener in onViewCreated reads it,
     * so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AboutAppBinding

    override fun createToolBarConfig(inflater: LayoutInflater): app.application.ToolBarConfig {
        // Inflated with a null parent, so no layout params come from a container; ToolBarConfig
        // receives the bare TextView.
        val toolBar = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolBar.setText(R.string.about_app_title)
        return app.application.ToolBarConfig(content = toolBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Подписываемся на результаты диалога рейтинга через Fragment Result API
        setFragmentResultListener("RateAppStarsFragment_REQUEST_KEY") { _, bundle ->
            when {
                // The rate flag is checked first, so a bundle with both flags true only opens the
                // market. A bundle with neither flag does nothing, because a missing boolean reads
                // as false.
                bundle.getBoolean(RateAppStarsFragment.RESULT_RATE_APP) -> {
                    // Пользователь нажал "Оценить приложение" - открываем профиль приложения
                    AppVersions.Market.openAppProfileInMarket(context)
                }
                bundle.getBoolean(RateAppStarsFragment.RESULT_TELL_FRIENDS) -> {
                    // Пользователь нажал "Рассказать друзьям"
                    startActivity(AppVersions.Market.sendSharingLink(context, R.string.tell_friends_message))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_about_app, container, false)
        // Идентификатор view, которую не удалось найти в разметке
        var missingId = R.id.groupRate
        run {
            // Some lookups, such as the arrows, logo and footer, only check that the view exists
            // and discard it, since AboutAppBinding has no field for them.
            val groupRate = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = R.id.ivAgreementArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivChildSafetyArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivLogo
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivMobileArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivPrivacyPolicyArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivRateArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivRulesArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivTellFriendsArrow
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.popProgressView
            val popProgressView = ViewBindings.findChildViewById<PopProgressWidget>(view, missingId) ?: return@run
            missingId = R.id.tvAboutVersion
            val tvAboutVersion = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAgreement
            val tvAgreement = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvChildSafety
            val tvChildSafety = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMobile
            val tvMobile = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvPrivacyPolicy
            val tvPrivacyPolicy = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvRate
            val tvRate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvRules
            val tvRules = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTellFriends
            val tvTellFriends = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvVersion
            val tvVersion = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.vAgreementDivider
            val vAgreementDivider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vChildSafetyBottomShadow
            val vChildSafetyBottomShadow = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vChildSafetyBottomSpace
            val vChildSafetyBottomSpace = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vFooter
            ViewBindings.findChildViewById<TaborFooterWidget>(view, missingId) ?: return@run
            missingId = R.id.vFooterTopShadow
            val vFooterTopShadow = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vLogoTopSpace
            val vLogoTopSpace = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vMobileBottomShadow
            val vMobileBottomShadow = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vMobileBottomSpace
            val vMobileBottomSpace = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vMobileView
            val vMobileView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vPrivacyPolicyDivider
            val vPrivacyPolicyDivider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vRateBottomDivider
            val vRateBottomDivider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vRulesBottomDivider
            val vRulesBottomDivider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vSoftUpdateButton
            val vSoftUpdateButton = ViewBindings.findChildViewById<PrimaryButtonL>(view, missingId) ?: return@run
            missingId = R.id.vTellFriendsBottomDivider
            val vTellFriendsBottomDivider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vUpdateBottomSpace
            val vUpdateBottomSpace = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.vUpdateRequiredButton
            val vUpdateRequiredButton = ViewBindings.findChildViewById<PrimaryButtonL>(view, missingId) ?: return@run
            missingId = R.id.vgUpdateButtons
            val vgUpdateButtons = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run

            // The layout root must be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as CoordinatorLayout
            binding =
                AboutAppBinding(
                    root,
                    groupRate,
                    popProgressView,
                    tvAboutVersion,
                    tvAgreement,
                    tvChildSafety,
                    tvMobile,
                    tvPrivacyPolicy,
                    tvRate,
                    tvRules,
                    tvTellFriends,
                    tvVersion,
                    vAgreementDivider,
                    vChildSafetyBottomShadow,
                    vChildSafetyBottomSpace,
                    vFooterTopShadow,
                    vLogoTopSpace,
                    vMobileBottomShadow,
                    vMobileBottomSpace,
                    vMobileView,
                    vPrivacyPolicyDivider,
                    vRateBottomDivider,
                    vRulesBottomDivider,
                    vSoftUpdateButton,
                    vTellFriendsBottomDivider,
                    vUpdateBottomSpace,
                    vUpdateRequiredButton,
                    vgUpdateButtons,
                )
            // Returning from inside run skips the throw, so the exception is reached only when a
            // lookup failed.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Подписываемся на изменение состояния операции
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            {
                // The comparison with true treats a null value as false, which hides the progress
                // widget.
                binding.popProgressView.visible = it == true
            },
        )
        // Подписываемся на изменение ошибок
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            {
                transitionManager.showTaborError(requireActivity(), it)
            },
        )
        // Подписываемся на результат загрузки версии приложения
        viewModel.versionInfoEvent.observe(
            viewLifecycleOwner,
            {
                binding.tvAboutVersion.text = it.lastVersion
                // This button's label depends on hasNewVersion, while its visibility depends on
                // isRequiredUpdate.
                binding.vUpdateRequiredButton.isGone = !it.isRequiredUpdate
                binding.vUpdateRequiredButton.text =
                    if (it.hasNewVersion) {
                        getString(R.string.about_app_update_required)
                    } else {
                        getString(R.string.about_app_update)
                    }
                // The bottom space stays only when the required button is the sole button. For
                // example, isSoftUpdate=false and isRequiredUpdate=true gives isGone=false. A soft
                // update, or no required update, removes it.
                binding.vUpdateBottomSpace.isGone = it.isSoftUpdate || !it.isRequiredUpdate
                binding.vSoftUpdateButton.isGone = !it.isSoftUpdate
                // The container hides when neither update applies, so two hidden buttons do not
                // leave an empty frame.
                binding.vgUpdateButtons.isVisible = it.isSoftUpdate || it.isRequiredUpdate
            },
        )
        // Запускаем получение версии; повторно показываем уже загруженный результат
        if (viewModel.loaded) {
            viewModel.versionInfoEvent.getValue()?.let { viewModel.versionInfoEvent.setValue(it) }
        } else {
            // Set before the request so a rebuilt view does not send a second command.
            // ViewModelHolder.onError sets it back to false, so the next onViewCreated retries.
            viewModel.loaded = true
            viewModel.loadingState.value = true
            val appVersionsRepo = viewModel.appVersionsRepo
            // The callback holds the view model, not the fragment, so the result lands in the view
            // model even if this view is gone when it arrives.
            val callback = ViewModelHolder(viewModel)
            val command = AppVersionCommand()
            appVersionsRepo.client.request(appVersionsRepo, command, AppVersionCommandCallback(callback, command))
        }

        // Обрабатываем нажатие на кнопку обновления
        binding.vSoftUpdateButton.setOnClickListener {
            // The when is used as an expression over AppFlavor.Store, so it must cover every
            // store. A new store constant will not compile until it gets a branch here and in the
            // required-button listener below.
            val url =
                when (AppFlavor.store) {
                    AppFlavor.Store.GOOGLE_PLAY -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                    AppFlavor.Store.HUAWEI_APP_GALLERY -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                    AppFlavor.Store.RU_STORE -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                }
            AppVersions.Market.openAppProfileInMarket(context, url)
        }

        // Обрабатываем нажатие на кнопку обновления
        binding.vUpdateRequiredButton.setOnClickListener {
            val url =
                when (AppFlavor.store) {
                    AppFlavor.Store.GOOGLE_PLAY -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                    AppFlavor.Store.HUAWEI_APP_GALLERY -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                    AppFlavor.Store.RU_STORE -> {
                        AppVersions.Market.getAppProfileInMarket(context).toUri()
                    }
                }
            AppVersions.Market.openAppProfileInMarket(context, url)
        }

        // Обрабатываем нажатие на кнопку оценки приложения
        binding.tvRate.setOnClickListener {
            // The counter is recorded before the dialog opens. The user's choice returns through
            // the result listener registered in onCreate.
            activityCounters.trackRateAppStart()

            // Fragment.setFragmentResultListener listens on parentFragmentManager, so the dialog
            // is shown on that same manager to let its result reach the listener.
            with(parentFragmentManager) {
                RateAppStarsFragment.show(this)
            }
        }

        // Обрабатываем нажатие на кнопку правил
        binding.tvRules.setOnClickListener {
            transitionManager.openRulesFaq(requireActivity())
        }
        // Обрабатываем нажатие на кнопку "рассказать друзьям"
        binding.tvTellFriends.setOnClickListener {
            startActivity(AppVersions.Market.sendSharingLink(context, R.string.tell_friends_message))
        }

        binding.tvMobile.setOnClickListener {
            // The address comes from a string resource and opens in an external browser through
            // ContextUtils.
            ContextUtils.browse(requireContext(), getString(R.string.about_app_mobile_path))
        }

        binding.tvAgreement.setOnClickListener {
            transitionManager.openAgreementScreen(requireActivity())
        }

        // The child safety page opens in the browser.
        binding.tvChildSafety.setOnClickListener {
            ContextUtils.browse(requireContext(), getString(R.string.about_app_child_safety_path))
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            transitionManager.openPrivacyPolicy(requireActivity())
        }

        // If no flavor is registered, checkNotNull throws IllegalStateException with this message
        // while the view is being set up.
        val flavor =
            checkNotNull(AppFlavor.instance) { "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения" }
        // The installed version name from the flavor is shown here. The store's version goes to
        // tvAboutVersion.
        binding.tvVersion.text = getString(R.string.about_app_version, flavor.versionName())
    }
}
