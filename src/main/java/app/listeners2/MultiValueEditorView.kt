package app.listeners2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.widgets.MultiValueWidget

class MultiValueEditorView(context: Context, ats: AttributeSet?, defStyle: Int) : FrameLayout(context, ats, defStyle) {

    private var widget: MultiValueWidget? = null
    /**
     * Must be set before a widget is attached, or refreshVisibility throws.
     */
    lateinit var items: List<IdNameData>
    /**
     * Zero or less means no limit beyond the number of possible items.
     */
    var maxItems = 0

    /**
     * Обновляем видимость View в зависимости отс состояния виджета
     */
    fun refreshVisibility() {
        // Does nothing until a widget has been attached.
        widget?.also { widget ->
            // Количество элементов в списке значений
            val itemsCount = widget.getItems().size
            // Общее количество возможных значений
            val possibleItemsCount = items.size

            // Скрываем виджет, если в нем уже набраны все возможные значения
            visibility = if (itemsCount == possibleItemsCount) View.GONE else View.VISIBLE

            if(maxItems > 0 && visibility == View.VISIBLE) {
                // With maxItems 3, a third item hides the editor.
                visibility = if(widget.getItems().size >= maxItems) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Подключаем для редактирования значений в [widget]
     */
    fun setupWithMultiValueWidget(widget: MultiValueWidget) {
        // Изменилось количество значений в списке
        fun onChangeItems(widget: MultiValueWidget, count: Int) {
            refreshVisibility()
        }

        // Stored first, since refreshVisibility reads this field.
        this.widget = widget
        widget.apply {
            setEditorView(this@MultiValueEditorView)
            // Kind 0 makes the handler call refreshVisibility on this view.
            setOnAddItemListener(ItemChangeHandler(0, this@MultiValueEditorView))
            setOnRemoveItemListener(::onChangeItems)
        }

        // Обновляем видимость в зависимости от состояния виджета
        refreshVisibility()
    }
}
