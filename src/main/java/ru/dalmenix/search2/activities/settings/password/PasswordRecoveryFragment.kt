package ru.dalmenix.search2.activities.settings.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webrtc.BooleanAdapter
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.R
import ru.dalmenix.search.activities.settings.SettingsFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserSecuritiesCommand
import ru.dalmenix.search2.commands.PutUserSecuritiesCommand
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.securities.SecurityAnswer
import ru.dalmenix.structures.securities.UserSecurities

/**
 * Password recovery settings: switches for recovery by phone, by e-mail and by the security
 * question, and a row that opens the choice of the question and its answer. Every change sends the
 * whole set, then the screen reloads what the server holds, so a failed save puts the switches
 * back.
 */
class PasswordRecoveryFragment : SettingsFragment() {
    private val transitionManager: TransitionManager = ServiceLocator.getService(TransitionManager::class.java)

    private lateinit var adapter: BooleanAdapter
    private lateinit var phoneItem: BooleanAdapter.BooleanItem
    private lateinit var emailItem: BooleanAdapter.BooleanItem
    private lateinit var questionItem: BooleanAdapter.BooleanItem
    private lateinit var questionView: TextView
    private var securities: UserSecurities? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_password_recovery, container, false)
        adapter = BooleanAdapter()
        phoneItem = adapter.addItem(getString(R.string.password_recovery_by_phone))
        emailItem = adapter.addItem(getString(R.string.password_recovery_by_email))
        questionItem = adapter.addItem(getString(R.string.password_recovery_by_question))
        val settingsList = rootView.findViewById<RecyclerView>(R.id.settings_list)
        settingsList.layoutManager = LinearLayoutManager(context)
        settingsList.adapter = adapter
        questionView = rootView.findViewById(R.id.security_question_view)
        questionView.setOnClickListener { openQuestion() }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onPause() {
        super.onPause()
        adapter.setListener(null)
    }

    private fun load() {
        val command = GetUserSecuritiesCommand()
        requestCommand(command, true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                securities = command.data
                // The reply can come after the view is gone.
                if (view != null) show(command.data)
            }

            override fun onFailure(error: TaborError) {
                transitionManager.openTaborError(this@PasswordRecoveryFragment, error)
            }
        })
    }

    /**
     * The listener is attached only after the switches are set, so loading sends nothing back.
     */
    private fun show(data: UserSecurities) {
        adapter.setListener(null)
        phoneItem.setChecked(data.recoveryByPhone)
        emailItem.setChecked(data.recoveryByEmail)
        questionItem.setChecked(data.recoveryBySecurityQuestion)
        // The row names the owner's question; with none chosen yet it asks to choose one.
        questionView.text = ownQuestion(data)?.text ?: getString(R.string.security_question_question_hint)
        adapter.setListener { item, checked ->
            if (checked && item === emailItem && !data.emailPresent) {
                // Recovery by e-mail needs an e-mail on file: the switch goes back and the e-mail
                // settings open.
                item.setChecked(false)
                transitionManager.openSettingsEmail(requireActivity())
            } else if (checked && item === questionItem && ownQuestion(data) == null) {
                // Recovery by the question needs a chosen question: the switch goes back and the
                // choice opens; saving the choice turns the switch on.
                item.setChecked(false)
                openQuestion()
            } else {
                save(null)
            }
        }
    }

    /** The wording of the owner's question in the list, or null when none is chosen. */
    private fun ownQuestion(data: UserSecurities): SecurityAnswer? =
        data.questions.firstOrNull { it.questionId == data.userQuestion.questionId }

    private fun openQuestion() {
        val data = securities ?: return
        val questions = data.questions.map { IdNameData(it.questionId, it.text) }
        val answer = if (ownQuestion(data) != null) data.userQuestion else null
        transitionManager.openSecurityQuestion(this, questions, answer, SECURITY_QUESTION_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SECURITY_QUESTION_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            save(SecurityAnswer(data.getIntExtra("EXTRA_QUESTION_ID", -1), data.getStringExtra("EXTRA_ANSWER").orEmpty()))
        }
    }

    /** A given [answer] is saved with recovery by the question turned on. */
    private fun save(answer: SecurityAnswer?) {
        val command = PutUserSecuritiesCommand(phoneItem.checked, emailItem.checked, questionItem.checked || answer != null, answer)
        requestCommand(command, true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                load()
            }

            override fun onFailure(error: TaborError) {
                transitionManager.openTaborError(this@PasswordRecoveryFragment, error)
                load()
            }
        })
    }

    companion object {
        private const val SECURITY_QUESTION_REQUEST = 1
    }
}
