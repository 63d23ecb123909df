/*
 * Builds a phone number field with a country flag, a dial-code label, a hint that shows the
 * remaining digits, and an error line. Init inflates the layout and collects every child by ID
 * into a PhoneInputBinding. It then applies the label and country from XML and attaches the input
 * filter, the dropdown touch listener and the text watcher. The selected country is held by the
 * flag widget. setCountry, onCountrySelected and state restore all set it and then call
 * setPhoneFormatFromCountry, which updates the code label and the hint and trims the number to the
 * country's maximum length.
 */
package ru.dalmenix.search2.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhoneInputBinding
import app.listeners2.CountryClickListener
import app.listeners2.DelegatingFunction1
import app.listeners2.PhoneInputTextWatcher
import app.listeners2.PhoneInputTouchListener
import app.listeners2.PhoneNumberInputFilter
import androidx.viewbinding.ViewBindings
import mint.dating.R
import ru.dalmenix.search2.data.enums.Country

@SuppressLint("ClickableViewAccessibility")
class PhoneInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val binding: PhoneInputBinding
    /**
     * Four dp converted to pixels and truncated, used as padding around the error background; for
     * example, on a screen with density 2.0 it is 8 px.
     */
    internal val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, this.resources.displayMetrics).toInt()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_phone_input, this)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val dropdownButton = ViewBindings.findChildViewById<View>(this, R.id.dropdownButton) as ImageButton?
            ?: throw missingView(R.id.dropdownButton)
        val errorTextView = ViewBindings.findChildViewById<View>(this, R.id.errorTextView) as TextView?
            ?: throw missingView(R.id.errorTextView)
        val flagView = ViewBindings.findChildViewById<View>(this, R.id.flagView) as FlagWidget?
            ?: throw missingView(R.id.flagView)
        val headlineTextView = ViewBindings.findChildViewById<View>(this, R.id.headlineTextView) as TextView?
            ?: throw missingView(R.id.headlineTextView)
        val phoneCodeTextView = ViewBindings.findChildViewById<View>(this, R.id.phoneCodeTextView) as TextView?
            ?: throw missingView(R.id.phoneCodeTextView)
        val phoneEditText = ViewBindings.findChildViewById<View>(this, R.id.phoneEditText) as EditText?
            ?: throw missingView(R.id.phoneEditText)
        val phoneHintTextView = ViewBindings.findChildViewById<View>(this, R.id.phoneHintTextView) as TextView?
            ?: throw missingView(R.id.phoneHintTextView)
        val textLayout = ViewBindings.findChildViewById<View>(this, R.id.textLayout) as LinearLayout?
            ?: throw missingView(R.id.textLayout)

        // The arguments are positional and must stay in the order of the PhoneInputBinding
        // constructor.
        binding = PhoneInputBinding(
            this,
            dropdownButton,
            errorTextView,
            flagView,
            headlineTextView,
            phoneCodeTextView,
            phoneEditText,
            phoneHintTextView,
            textLayout
        )
        orientation = VERTICAL
        //прочитать описание атрибутов
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PhoneInputView)
            val labelText = a.getString(R.styleable.PhoneInputView_phoneInputViewLabel)
            // The country attribute is a Country ordinal. If it is absent or out of range, Russia is used.
            val countryIndex = a.getInt(R.styleable.PhoneInputView_phoneInputViewCountry, Country.Russia.ordinal)
            val country = Country.values().getOrNull(countryIndex) ?: Country.Russia

            // A missing label gives an empty headline instead of null.
            binding.headlineTextView.text = labelText ?: ""
            binding.flagWidget.country = country

            // Applied here so the code label and the hint match the XML country before any input.
            setPhoneFormatFromCountry(country)

            a.recycle()
        }

        with(binding.phoneEditText) {
            // Assigning the array replaces any filters already on the field, such as a maxLength
            // set in XML.
            filters = arrayOf<InputFilter>(PhoneNumberInputFilter(this@PhoneInputView))
        }

        binding.dropdownButton.setOnTouchListener(PhoneInputTouchListener(this@PhoneInputView, context))
        with(binding.phoneEditText) {
            addTextChangedListener(PhoneInputTextWatcher(this@PhoneInputView))
        }
    }

    var countryPopup: PopupWindow? = null

    @SuppressLint("SetTextI18n")
    private fun setPhoneFormatFromCountry(country: Country) {
        // A country with no entry in phoneFormats falls back to the Russian format, which must
        // exist or the !! throws.
        val phoneFormat = CountryData.phoneFormats[country] ?: CountryData.phoneFormats[Country.Russia]!!
        val maxLength = phoneFormat.lengthMax

        binding.phoneCodeTextView.text = "+${phoneFormat.code}"

        updateHint()

        // Digits beyond what the new country allows are cut from the end; for example, with
        // lengthMax 10, a 12-character entry keeps its first 10 characters.
        if (binding.phoneEditText.length() > maxLength) {
            val maxLengthString = binding.phoneEditText.text.subSequence(0, maxLength).toString()
            binding.phoneEditText.setText(maxLengthString)
        }
    }

    /**
     * Shows the typed characters followed by the rest of the country's phone template. For
     * example, with a 10-character template and 3 typed characters, the hint is those 3 characters
     * plus the last 7 template characters. Once the input reaches the template length, only the
     * typed text is shown.
     */
    fun updateHint() {
        val flag = binding.flagWidget
        val hint = binding.phoneHintTextView
        val edit = binding.phoneEditText
        val country = flag.country
        val phoneFormat = CountryData.phoneFormats[country] ?: CountryData.phoneFormats[Country.Russia]!!
        val maxLength = phoneFormat.phone

        val editedPart = edit.text.subSequence(0, edit.text.length).toString()
        val hintPart = if (maxLength.length > edit.text.length) maxLength.substring(edit.text.length) else ""
        hint.text = editedPart + hintPart
        // The regular hint color is used only while the field is empty, and any input switches it
        // to the light color.
        hint.setTextColor(
            hint.context.getColor(
            if (edit.text.isNullOrEmpty()) R.color.tabor_base_hint_text_color
            else R.color.tabor_base_hint_light_text_color
        ))
    }

    /**
     * Joins the dial code and the typed digits, then drops the leading plus; for example, "+7" and
     * "9001234567" give "79001234567".
     */
    fun getCompletePhone(): String {
        val completePhone = "${binding.phoneCodeTextView.text}${binding.phoneEditText.text}"
        return completePhone.removePrefix("+")
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a Bundle goes straight to super. The country is applied before the
        // text, so the saved number is set once the format is in place, and a missing or wrong
        // country falls back to Russia.
        if (state is Bundle) {
            binding.flagWidget.country = state.getSerializable("COUNTRY_STATE") as? Country ?: Country.Russia
            setPhoneFormatFromCountry(binding.flagWidget.country)
            binding.phoneEditText.setText(state.getString("PHONE_STATE"))
            super.onRestoreInstanceState(state.getParcelable("SUPER_STATE"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // Saves the country, the typed number and the parent state in one Bundle, under the keys
        // that onRestoreInstanceState reads.
        bundle.putSerializable("COUNTRY_STATE", binding.flagWidget.country)
        bundle.putString("PHONE_STATE", binding.phoneEditText.text.toString())
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState())
        return bundle
    }

    fun setCountry(country: Country) {
        binding.flagWidget.country = country
        setPhoneFormatFromCountry(country)
    }

    inner class CountryAdapter(
        val countries: List<Country>,
        val listener: DelegatingFunction1
    ) : RecyclerView.Adapter<CountryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
            return CountryViewHolder(parent)
        }

        override fun getItemCount(): Int = countries.size

        /**
         * Fills a row with the flag, name and dial code; a country missing from either CountryData
         * map shows Russia's name or code instead.
         */
        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            val country = countries[position]

            holder.flagView.country = country

            holder.countryNameView.setText(
                (CountryData.countryNameResIds[country]
                    ?: CountryData.countryNameResIds[Country.Russia]!!))
            holder.phoneCodeView.text = "+${(CountryData.phoneFormats[country] ?: CountryData.phoneFormats[Country.Russia]!!).code}"

            holder.itemView.setOnClickListener(CountryClickListener(this,country))
        }
    }

    /**
     * Inflates the row with the parent's layout params but does not attach it, since RecyclerView
     * attaches rows itself.
     */
    class CountryViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(group.context).inflate(R.layout.view_phone_input_adapter, group, false)) {
        val flagView: FlagWidget = itemView.findViewById(R.id.flagWidget)
        val countryNameView: TextView = itemView.findViewById(R.id.countryNameTextView)
        val phoneCodeView: TextView = itemView.findViewById(R.id.phoneCodeTextView)
    }

    /**
     * The text is always updated, but the error background and padding are applied only when the
     * error first becomes visible, so repeated calls change only the message.
     */
    fun setError(error: String) {
        binding.errorTextView.text = error
        val isErrorVisible = binding.errorTextView.visibility == View.VISIBLE
        if (isErrorVisible) return
        binding.errorTextView.visibility = VISIBLE
        binding.textLayout.setBackgroundResource(R.drawable.widget_text_input_error)
        binding.textLayout.setPadding(padding, padding, padding, padding)
    }

    companion object {
        /**
         * Does the same as setCountry and then dismisses the popup that the selection came from.
         */
        fun onCountrySelected(self: PhoneInputView, popup: PopupWindow, country: Country) = with(self) {
            binding.flagWidget.country = country
            setPhoneFormatFromCountry(country)
            popup.dismiss()
        }
    }
}
