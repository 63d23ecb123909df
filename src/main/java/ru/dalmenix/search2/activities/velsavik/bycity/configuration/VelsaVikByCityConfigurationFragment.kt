/*
 * Screen for configuring and buying a by-city service: the user picks cities through an
 * autocomplete editor fed by the location view model, writes a greeting, chooses an age group and
 * a showing-count variant, then taps buy. onViewCreated runs setupViews, setupListeners and
 * setupViewModel in that order, because the listeners and observers use the editor view and
 * age-group adapter that setupViews creates. Previously saved choices are restored only when there
 * is no saved state. The binding is read lazily from the inflated view, and the view model's live
 * data drives the balance, price, shortfall, progress, gender labels, errors, purchase toast and
 * navigation to the information screen.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.configuration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentVelsaVikByCityConfigurationBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.AgeGroupAdapter
import ru.dalmenix.search2.activities.location.LocationViewModel
import ru.dalmenix.search2.activities.velsavik.bycity.information.VelsaVikByCityInformationFragment
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.dialogs.AlertDialogFragment
import ru.dalmenix.search2.dialogs.InfoViewDialogFragment
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.services.VirtualKeyboard
import ru.dalmenix.search2.widgets.adapters.SelectAdapter
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController

class VelsaVikByCityConfigurationFragment : Fragment() {
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val mAdapter = SelectAdapter()
    private lateinit var mAgeGroupAdapter: AgeGroupAdapter
    /**
     * Binds the whole fragment view, since fromId is 0, on first access; it must only be read
     * between onCreateView and the destruction of the view.
     */
    private val bindingLazy: Lazy<ViewBinding> = ViewBindingLazy(this, 0)
    private lateinit var mCitiesEditorView: AutoCompleteTextView
    private val binding: FragmentVelsaVikByCityConfigurationBinding
        get() = bindingLazy.value as FragmentVelsaVikByCityConfigurationBinding

    /**
     * Both view models come from viewModels(), so both are scoped to this fragment rather than
     * shared with the activity.
     */
    private val mViewModelLazy: Lazy<VelsaVikByCityConfigurationViewModel> = viewModels()

    private val mViewModel: VelsaVikByCityConfigurationViewModel get() = mViewModelLazy.value

    private val mLocationViewModelLazy: Lazy<LocationViewModel> = viewModels()

    private val mLocationViewModel: LocationViewModel get() = mLocationViewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_day_by_city_configuration, container, false)
    }

    /**
     * Forwards every resume to the view model, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupViewModel()
        // Previous choices are applied only when there is no saved state, that is, on the
        // fragment's first creation.
        if (savedInstanceState == null) {
            setupFirstRunViewModel()
        }
    }

    private fun onBuyServiceClicked() {
        // A missing shortfall counts as 0. With no value and at least one city chosen, the
        // purchase goes straight to the view model.
        val cost = mViewModel.notEnoughLive.value ?: 0
        if (binding.citiesMultiView.items.isEmpty()) {
            val info = getString(R.string.fragment_profile_day_by_city_no_items)
            AlertDialogFragment.newInstance(null, info).show(childFragmentManager, null)
            return
        }
        // Example: a shortfall of 150 opens the money dialog with 150 and stops. A shortfall of 0
        // falls through to the purchase.
        if (cost > 0) {
            val dialog = MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.SERVICE, cost)
            dialog.show(childFragmentManager, null)
            return
        }
        onBuyServiceToViewModel()
    }

    private fun onBuyServiceToViewModel() {
        // The slider reports an item id, and the view model turns it into the actual count sent
        // with the purchase.
        val count = mViewModel.countFromId(binding.showingVariantsSlider.currentItemId)
        val cities = binding.citiesMultiView.items
        val greeting = binding.greetingTextView.text
        mViewModel.onBuyService(count, cities, greeting, mAgeGroupAdapter.ageGroup)
    }

    private fun setGenderImage(gender: Gender) {
        // Any gender other than Male gets the female picture.
        val imageId = if (gender == Gender.Male) R.drawable.ui_gender_male else R.drawable.ui_gender_female
        binding.genderImageView.setImageResource(imageId)
    }

    private fun setGenderText(gender: Gender) {
        val textId = if (gender == Gender.Male) {
            R.string.fragment_profile_day_by_city_show_for_male
        } else {
            R.string.fragment_profile_day_by_city_show_for_female
        }
        binding.genderTextView.setText(textId)
    }

    private val mCityEditorChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // After each edit the city list is re-filtered within the user's country. While that
        // country is still null, typing filters nothing.
        override fun afterTextChanged(s: Editable?) {
            if (mViewModel.userCountryLive.value != null) {
                mLocationViewModel.setCityFilter(mViewModel.userCountryLive.value as Country, s.toString())
            }
        }
    }

    private val mCityEditorItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        val city = mCitiesEditorView.adapter.getItem(position) as IdNameData
        binding.citiesMultiView.addItem(city)
        // Clearing the text fires the watcher again, so the city filter is reset to an empty
        // string.
        mCitiesEditorView.setText("")
    }

    /**
     * The editor is built in code and handed to citiesMultiView in setupViews. It must exist
     * before any listener or observer reads mCitiesEditorView.
     */
    private fun setupCityTextEditor() {
        val textView = AutoCompleteTextView(context)
        textView.background = null
        textView.minEms = 5
        textView.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 4 dp to pixels for the device density. For example, at density 2.0 the padding
        // becomes 8 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.addTextChangedListener(mCityEditorChangedListener)
        textView.onItemClickListener = mCityEditorItemClickListener
        textView.setAdapter(mAdapter)
        mCitiesEditorView = textView
    }

    // Previous values are applied only once, so each observer removes itself after the first update
    private fun setupFirstRunViewModel() {
        mViewModel.previousGreetingLive.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(value: String) {
                mViewModel.previousGreetingLive.removeObserver(this)
                binding.greetingTextView.text = value
            }
        })
        mViewModel.previousCitiesLive.observe(viewLifecycleOwner, object : Observer<List<IdNameData>> {
            override fun onChanged(value: List<IdNameData>) {
                mViewModel.previousCitiesLive.removeObserver(this)
                // Restored cities are added one by one in list order.
                value.forEach { binding.citiesMultiView.addItem(it) }
            }
        })
        mViewModel.previousAgeGroup.observe(viewLifecycleOwner, object : Observer<AgeGroup> {
            override fun onChanged(value: AgeGroup) {
                mViewModel.previousAgeGroup.removeObserver(this)
                // G_UNKNOWN leaves the adapter's age group unchanged.
                if (value != AgeGroup.G_UNKNOWN) mAgeGroupAdapter.setAgeGroup(value)
            }
        })
    }

    private fun setupListeners() {
        binding.buyServiceButton.setOnClickListener { onBuyServiceClicked() }
        // The slider passes the selected item id, which is converted to Int for the view model.
        binding.showingVariantsSlider.setOnItemChangedListener { mViewModel.onShowingVariantSelected(it.toInt()) }
        binding.balancePayment.paymentView.setOnClickListener { mTransition.openBalanceRefill(requireActivity()) }
    }

    private fun setupViewModel() {
        // Each new city list replaces the adapter items, with null becoming empty. The text is
        // then checked again, because a narrowed list may now allow an automatic add.
        mLocationViewModel.citiesLive.observe(viewLifecycleOwner, { data ->
            mAdapter.items = data ?: emptyList()
            tryAddCityByText()
        })
        mViewModel.balanceLive.observe(viewLifecycleOwner, { integer ->
            binding.balancePayment.balanceView.text = integer?.toString() ?: 0.toString()
        })
        // A null price hides the cost row entirely.
        mViewModel.priceLive.observe(viewLifecycleOwner, { integer ->
            if (integer == null) {
                binding.costForPayment.costForPaymentLayout.visibility = View.GONE
            } else {
                binding.costForPayment.costForPaymentLayout.visibility = View.VISIBLE
                binding.costForPayment.costForPaymentText.text = integer.toString()
            }
        })
        mViewModel.notEnoughLive.observe(viewLifecycleOwner, { integer ->
            if (integer == null || integer == 0) {
                binding.costNotEnough.costNotEnoughLayout.visibility = View.GONE
            } else {
                binding.costNotEnough.costNotEnoughLayout.visibility = View.VISIBLE
                binding.costNotEnough.costNotEnoughText.text = integer.toString()
            }
        })
        mViewModel.showInformationEvent.observe(viewLifecycleOwner, { showInformation() })
        // A change of country re-runs the automatic add against the current city list and text.
        mViewModel.userCountryLive.observe(viewLifecycleOwner, { tryAddCityByText() })
        mViewModel.forGenderLive.observe(viewLifecycleOwner, { gender ->
            if (gender != null) {
                setGenderImage(gender)
                setGenderText(gender)
            }
        })
        mViewModel.errorEvent.observe(viewLifecycleOwner, { error ->
            if (context != null && error != null) {
                mTransition.openTaborError(this@VelsaVikByCityConfigurationFragment, error)
            }
        })
        // Only an explicit true shows the progress view. Null or false hides it.
        mViewModel.fetchInProgressLive.observe(viewLifecycleOwner, { visible -> binding.progressView.setVisible(visible == true) })
        mViewModel.buyServiceEvent.observe(viewLifecycleOwner) {
            if (context != null) {
                TaborToastBuilder(requireContext())
                    .setLongDuration()
                    .setText(getString(R.string.fragment_profile_day_bought))
                    .setBottomOffset(resources.getDimension(R.dimen.dialog_vertical_margin).toInt())
                    .build()
                    .show()
            }
        }
    }

    private fun setupViews() {
        setupCityTextEditor()
        mAgeGroupAdapter = AgeGroupAdapter(binding.ageView)
        binding.citiesMultiView.setEditorView(mCitiesEditorView)
        binding.citiesMultiView.setOnClickListener {
            // Focus and the keyboard are requested 500 ms after the tap, posted on the editor
            // view's own queue.
            mCitiesEditorView.postDelayed({
                mCitiesEditorView.requestFocus()
                VirtualKeyboard(mCitiesEditorView).show()
            }, 500L)
        }
        binding.greetingTextView.setCharactersAsParameter(true)
        // The slider's items come from the view model, and the same ids are later passed to
        // countFromId.
        binding.showingVariantsSlider.setItems(mViewModel.showingVariants)
        // Tapping a link in the rules text opens the rules dialog instead of following the link.
        HtmlTextViewController.wrap(binding.rulesText).setOnLinkClickedListener { showRules() }
    }

    private fun showInformation() {
        // Replaces the content of the by-city frame in the fragment manager that holds this
        // fragment, with a fade. If there is no manager, nothing happens.
        fragmentManager
            ?.beginTransaction()
            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            ?.replace(
                R.id.profile_day_by_city_fragment_frame,
                VelsaVikByCityInformationFragment(),
                FRAGMENT_INFORMATION_TAG
            )
            ?.commit()
    }

    private fun showRules() {
        val dialog = InfoViewDialogFragment()
        val title = getString(R.string.fragment_profile_day_by_city_configuration_rules_title)
        dialog.setTitle(title)
        val text = getString(R.string.fragment_profile_day_by_city_configuration_rules_text)
        dialog.setText(text)
        dialog.show(childFragmentManager, null)
    }

    // Adds the typed city when it is the only suggestion and matches the text
    private fun tryAddCityByText() {
        val text = mCitiesEditorView.text.toString()
        // The match ignores case. For example, the text "omsk" matches a suggestion named "Omsk".
        val type = mLocationViewModel.citiesLive.value?.firstOrNull { it.name.equals(text, ignoreCase = true) }
        // Example: with suggestions ["Omsk"] and text "omsk", the city is added and the editor
        // cleared. With two suggestions, nothing is added even if one matches exactly.
        if (mLocationViewModel.citiesLive.value?.size == 1 && type != null) {
            mCitiesEditorView.setText("")
            binding.citiesMultiView.addItem(type)
        }
    }

    companion object {
        private const val FRAGMENT_INFORMATION_TAG = "FRAGMENT_INFORMATION_TAG"
    }
}
