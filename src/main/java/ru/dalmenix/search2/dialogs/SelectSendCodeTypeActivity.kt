/*
 * Shows the code-delivery methods passed in by the caller and lets the user pick one. It returns
 * the chosen method's name as the activity result. onCreate binds views by hand, parses the method
 * names from the intent and hands them to MethodsAdapter. The adapter keeps the selected row and
 * redraws the list on each tap. It reports the choice through a callback that stores it and
 * enables the request button. That button finishes with RESULT_OK and the name under
 * SELECTED_METHOD_EXTRA; back finishes without setting a result.
 */
package ru.dalmenix.search2.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.SystemBarsActivity

import androidx.viewbinding.ViewBindings

import databinding.ActivitySelectSendCodeTypeBinding
import databinding.ItemSelectSendCodeTypeBinding

import mint.dating.R

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.widgets.RadioWidget

class SelectSendCodeTypeActivity : SystemBarsActivity() {
    /**
     * Null until a row is tapped, and the request button stays disabled until then.
     */
    private var regMethod: RegMethod? = null
    private lateinit var binding: ActivitySelectSendCodeTypeBinding
    private lateinit var methodsAdapter: MethodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because it becomes the content view; the root must be a
        // LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_select_send_code_type, null, false)
        // Id of the view that was not found, used in the error message
        var missingId = R.id.backButtonView
        // Views are looked up in turn, and missingId is moved forward before each lookup, so the
        // exception names the first one not found.
        val backButtonView = ViewBindings.findChildViewById<View>(view, R.id.backButtonView) as ImageView?
        if (backButtonView != null) {
            missingId = R.id.methodsRecyclerView
            val methodsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.methodsRecyclerView) as RecyclerView?
            if (methodsRecyclerView != null) {
                missingId = R.id.requestButtonView
                val requestButtonView = ViewBindings.findChildViewById<View>(view, R.id.requestButtonView) as PrimaryButtonL?
                if (requestButtonView != null) {
                    missingId = R.id.titleTextView
                    // The title is only checked for presence and is not passed to the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.titleTextView) as TextView?) != null) {
                        val root = view as LinearLayout
                        binding = ActivitySelectSendCodeTypeBinding(root, backButtonView, methodsRecyclerView, requestButtonView)
                        setContentView(root)
                        binding.requestButtonView.isEnabled = false
                        binding.requestButtonView.setOnClickListener {
                            setResult(RESULT_OK, Intent().putExtra("SELECTED_METHOD_EXTRA", regMethod?.name))
                            finish()
                        }
                        binding.backButtonView.setOnClickListener { finish() }
                        // Names that are not RegMethod constants are dropped, so ["Sms", "Fax"]
                        // gives [Sms]; a missing extra gives an empty list.
                        val availableMethodsNames = intent.getStringArrayExtra("AVAILABLE_METHODS_EXTRA")
                        val availableMethods = availableMethodsNames?.mapNotNull { item -> runCatching { RegMethod.valueOf(item) }.getOrNull() }?.toList()
                            ?: emptyList()
                        // The item callback records the choice and enables the button; the help
                        // callback does nothing here.
                        methodsAdapter = MethodsAdapter(availableMethods, { method ->
                            regMethod = method
                            binding.requestButtonView.isEnabled = true
                        }, {})
                        binding.methodsRecyclerView.layoutManager = LinearLayoutManager(this)
                        binding.methodsRecyclerView.adapter = methodsAdapter
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Single-choice adapter whose own selectedMethod drives only the radio state; the activity
     * learns the choice through onItemClick.
     */
    class MethodsAdapter(
        private val methods: List<RegMethod>,
        private val onItemClick: (RegMethod) -> Unit,
        private val onHelpClick: () -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var selectedMethod: RegMethod? = null

        inner class MethodViewHolder(val itemBinding: ItemSelectSendCodeTypeBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_send_code_type, parent, false)
            // Id of the view that was not found, used in the error message
            var missingId = R.id.helpView
            /**
             * Same chained lookup as in onCreate; the item root must be a CardView.
             */
            val helpView = ViewBindings.findChildViewById<View>(view, R.id.helpView) as ImageView?
            if (helpView != null) {
                missingId = R.id.radioView
                val radioView = ViewBindings.findChildViewById<View>(view, R.id.radioView) as RadioWidget?
                if (radioView != null) {
                    return MethodViewHolder(ItemSelectSendCodeTypeBinding(view as CardView, helpView, radioView))
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast assumes this adapter only ever creates MethodViewHolder.
            val methodHolder = holder as MethodViewHolder
            val method = methods[position]
            val typeSelected = method == selectedMethod
            val binding = methodHolder.itemBinding
            val radioView = binding.radioView
            val methodView = binding.root
            val helpView = binding.helpView
            val context = methodView.context
            // The when is exhaustive over RegMethod, so a new constant needs its own string branch
            // here.
            radioView.setText(context.getString(
                when (method) {
                    RegMethod.Sms -> R.string.restore_password_select_send_code_type_sms
                    RegMethod.Voice -> R.string.restore_password_select_send_code_type_call
                    RegMethod.Miss -> R.string.restore_password_select_send_code_type_miss
                    RegMethod.ReceiveCall -> R.string.restore_password_select_send_code_type_receive_call
                    RegMethod.Telegram -> R.string.restore_password_select_send_code_type_telegram
                    RegMethod.WhatsApp -> R.string.restore_password_select_send_code_type_whatsapp
                    RegMethod.Viber -> R.string.restore_password_select_send_code_type_viber
                }
            ))
            radioView.isChecked = typeSelected
            // Holders are reused across rows, so the help group is hidden and its listener cleared
            // for every method other than Voice.
            val isHelpViewVisible = method == RegMethod.Voice
            // The group holds the help button and its word.
            (helpView.parent as View).visibility = if (isHelpViewVisible) View.VISIBLE else View.GONE
            if (isHelpViewVisible) helpView.setOnClickListener {
                onHelpClick()
            } else helpView.setOnClickListener(null)
            methodView.setOnClickListener {
                selectedMethod = method
                // Rebinds every row so the previously checked radio is unchecked.
                notifyDataSetChanged()
                onItemClick(method)
            }
            // itemView is the same root as methodView, so checking the radio runs the row's click
            // listener above.
            radioView.setOnCheckedListener {
                methodHolder.itemView.performClick()
            }
        }

        override fun getItemCount(): Int {
            return methods.size
        }
    }
}
