/*
 * Runs a step-by-step phone-number change shown in a RecyclerView. The adapter reports user
 * actions through the listener callbacks, which hide the keyboard and pass each action to
 * ChangePhoneViewModel. The view model sends back the current step, loading state, errors,
 * messages and the final navigation event through flows and LiveData. Picking how the code is
 * delivered, and picking a new location, happen in other activities started for a result.
 * onActivityResult sorts each reply by request code (55, 56 or 57) and turns it into a view-model
 * call.
 */
package ru.dalmenix.search2.activities.settings.phone

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentChangePhoneBinding
import app.links.ServiceDelegate
import changephone.ChangePhoneViewModel
import changephone2.ChangePhoneAdapter
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search.services.VirtualKeyboard

class ChangePhoneFragment : Fragment(), ChangePhoneAdapter.ChangePhoneListener {
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val mViewModel: ChangePhoneViewModel by viewModels()

    // Bound lazily to the fragment's view; dropped when the view lifecycle is destroyed
    private val binding: FragmentChangePhoneBinding by object : Lazy<FragmentChangePhoneBinding> {
        // Stays null until the first read while a view exists, and becomes null again when the
        // view lifecycle is destroyed.
        private var cached: FragmentChangePhoneBinding? = null

        override val value: FragmentChangePhoneBinding
            get() {
                // Throws IllegalArgumentException if read before onCreateView returns or after the
                // view is gone.
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // One observer is added per cached binding. When the view is destroyed, the
                    // observer removes itself and clears the cache, so a recreated view gets a new
                    // binding instead of one holding the old views.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // bind only wraps the view already inflated by onCreateView; it does not
                    // inflate anything.
                    cached = FragmentChangePhoneBinding.bind(view!!)
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * Set in onViewCreated, before the adapter can call any listener method on this fragment.
     */
    lateinit var mAdapter: ChangePhoneAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) =
        inflater.inflate(R.layout.fragment_change_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvChangePhone.layoutManager = LinearLayoutManager(context)
        mAdapter = ChangePhoneAdapter(this)
        binding.rvChangePhone.adapter = mAdapter

        // Each event shows the success toast, then presses back, which closes this screen.
        mViewModel.navigationEvent.observe(viewLifecycleOwner) {
            showPhoneChangedToast()
            activity?.onBackPressed()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Nulls are skipped. Each step replaces the adapter's step, and collection stops when
            // the view lifecycle scope is cancelled.
            mViewModel.screenState.filterNotNull().collect { step ->
                mAdapter.setStep(step)
            }
        }

        // The messengers the server offers for the code: the user picks one in the chooser.
        viewLifecycleOwner.lifecycleScope.launch {
            // Methods are sent as enum names. The pick comes back under SELECT_MESSENGER_REQUEST,
            // and onActivityResult maps the name back to a RegMethod.
            mViewModel.methodsToChoose.filterNotNull().collect { choice ->
                startActivityForResult(
                    Intent(context, SelectSendCodeTypeActivity::class.java)
                        .putExtra("AVAILABLE_METHODS_EXTRA", choice.methods.map { it.name }.toTypedArray()),
                    SELECT_MESSENGER_REQUEST
                )
            }
        }

        mViewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Both null and false hide the progress view.
            binding.popProgressView.visible = it == true
        }

        mViewModel.errorEvent.observe(viewLifecycleOwner) {
            mTransition.openTaborNotify(this, it)
        }

        mViewModel.messageResEvent.observe(viewLifecycleOwner) {
            // A null resource id shows nothing.
            it?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }

        mViewModel.wrongNumberEvent.observe(viewLifecycleOwner) {
            showWrongNumberErrorDialog()
        }

        // Starts loading only after every observer above is registered.
        mViewModel.loadPhone()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard whenever the fragment leaves its activity, whichever step is showing.
        VirtualKeyboard.hide(activity)
    }

    override fun onChange() {
        // Asks for a code by ReceiveCall directly, without opening the chooser.
        mViewModel.sendMeACodeBy(RegMethod.ReceiveCall)
    }

    override fun onDigitsSubmitted(lastDigits: String) {
        VirtualKeyboard.hide(activity)
        mViewModel.submitPhone(lastDigits, false)
    }
    override fun submitCode(code: String) {
        VirtualKeyboard.hide(activity)
        mViewModel.confirmSmsCode(code)
    }

