/*
 * Shows the main registration form. onCreateView only inflates the layout; onViewCreated then
 * wires the widgets and the view models' LiveData to listener and observer classes that receive
 * the fragment. The binding comes from BindingLazy, which binds the already-inflated view on first
 * access and caches it until BindingLifecycleObserver2 clears it at view destruction. Name edits
 * request a gender guess, city edits filter cities by the selected country, and date fields clear
 * their errors. The terms hint is drawn in Compose with clickable agreement and privacy links.
 */
package registration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.binding.RegistrationBinding
import app.links.ServiceDelegate
import listeners.DoneActionListener
import ru.dalmenix.search2.activities.location.LocationViewModel
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.client.commands.UserNameToGenderCommand
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.UserGenderCallback
import ru.dalmenix.search2.widgets.NoopTextInputListener
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget
import account.TransitionManager
import app.feed2.SettingsChangeObserver
import app.feed2.StateObserver
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml

class RegistrationMainFragment : Fragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    val binding by BindingLazy(this)
    /**
     * Scoped to the activity, so it is shared with everything else using the activity's view
     * models; phoneViewModel below belongs to this fragment only.
     */
    val registrationViewModel: RegistrationViewModel by activityViewModels()
    private val phoneViewModel: LocationViewModel by viewModels()

    /**
     * Lazy delegate that binds fragment.view on demand instead of inflating, so it works only
     * while the fragment has a view.
     */
    class BindingLazy(private val fragment: RegistrationMainFragment) : Lazy<RegistrationBinding> {
        var binding: RegistrationBinding? = null

        override val value: RegistrationBinding
            get() {
                // Access while the fragment has no view, for example before onCreateView returns,
                // throws IllegalArgumentException.
                if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
                if (binding == null) {
                    // Once the view lifecycle has ended no observer would clear a cached binding,
                    // so a binding made then is returned without being kept.
                    if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return RegistrationBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, fragment.view) as RegistrationBinding
                    }
                    // The observer is registered before caching so that view destruction nulls the
                    // cache; since it then removes itself, each later cache miss registers a new
                    // one.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver2(fragment, this))
                    // made through the binding class's static bind(View)
                    binding = RegistrationBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as RegistrationBinding
                }
                return binding!!
            }

        // True only while a binding is cached; a binding returned in the DESTROYED state leaves
        // this false.
        override fun isInitialized(): Boolean = binding != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_2_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView while the view is still set, so binding still resolves;
        // the city field's edit listener is replaced by a no-op.
        binding.cityTextView.editListener = NoopTextInputListener()
    }

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_main_title)
        // Runs on every resume, not only the first one.
        registrationViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Month ids are 1-based: the n-th name in the array gets id n.
        binding.monthSelect.items = resources.getStringArray(R.array.month_names).mapIndexed { index, s -> IdNameData(index + 1, s) }

        binding.passwordTextView.setOnDoneListener(DoneActionListener(2, this))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        phoneViewModel.countriesLive.observe(viewLifecycleOwner, SettingsChangeObserver(1, this))
        phoneViewModel.citiesLive.observe(viewLifecycleOwner, ListAndLoadingObserver(0, this))
        phoneViewModel.defaultCountryLive.observe(viewLifecycleOwner, CountryAndInterestsObserver(0, this))
        registrationViewModel.errorEvent.observe(viewLifecycleOwner, RegistrationErrorObserver2(this))
        registrationViewModel.stateEvent.observe(viewLifecycleOwner, StateObserver(1, this))

        // Choosing any gender hides the gender error text.
        binding.genderGroup.setOnCheckedListener { _, _ ->
            binding.genderErrorText.visibility = View.GONE
        }
        binding.nameTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                val viewModel = registrationViewModel
                val repository = viewModel.userGenderRepository
                val callback = GenderSelector(viewModel)
                val command = UserNameToGenderCommand(text)
                // Each edit of the name sends a new name-to-gender request; the result reaches
                // GenderSelector through UserGenderCallback.
                repository.client.request(repository, command, UserGenderCallback(callback, command))
            }
        })

        binding.countrySelect.setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(id: Int) {
                // Changing the country empties the city field, so a city typed for the previous
                // country is not kept.
                binding.cityTextView.text = ""
            }
        })
        binding.cityTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                val viewModel = phoneViewModel
                // selectedId is used as an ordinal of Country, and an id outside the enum, such as
                // -1, falls back to Country.Unknown. The text is trimmed, so " ab " filters by
                // "ab".
                val country = Country.values().getOrNull(binding.countrySelect.selectedId)
                viewModel.setCityFilter(country ?: Country.Unknown, text.trim())
            }
        })

        binding.dayText.onFocusChangeListener = FieldFocusListener(this)
        binding.monthSelect.setOnSelectListener(object : SelectWidget.OnSelectListener {
            override fun onSelect(id: Int) {
                // Picking a month clears the date error and releases the held error state on the
                // day, month and year fields.
                binding.dateFrame.setError("")
                binding.dayText.setHoldErrorState(false)
                binding.monthSelect.setHoldErrorState(false)
                binding.yearText.setHoldErrorState(false)
            }
        })
        binding.yearText.onFocusChangeListener = ErrorFieldFocusListener(this)
        binding.registrationButton.setOnClickListener(SubmitRegistrationClickListener(this))

        // The registration hint is rendered in Compose from an HTML string resource, with
        // bold-weighted links.
        binding.termsOfUseTextView.setContent {
            MainTheme {
                val content = getAnnotatedStringFromHtml(
                    text = stringResource(id = R.string.fragment_registration_2_registration_hint),
                    fontWeight = FontWeight.W500,
                )
                val style = LocalTextStyle.current.copy(
                    color = MainTheme.colors.secondaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                // The hint's links name the document they open: the agreement or the privacy policy.
                val onClick = remember(content, this@RegistrationMainFragment) {
                    { offset: Int ->
                        val annotation = content.getStringAnnotations("TAG_URL", offset, offset)
                            .firstOrNull()
                        val documents = ServiceLocator.getService(ru.dalmenix.search.services.TransitionManager::class.java)
                        // Only the first TAG_URL annotation at the tapped offset counts. A tap
                        // outside any link gives null, and an annotation other than agreement or
                        // privacy also does nothing.
                        if (annotation?.item == "agreement") {
                            documents.openAgreement(requireActivity())
                        } else if (annotation?.item == "privacy") {
                            documents.openPrivacyPolicy(requireActivity())
                        }
                    }
                }
                // The click handler is remembered per content and fragment, so recomposition
                // reuses it instead of creating a new lambda.
                ClickableText(text = content, style = style, onClick = onClick)
            }
        }
        binding.footerView.setOnHelpClicked(RegistrationHelpClickListener(0, this))
    }
}
