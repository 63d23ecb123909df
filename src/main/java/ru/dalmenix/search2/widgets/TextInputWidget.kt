/*
 * A form text field that inflates its own layout, wraps an autocomplete edit text and exposes its
 * text, hint, suggestions, password mode, prefix, side label and icon as properties whose setters
 * push each value straight into the child views. Construction inflates the layout, checks that the
 * required views exist, builds the binding, attaches the listeners and then applies the XML
 * attributes through those same setters. The same properties are written to a Bundle on save and
 * read back on restore. The setters for behaviour and passwordState share control of the edit
 * text's input type, so the order in which they are set matters.
 */
package ru.dalmenix.search2.widgets

import account.KeyboardHelper
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.autocomplete.SuggestionAdapter
import app.binding.TextInputBinding
import app.links.Transliterator
import app.listeners2.FocusedDrawableRunnable
import app.listeners2.PasswordToggleClickListener
import app.listeners2.SearchEditorActionListener
import app.listeners2.TextFocusListener
import app.listeners2.TouchDisallowIntercept
import app.listeners2.WidgetClickDispatcher
import mint.dating.R
import ru.dalmenix.structures.IdNameData

class TextInputWidget(
    context: Context,
    attrs: AttributeSet
) : FrameWidget(context, attrs) {
    companion object {
        // Input type used for each behaviour value
        private val inputTypeMap = mapOf(
            Pair(3, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE),
            Pair(4, InputType.TYPE_CLASS_TEXT),
            Pair(1, InputType.TYPE_CLASS_NUMBER),
            Pair(2, InputType.TYPE_CLASS_PHONE),
            Pair(0, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        )

    }

    private val adapter = SuggestionAdapter()
    var focusChangeListener: OnFocusChangeListener? = null
    var editListener: OnEditListener = EmptyTextInputListener()
    internal val binding: TextInputBinding
    private val halvePadding: Boolean

    var resetErrorStateOnFocus: Boolean = false
    var resetErrorStateOnEdit: Boolean = false

    /**
     * Replaces the editListener property, which starts as an EmptyTextInputListener so it is never
     * null.
     */
    fun setOnEditListener(l: OnEditListener) {
        editListener = l
    }

    /**
     * Not called by the constructor. Adds scrolling, selection and a visible cursor to the inner
     * field and wraps touch handling in TouchDisallowIntercept.
     */
    fun setupEditText() {
        binding.editText?.movementMethod = ScrollingMovementMethod()
        binding.editText?.isVerticalScrollBarEnabled = true
        binding.editText?.setTextIsSelectable(true)
        binding.editText?.isCursorVisible = true
        binding.editText?.setOnTouchListener(TouchDisallowIntercept(KeyboardHelper(binding.editText)))
    }

    /**
     * Expects the Bundle built by onSaveInstanceState and casts to it directly. passwordState is
     * restored before behaviour: the behaviour setter skips the input type while a password mode
     * is active, so a restored password type is not overwritten.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        text = bundle.getString("text") ?: ""
        setError(bundle.getString("error") ?: "")
        passwordState = bundle.getInt("passwordState", 0)
        behaviour = bundle.getInt("behaviour", 3)
        drawableResource = bundle.getInt("drawableResource", R.drawable.ic_error)
        // Each entry is "id|name". For example, "7|Moscow" becomes IdNameData(7, "Moscow"). An
        // entry is dropped if its id is not an integer or it has no second part.
        items = bundle.getStringArrayList("items")?.mapNotNull { serialization ->
            serialization.split("|").getOrNull(0)?.let { stringId ->
                stringId.toIntOrNull()
            }.let { id ->
                Pair(id, serialization.split("|").getOrNull(1))
            }.let { pair ->
                if (pair.first != null && pair.second != null) IdNameData(pair.first!!, pair.second!!) else null
            }
        } ?: emptyList()
        resetErrorStateOnFocus = bundle.getBoolean("resetErrorStateOnFocus", false)
        setHoldErrorState(bundle.getBoolean("holdErrorState", false))
        // maxLength is restored before textSize, and both go through their setters. textSize is
        // saved and restored in pixels.
        maxLength = bundle.getInt("maxLength", Integer.MAX_VALUE)
        textSize = bundle.getFloat("textSize", 0f)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE", superState)
        bundle.putString("text", text)
        bundle.putString("error", getError())
        bundle.putInt("passwordState", passwordState)
        bundle.putInt("behaviour", behaviour)
        bundle.putInt("drawableResource", drawableResource)
        // Serialises suggestions in the "id|name" form that onRestoreInstanceState parses.
        bundle.putStringArrayList("items", ArrayList(items.map { "${it.id}|${it.name}" }))
        bundle.putBoolean("resetErrorStateOnFocus", resetErrorStateOnFocus)
        bundle.putBoolean("holdErrorState", getHoldErrorState())
        bundle.putInt("maxLength", maxLength)
        bundle.putFloat("textSize", textSize)
        return bundle
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Each time the widget becomes visible, it posts a FocusedDrawableRunnable for this widget
        // to run after 200 ms.
        if (visibility == View.VISIBLE) postDelayed(FocusedDrawableRunnable(this), 200L)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.editText?.isEnabled = enabled
    }

    /**
     * Also gives the listener to the inner field and makes that field non-clickable and
     * non-focusable, so a tap does not start typing. Nothing here turns focusability back on.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        binding.editText?.setOnClickListener(l)
        binding.editText?.isClickable = false
        binding.editText?.isFocusable = false
        binding.editText?.isFocusableInTouchMode = false
    }

    /**
     * Does not call super; the listener is only stored in focusChangeListener.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        focusChangeListener = l
    }

    /**
     * Sets imeOptions to DONE. The extractUi setter also assigns imeOptions, so whichever of the
     * two is called last decides the value.
     */
    fun setOnDoneListener(func: () -> Unit) {
        binding.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.editText?.setOnEditorActionListener(SearchEditorActionListener(func))
    }

    /**
     * Reads from and writes to the adapter, so the list is shared with the dropdown.
     */
    var items: List<IdNameData>
        get() = adapter.items
        set(value) {
            // Both the filtered list and the full list are replaced, then the dropdown is told to
            // refresh.
            adapter.items = value
            adapter.allItems = value
            adapter.notifyDataSetChanged()
            val transliterated = Transliterator(text).transliterate()
            // The current text is passed through Transliterator first. If any suggestion name
            // matches the result, ignoring case, the dropdown is closed.
            if (items.any {
                    it.name.equals(transliterated, true)
                }) binding.editText?.dismissDropDown()
        }

    /**
     * The getter returns the id of the first item whose name equals the text, ignoring case, or 0
     * if none matches. The setter writes that item's name, or clears the text when the adapter is
     * empty or the id is not found.
     */
    var selectedId: Int
        get() = items.find { text.equals(it.name, true) }?.id ?: 0
        set(value) {
            text = if (!adapter.isEmpty) items.find { it.id == value }?.name ?: "" else ""
        }

    var maxLength: Int = Integer.MAX_VALUE
        set(value) {
            field = value
            // Replaces the whole filter array with a single length filter.
            binding.editText?.filters = arrayOf(InputFilter.LengthFilter(field))
        }


    var maxLines: Int = Integer.MAX_VALUE
        set(value) {
            field = value
            binding.editText?.maxLines = value
        }

    var minLines: Int = 0
        set(value) {
            field = value
            binding.editText?.minLines = value
        }

    var textGravity: Int = 0
        set(value) {
            field = value
            binding.editText?.gravity = value
        }

    /**
     * The default of 3 maps to multi-line text in inputTypeMap.
     */
    var behaviour: Int = 3
        get() = field
        set(value) {
            // While a password mode is on, only the field is stored. The passwordState setter
            // applies the matching input type once the mode returns to 0.
            if (passwordState == 0) {
                binding.editText?.inputType =
                    inputTypeMap[value] ?: InputType.TYPE_CLASS_TEXT
            }
            field = value
        }

    var passwordState: Int = 0
        set(value) {
            // 0 hides the toggle icon and restores the input type for behaviour. 1 shows the "off"
            // icon with masked password input. 2 shows the "on" icon with visible password input.
            // Any other value changes no view but is still stored.
            when (value) {
                0 -> {
                    binding.passwordImageView?.visibility = View.GONE
                    binding.editText?.inputType = inputTypeMap[behaviour]
                        ?: InputType.TYPE_CLASS_TEXT
                }
                1 -> {
                    binding.passwordImageView?.visibility = View.VISIBLE
                    binding.passwordImageView?.setImageResource(R.drawable.widget_password_input_off)
                    binding.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                2 -> {
                    binding.passwordImageView?.visibility = View.VISIBLE
                    binding.passwordImageView?.setImageResource(R.drawable.widget_password_input_on)
                    binding.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }
            field = value
        }

    /**
     * Backed only by the edit text, with no field of its own. Setting it fires the text watcher
     * attached in init.
     */
    var text: String
        get() = binding.editText?.text?.toString() ?: ""
        set(value) {
            binding.editText?.setText(value)
        }

    var hint: String
        get() = binding.editText?.hint?.toString() ?: ""
        set(value) {
            binding.editText?.hint = value
        }

    var parameter: String
        get() = binding.parameterTextView?.text?.toString() ?: ""
        set(value) {
            // The label is hidden whenever the value is empty and shown otherwise.
            binding.parameterTextView?.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            binding.parameterTextView?.text = value
        }

    /**
     * Setting this to false only records the flag. Setting it to true shows the remaining
     * character count once, in the setter. For example, with maxLength 50 and text "hello" it
     * shows "45".
     */
    var charactersAsParameter: Boolean = false
        set(value) {
            field = value
            if (!value) return
            parameter = (maxLength - text.length).toString()
            // Converts 2 dp to whole pixels for the right padding beside the label.
            val paddingParam = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt()
            binding.editText?.setPadding(
                binding.editText?.paddingLeft ?: 0,
                binding.editText?.paddingTop ?: 0,
                paddingParam,
                binding.editText?.paddingBottom ?: 0
            )

            // The right padding is halved again, for example from 4 px to 2 px.
            if (halvePadding) {
                binding.editText?.setPadding(
                    binding.editText?.paddingLeft ?: 0,
                    binding.editText?.paddingTop ?: 0,
                    (binding.editText?.paddingRight ?: 0) / 2,
                    binding.editText?.paddingBottom ?: 0
                )
            }
        }

    /**
     * Every call resets the edit text padding: 10 dp top and bottom and 16 dp on the right. The
     * left side gets 16 dp with no prefix, or 0 so the text sits against the prefix view.
     */
    var prefix: String
        get() = binding.prefixView?.text?.toString() ?: ""
        set(value) {
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
            val paddingPrefix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            if (value.isEmpty()) {
                binding.editText?.setPadding(paddingPrefix, padding, paddingPrefix, padding)
            } else {
                binding.editText?.setPadding(0, padding, paddingPrefix, padding)
            }
            // Left and right padding are halved using integer division, for example 42 px becomes
            // 21 px.
            if (halvePadding) {
                binding.editText?.setPadding(
                    (binding.editText?.paddingLeft ?: 0) / 2,
                    binding.editText?.paddingTop ?: 0,
                    (binding.editText?.paddingRight ?: 0) / 2,
                    binding.editText?.paddingBottom ?: 0
                )
            }
            if (value.isEmpty()) {
                binding.prefixView?.visibility = View.GONE
            } else {
                binding.prefixView?.visibility = View.VISIBLE
            }
            binding.prefixView?.text = value
        }

    fun setSelection(index: Int) {
        binding.editText?.setSelection(index)
    }

    /**
     * The getter returns pixels and the setter takes pixels, so saving and restoring round-trips
     * the same value.
     */
    var textSize: Float
        get() = binding.editText?.textSize ?: 0f
        set(value) {
            binding.editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * 0 means no icon: the image view is hidden and its drawable cleared.
     */
    var drawableResource: Int = 0
        set(value) {
            field = value
            val drawable = if (value != 0) context.getDrawable(value) else null
            binding.imageView?.visibility = if (drawable == null) View.GONE else View.VISIBLE
            binding.imageView?.setImageDrawable(drawable)
        }

    var extractUi: Boolean = false
        set(value) {
            field = value
            // true uses IME_NULL. false sets IME_FLAG_NO_EXTRACT_UI, which asks the keyboard not
            // to open a full-screen editor.
            if (value) {
                binding.editText?.imeOptions = EditorInfo.IME_NULL
            } else {
                binding.editText?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            }
        }

    val editText: EditText
        get() = binding.editText

    init {
        // Inflates the layout into this frame. The child views below must come from that layout.
        LayoutInflater.from(context).inflate(R.layout.widget_text_input, this)
        val viewAutoCompleteTextView = findViewById<AutoCompleteTextView?>(R.id.editText)
        // Each required child view is looked up, and its absence throws with the resource name of
        // the missing id.
        if (viewAutoCompleteTextView == null) throw NullPointerException("Missing required view with ID: ".plus(
            resources.getResourceName(R.id.editText)
        ))
        val viewImageView = findViewById<ImageView?>(R.id.imageView)
        if (viewImageView == null) throw NullPointerException("Missing required view with ID: ".plus(
            resources.getResourceName(R.id.imageView)
        ))
        val viewTextView = findViewById<TextView?>(R.id.parameterTextView)
        if (viewTextView == null) throw NullPointerException("Missing required view with ID: ".plus(
            resources.getResourceName(R.id.parameterTextView)
        ))
        val viewPasswordImageView = findViewById<ImageView?>(R.id.passwordImageView)
        if (viewPasswordImageView == null) throw NullPointerException("Missing required view with ID: ".plus(
            resources.getResourceName(R.id.passwordImageView)
        ))
        val viewPrefixView = findViewById<TextView?>(R.id.prefixView)
        if (viewPrefixView == null) throw NullPointerException("Missing required view with ID: ".plus(
            resources.getResourceName(R.id.prefixView)
        ))
        binding = TextInputBinding(this, viewAutoCompleteTextView, viewImageView, viewTextView, viewPasswordImageView, viewPrefixView)
        // The adapter is created before init runs, so suggestions set later flow through it.
        viewAutoCompleteTextView.setAdapter(adapter)
        // The focus, click, text-change and password-toggle listeners all receive this widget. The
        // 0 passed to two of them is kept as it stands.
        binding.editText?.onFocusChangeListener = TextFocusListener(this, 0)
        binding.editText?.setOnClickListener(WidgetClickDispatcher(this, 0))
        binding.editText?.addTextChangedListener(TextInputWatcher(this))
        binding.passwordImageView?.setOnClickListener(PasswordToggleClickListener(this))
        // Attributes are applied through the property setters, so they get the same side effects
        // as runtime calls.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputWidget)
        setHeadline(typedArray.getString(R.styleable.TextInputWidget_textInputWidgetHeadline) ?: "")
        setHeadlineHint(typedArray.getString(R.styleable.TextInputWidget_textInputWidgetHeadlineHint) ?: "")
        text = typedArray.getString(R.styleable.TextInputWidget_textInputWidgetText) ?: ""
        hint = typedArray.getString(R.styleable.TextInputWidget_textInputWidgetHint) ?: ""
        setOutlineHint(typedArray.getString(R.styleable.TextInputWidget_textInputWidgetOutlineHint) ?: "")
        parameter = typedArray.getString(R.styleable.TextInputWidget_textInputWidgetParameter) ?: ""
        prefix = typedArray.getString(R.styleable.TextInputWidget_textInputWidgetPrefix) ?: ""
        setError(typedArray.getString(R.styleable.TextInputWidget_textInputWidgetError) ?: "")
        // passwordState is set before behaviour, matching the order used in
        // onRestoreInstanceState.
        passwordState = typedArray.getInt(R.styleable.TextInputWidget_textInputWidgetPasswordState, 0)
        behaviour = typedArray.getInt(R.styleable.TextInputWidget_textInputWidgetInputBehaviour, 3)
        resetErrorStateOnFocus = typedArray.getBoolean(R.styleable.TextInputWidget_textInputWidgetResetErrorStateOnFocus, false)
        resetErrorStateOnEdit = typedArray.getBoolean(R.styleable.TextInputWidget_textInputWidgetResetErrorStateOnEdit, false)
        setHoldErrorState(typedArray.getBoolean(R.styleable.TextInputWidget_textInputWidgetHoldErrorState, false))
        // Assigning maxLength installs the length filter even when the attribute is absent and the
        // value is Integer.MAX_VALUE.
        maxLength = typedArray.getInt(R.styleable.TextInputWidget_textInputWidgetMaxLength, Integer.MAX_VALUE)
        drawableResource = typedArray.getResourceId(R.styleable.TextInputWidget_textInputWidgetDrawable, 0)

        // The styleable is read here by the raw index 15.
        halvePadding = typedArray.getBoolean(15, false)
        if (halvePadding) {
            // The constructor halves the current left and right padding one more time.
            binding.editText?.setPadding(
                (binding.editText?.paddingLeft ?: 0) / 2,
                binding.editText?.paddingTop ?: 0,
                (binding.editText?.paddingRight ?: 0) / 2,
                binding.editText?.paddingBottom ?: 0
            )
        }

        // Recycled only after every attribute has been read; reading from the array after this
        // call is not allowed.
        typedArray.recycle()
    }

    /**
     * The type of editListener, receiving the edited value as a String.
     */
    interface OnEditListener {
        fun onEdit(value: String)
    }
}