    override fun onPhoneChanged(newPhone: String) {
        mViewModel.setNewNumber(newPhone)
    }

    override fun sendCode() {
        VirtualKeyboard.hide(activity)
        mViewModel.sendMeACode(false)
    }

    override fun onChangePhone() {
        VirtualKeyboard.hide(activity)

        // For RegMethod.Miss the chooser is skipped and the code is resent directly. Otherwise
        // the chooser offers an SMS or a voice call.
        if (mViewModel.regMethod != RegMethod.Miss) {
            // The picked SMS or voice call comes back as request 56 and is passed to
            // sendMeACodeBy.
            startActivityForResult(
                Intent(context, SelectSendCodeTypeActivity::class.java)
                    .putExtra("AVAILABLE_METHODS_EXTRA", arrayOf(RegMethod.Sms.name, RegMethod.Voice.name)),
                SELECT_SEND_CODE_TYPE_REQUEST
            )

        } else {
            mViewModel.sendMeACode(true)
        }
    }

    override fun onNextClick() {
        VirtualKeyboard.hide(activity)
        mViewModel.showCodeScreen()
    }

    override fun onForwardClick() {
        // Uses request code 55. The chosen location returns through onActivityResult into
        // updateLocation.
        mTransition.openChangeLocation(
            this,
            mViewModel.countryId,
            mViewModel.cityName,
            mViewModel.lastDigits,
            55
        )
    }

    fun openFaq() {
        mTransition.openFaqSections(requireActivity())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 55) {
            data?.run {
                // A missing country or city id arrives as -1 and is still passed on. Only the city
                // name and the phone format data are required before updateLocation is called.
                val countryId = getIntExtra("extra.COUNTRY", -1)
                val cityId = getLongExtra("extra.CITY_ID", -1)
                val cityName =
                    getStringExtra("extra.CITY_NAME")
                val phoneFormatData =
                    getParcelableExtra<PhoneFormatData>("extra.PHONE_FORMAT_DATA")

                if (cityName != null && phoneFormatData != null) {
                    mViewModel.updateLocation(countryId, cityId, cityName, phoneFormatData)
                }
            }
        } else if (requestCode == SELECT_SEND_CODE_TYPE_REQUEST || requestCode == SELECT_MESSENGER_REQUEST) {
            // The chooser gives the picked method by its enum name; an unknown name picks none.
            val method = data?.getStringExtra("SELECTED_METHOD_EXTRA")
                ?.let { name -> RegMethod.values().firstOrNull { it.name == name } } ?: return
            // codeMethods is read when the result arrives, not when the chooser opened. A
            // messenger pick is routed to onCodeMethodSelected only while that choice is non-null.
            // Otherwise, and for request 56, the method goes to sendMeACodeBy. For example,
            // "Voice" from request 56 becomes RegMethod.Voice, and sendMeACodeBy(Voice) is called.
            val choice = mViewModel.codeMethods
            if (requestCode == SELECT_MESSENGER_REQUEST && choice != null) {
                mViewModel.onCodeMethodSelected(choice, method)
            } else {
                mViewModel.sendMeACodeBy(method)
            }
        }
    }

    private fun showPhoneChangedToast() {
        activity?.run {
            // The 24dp bottom offset is converted to pixels using the screen density, and toInt
            // truncates the result. At density 2.0 this gives 48 px; at 1.5 it gives 36.
            val builder = TaborToastBuilder(this)
                .setBottomOffset(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        resources.displayMetrics
                    ).toInt()
                )
                .setLongDuration()
            builder.setText(getString(R.string.phone_changed_bought))
                .build().show()
        }
    }

    private fun showWrongNumberErrorDialog() {
        // Built anew on every wrongNumberEvent, so repeated events stack one dialog each.
        val dialog = AlertViewDialog(requireContext())
        dialog.setHeaderTitle(getString(R.string.change_phone_wrong_number_error_title))
        dialog.setHeaderText(getString(R.string.change_phone_wrong_number_error))
        dialog.setIconResource(R.drawable.pic_attention)
        dialog.show()
    }

    companion object {
        /** Request code of the chooser between SMS and a voice call; 55 is the location screen's. */
        private const val SELECT_SEND_CODE_TYPE_REQUEST = 56

        /** Request code of the chooser among the messengers the server offers. */
        private const val SELECT_MESSENGER_REQUEST = 57
    }
}
