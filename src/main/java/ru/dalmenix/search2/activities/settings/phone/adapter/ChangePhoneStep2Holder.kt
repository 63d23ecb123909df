/*
 * Renders the step where the user enters a new phone number for a chosen country. bind stores the
 * Step2Data, and the send button and the edit listener both read it later. bind must therefore run
 * before the user interacts with the view, or the lateinit field throws. The country code from
 * phoneFormatData sets the input prefix and caps its length, while validation is delegated to
 * phoneFormatData and country changes to the Callback.
 */
package ru.dalmenix.search2.activities.settings.phone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.settings.phone.adapter.ChangePhoneAdapter.Callback
import ru.dalmenix.search2.activities.settings.phone.adapter.ChangePhoneAdapter.Step2Data
import ru.dalmenix.search2.services.VirtualKeyboard
import ru.dalmenix.search2.widgets.CountryDictionary
import ru.dalmenix.search2.widgets.TextInputWidget

class ChangePhoneStep2Holder(parent: ViewGroup, callback: Callback) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_phone_step_2, parent, false)) {

    /**
     * Set only by bind. It is read by the click and edit listeners registered in init.
     */
    private lateinit var data: Step2Data
    private val tvCountry: TextView = itemView.findViewById(R.id.tvCountry)
    private val tvChangeCountry: TextView = itemView.findViewById(R.id.tvChangeCountry)
    private val bwSend: Button = itemView.findViewById(R.id.bwSend)
    private val tvError: TextView = itemView.findViewById(R.id.tvError)
    private val tvPhoneExample: TextView = itemView.findViewById(R.id.tvPhoneExample)
    private val tiwNewPhone: TextInputWidget = itemView.findViewById(R.id.tiwNewPhone)

    private val virtualKeyboard = VirtualKeyboard(tiwNewPhone.editText)

    init {
        tiwNewPhone.setBehaviour(1)

        tvChangeCountry.setOnClickListener {
            callback.onChangeCountryClick()
        }

        bwSend.setOnClickListener {
            when {
                tiwNewPhone.text.isBlank() -> {
                    showError(
                        getString(R.string.change_phone_step_2_error_not_filled)
                    )
                }
                // A failed validation builds its message from the first rule's country code and
                // the largest maxDigits over all rules.
                !data.phoneFormatData.validate(tiwNewPhone.text) -> {
                    val maxPhoneCodeLength = data
                        .phoneFormatData.phoneRules.maxOf { it.maxDigits }

                    showError(
                        getString(
                            R.string.change_phone_step_2_error_not_valid,
                            data.phoneFormatData.phoneRules[0].countryCode,
                            maxPhoneCodeLength
                        )
                    )
                }
                else -> {
                    // The callback is told first, and the error view is cleared afterwards.
                    callback.onSendCodeClick()
                    hideError()
                }
            }
        }

        tiwNewPhone.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(widget: TextInputWidget) {
                // Fires on each edit and passes the raw text together with the country code and
                // country from the most recently bound data.
                callback.onNewPhoneChanged(widget.text, data.phoneFormatData.countryCode, data.country)
            }
        })
    }

    private fun bindCountry(data: Step2Data) {
        // Both lookups use !!, so a country missing from either dictionary throws
        // NullPointerException here.
        val drawable = CountryDictionary.countryToDrawable[data.country]!!
        val textId = CountryDictionary.countryToText[data.country]!!

        tvCountry.text = getString(R.string.change_phone_step_2_country, getString(textId))

        tiwNewPhone.setDrawableResource(drawable)
    }

    private fun getString(@StringRes res: Int, vararg args: Any?) =
        itemView.resources.getString(res, *args)

    private fun hideError() {
        tvError.visibility = View.GONE
        tiwNewPhone.setHoldErrorState(false)
    }

    private fun showError(error: String) {
        tiwNewPhone.setHoldErrorState(true)
        tvError.visibility = View.VISIBLE
        tvError.text = error
    }

    fun bind(data: Step2Data) {
        this.data = data

        itemView.postDelayed({
            virtualKeyboard.show()
        }, 40)

        // In this step a non-null error is already a String and is shown as is.
        when (data.error) {
            null -> hideError()
            else -> showError(data.error)
        }

        // For example, countryCode 7 gives the prefix "+7".
        val prefix = "+${data.phoneFormatData.countryCode}"
        tiwNewPhone.setPrefix(prefix)
        // When needClearNumber is set, the field is emptied instead of restoring newPhone. The
        // cursor then moves to the end of whatever text was set.
        tiwNewPhone.text = if (data.needClearNumber) "" else data.newPhone
        tiwNewPhone.setSelection(tiwNewPhone.text.length)

        if (data.phoneFormatData.phoneRules.isNotEmpty()) {
            // The limit is the largest maxDigits minus the number of digits in the country code:
            // with code 7 and maxDigits 11, the field allows 10 characters. With no rules, the
            // previous limit is kept.
            tiwNewPhone.setMaxLength(
                data.phoneFormatData.phoneRules
                    .maxOf { it.maxDigits - data.phoneFormatData.countryCode.toString().length }
            )
        }

        tvPhoneExample.text = getString(R.string.change_phone_step_2_for_example, data.phoneFormatData.phoneExample)

        bindCountry(data)
    }
}
