/*
 * Collects a mobile billing complaint through a form (phone number, request day and month, hour
 * and minute, answer SMS text, a yes/no choice, payment amount and problem description), checks it
 * and hands it to a view model for sending. onViewCreated fills the pickers, sets up the
 * multi-line inputs, wires the send button and observes the view model's sending state, success
 * and error events. It then installs listeners that drop a field's error once the user edits it.
 * Pressing send runs validateFields, which marks every bad field in one pass, and only if all
 * checks pass does sendComplaint read the fields and build MobileComplaintData using the current
 * year.
 */
package ru.dalmenix.search2.activities.billing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBillingMobileComplaintBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.common.MobileComplaintData
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.TextInputWidget

class BillingMobileComplaintFragment : ApplicationFragment() {
    private val viewModel by viewModels<BillingMobileComplaintViewModel>()
    private val transition by ServiceDelegate(TransitionManager::class.java)
    /**
     * Assigned in onCreateView and used from onViewCreated onward, so touching it before the view
     * exists throws.
     */
    private lateinit var binding: FragmentBillingMobileComplaintBinding

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val textView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        textView.setText(R.string.billing_mobile_complaint_mobile_title)
        return ToolBarConfig(textView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentBillingMobileComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Заполнение дней
        binding.dayView.setItems((1..31).map { day -> IdNameData(day, day.toString()) })
        //Заполнение месяцев
        val monthNames = resources.getStringArray(R.array.month_names)
        // Month ids are index + 1, so the first name gets 1, matching the 1-based months Joda's
        // LocalDate and DateTime take later. Day ids equal the day numbers 1 to 31, and yes/no ids
        // start at 0.
        binding.monthView.setItems(monthNames.mapIndexed { index, name ->
            IdNameData(index + 1, name)
        })
        //Заполнение да/нет
        binding.moneyOutView.setItems(
            resources.getStringArray(R.array.yes_no_2).mapIndexed { index, name ->
                IdNameData(index, name)
            }
        )
        //Максимальное количество строк в \"Сообщение с ответом\"
        binding.smsAnswerView.setTextGravity(Gravity.TOP)
        // Equal min and max line counts keep the SMS answer box at a fixed height of two lines.
        binding.smsAnswerView.setMinLines(2)
        binding.smsAnswerView.setMaxLines(2)
        binding.smsAnswerView.setExtractUi(true)
        //Максимальное количество строк в \"Описание проблемы\"
        binding.problemView.setTextGravity(Gravity.TOP)
        // The problem description box is fixed at four lines the same way.
        binding.problemView.setMinLines(4)
        binding.problemView.setMaxLines(4)
        binding.problemView.setExtractUi(true)
        //Слушатель по нажатию на кнопку \"Отправить\"
        binding.sendView.setOnClickListener { view1: View? -> sendComplaint() }
        //Следим за состоянием операции отправки формы
        viewModel.sendingLive.observe(viewLifecycleOwner) { isSending: Boolean? ->
            setLoadingOverlayViewVisibility(isSending == true) }
        //Обработка успешной отправки жалобы
        viewModel.sentEvent.observe(viewLifecycleOwner) {
            // Success only opens a notification with the success text; the form fields are left as
            // they are.
            transition.openMessageNotify(
                this@BillingMobileComplaintFragment,
                getString(R.string.billing_mobile_complaint_sent_success)
            )
        }
        //Обработка ошибки
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.openTaborError(this@BillingMobileComplaintFragment, error)
        }
        // Runs after the observers are attached, so every error-clearing listener is in place
        // before the user can interact.
        removeInvalidStateWhenEdit()
    }

    /**
     * Удаляем ошибки в тот момент, когда пользователь начинает редактировать соответствующие поля
     */
    private fun removeInvalidStateWhenEdit() {
        //Удаляем ошибку из информвица при фокусе
        binding.phoneNumberView.setResetErrorStateOnFocus(true)
        // These three fields report errors on themselves, so focusing them is enough to reset
        // their state.
        binding.smsAnswerView.setResetErrorStateOnFocus(true)
        binding.paymentAmountView.setResetErrorStateOnFocus(true)
        //Удаляем ошибки из поля \"Дата запроса\" при выборе день и месяца
        binding.dayView.setOnSelectListener {
            // Date errors are shown on requestDateView while each picker keeps its own hold flag.
            // Selecting a day replaces the shared message and releases only the day flag, so a
            // month picker flagged by validation stays marked.
            binding.requestDateView.setError("")
            binding.dayView.setHoldErrorState(false)
        }
        binding.monthView.setOnSelectListener {
            binding.requestDateView.setError("")
            binding.monthView.setHoldErrorState(false)
        }
        //Удаляем ошибки из поля \"Время запроса\" при выборе часа и минуты
        binding.hourView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                // Time works like the date: the shared requestTimeView message is replaced and
                // only the edited hour or minute field releases its flag.
                binding.requestTimeView.setError("")
                binding.hourView.setHoldErrorState(false)
            }
        })
        binding.minView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                binding.requestTimeView.setError("")
                binding.minView.setHoldErrorState(false)
            }
        })
        //Удаляем ошибки из поля \"Деньги в эту минуту возвращались\" когда пользователь выбрал вариант
        binding.moneyOutView.setOnSelectListener {
            // The yes/no picker shows its error on itself, so it is replaced directly on any
            // selection.
            binding.moneyOutView.setError("")
        }
        binding.problemView.setResetErrorStateOnFocus(true)
    }

    private fun sendComplaint() {
        //Выполняем валидацию данных, отправляем только после успешной валидации
        if(!validateFields()) return
        //Данные из полей
        val day = binding.dayView.selectedId
        val month = binding.monthView.selectedId
        val year = LocalDate.now().year
        // These toInt calls rely on validateFields having already parsed hour, minute and amount,
        // and the year is read again here rather than reused from validation. moneyOut below
        // becomes true only when id 0, the first yes/no entry, is selected.
        val hour = binding.hourView.text.toInt()
        val min = binding.minView.text.toInt()
        //Составляем жалобу
        val complaintData = MobileComplaintData(
            phoneNumber = binding.phoneNumberView.text,
            requestDateTime = DateTime(year, month, day, hour, min),
            answerMessageText = binding.smsAnswerView.text,
            moneyOut = binding.moneyOutView.selectedId == 0,
            paymentAmount = binding.paymentAmountView.text.toInt(),
            problemDescription = binding.problemView.text
        )
        //Отправляем жалобу
        viewModel.sendComplaint(complaintData)
    }

    /**
     * Every check runs even after a failure, so all invalid fields get their messages at once;
     * isValid only ever moves from true to false.
     */
    private fun validateFields(): Boolean {
        var isValid = true
        //Проверка телефона
        if(binding.phoneNumberView.text.isEmpty()) {
            binding.phoneNumberView.setError(
                getString(R.string.billing_mobile_complaint_error_phone_number_is_empty))
            isValid = false
        }
        //Проверка текста ответа на СМС
        if(binding.smsAnswerView.text.isEmpty()) {
            binding.smsAnswerView.setError(
                getString(R.string.billing_mobile_complaint_error_answer_text_is_empty))
            isValid = false
        }
        //Проверка на суммы оплаты
        if(binding.paymentAmountView.text.isEmpty()) {
            binding.paymentAmountView.setError(
                getString(R.string.billing_mobile_complaint_error_amount_is_empty))
            isValid = false
        }
        // An empty amount also fails toInt, so for empty input both the empty message and the
        // invalid-amount message are set, with the invalid one set last.
        try {
            binding.paymentAmountView.text.toInt()
        } catch (exception: Exception) {
            binding.paymentAmountView.setError(
                getString(R.string.billing_mobile_complaint_error_invalid_amount))
            isValid = false
        }
        //Проверка даты запроса и времени
        val day = binding.dayView.selectedId
        val month = binding.monthView.selectedId
        val year = LocalDate.now().year
        //Проверка на выбор дня и месяца
        if(day == -1 || month == -1) {
            // An id of -1 means nothing is selected, and only the missing picker or pickers are
            // flagged, while one shared date message is shown.
            if(day == -1) {
                binding.dayView.setHoldErrorState(true)
            }
            if(month == -1) {
                binding.monthView.setHoldErrorState(true)
            }
            binding.requestDateView.setError(getString(R.string.billing_mobile_complaint_error_date_is_empty))
            isValid = false
        } else {
            try {
                // Joda rejects impossible dates for the current year. For example, day 30 with
                // month 2 throws, so both pickers are flagged, since neither alone is at fault.
                LocalDate(year, month, day)
            } catch (exception: Exception) {
                binding.requestDateView.setError(getString(R.string.billing_mobile_complaint_error_invalid_date))
                binding.dayView.setHoldErrorState(true)
                binding.monthView.setHoldErrorState(true)
                isValid = false
            }
        }
        //Проверка минут; при ошибке разбора -1, чтобы не прошла проверка диапазона
        val min: Int = try {
            binding.minView.text.toInt()
        } catch (exception: Exception) {
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.minView.setHoldErrorState(true)
            isValid = false
            -1
        }
        //Проверка на то, что в минутах подходящий диапазон
        if(min < 0 || min >= 60) {
            // A failed parse gives -1, so this range message is set after the empty-time message
            // from the catch block.
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_minute_not_in_range))
            binding.minView.setHoldErrorState(true)
            isValid = false
        }
        //Проверка часов; при ошибке разбора -1, чтобы не прошла проверка диапазона
        val hour: Int = try {
            // Hours are checked after minutes and write to the same requestTimeView. With minute
            // 75 and hour 10 the minute message is shown, but with hour 25 as well the hour
            // message is set last.
            binding.hourView.text.toInt()
        } catch (exception: Exception) {
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_time_is_empty))
            binding.hourView.setHoldErrorState(true)
            isValid = false
            -1
        }
        //Проверка на то, что в часах подходящий диапазон
        if(hour < 0 || hour >= 24) {
            binding.requestTimeView.setError(getString(R.string.billing_mobile_complaint_error_hours_is_not_in_range))
            binding.hourView.setHoldErrorState(true)
            isValid = false
        }
        //Проверка поля на деньги ушли в эту минуту
        if(binding.moneyOutView.selectedId == -1) {
            // Same -1 convention as the date pickers: nothing selected means the yes/no question
            // is unanswered.
            binding.moneyOutView.setError(getString(R.string.billing_mobile_complaint_error_money_out))
            isValid = false
        }
        //Проверка поля в описании проблемы
        if(binding.problemView.text.isEmpty()) {
            // Only emptiness is checked here; any non-empty description passes.
            binding.problemView.setError(getString(R.string.billing_mobile_complaint_error_problem_is_empty))
            isValid = false
        }
        // False if any check above failed, in which case sendComplaint returns without sending.
        return isValid
    }
}
