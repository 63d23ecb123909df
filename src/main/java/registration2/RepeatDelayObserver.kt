/*
 * Writes the remaining repeat delay into delayView, using a separate format string when the
 * registration method is Miss.
 */
package registration2

import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.data.enums.RegMethod

class RepeatDelayObserver(
    private val fragment: RegistrationCodeFragment2
) : Observer<Long?> {

    override fun onChanged(value: Long?) {
        // A null delay is formatted as 0: null shows the format with "0", and 30 shows it with
        // "30".
        if(fragment.viewModel.regMethod.value == RegMethod.Miss){
            fragment.binding.delayView.text = fragment.getString(R.string.fragment_registration_2_code_miss_repeat_delay_fmt)
                .format(value?.toString() ?: 0.toString())
            // Returns so that the general format does not overwrite the Miss text.
            return
        }
        fragment.binding.delayView.text = fragment.getString(R.string.fragment_registration_2_code_repeat_delay_fmt)
            .format(value?.toString() ?: 0.toString())
    }

}
