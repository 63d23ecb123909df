/*
 * Shows a country flag image in a square frame whose side comes from one of two dimension
 * resources. Country and size are read from layout attributes at construction and are then changed
 * through setCountry and setSize. Each setter updates both the field and the inflated views. Both
 * values are saved into a Bundle, the country by enum name and the size as an integer, so they
 * survive view recreation.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetFlagBinding
import ru.dalmenix.search2.data.enums.Country

class FlagWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Binds the first child, which is the root inflated in init, so the first access must come
     * after that inflate.
     */
    private val binding: WidgetFlagBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetFlagBinding.bind(getChildAt(0)) }

    internal var country: Country = Country.Unknown

    private var size: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_flag, this)

        // Reads the first and second styleable entries by raw index. The country value is treated
        // as an ordinal, so 0 maps to Country.values()[0] and an out-of-range number falls back to
        // Unknown.
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.FlagWidget)
        setCountry(
            attributeSet.getInt(
                0,
                0
            ).let { Country.values().getOrNull(it) } ?: Country.Unknown
        )
        setSize(
            attributeSet.getInt(
                1,
                0
            )
        )
        attributeSet.recycle()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = (state as Bundle)
        var parcel: Parcelable? = bundle.getParcelable("SUPER_STATE")
        super.onRestoreInstanceState(parcel)
        setSize(bundle.getInt("size", 0))
        setCountry(
            value = try {
                Country.valueOf(bundle.getString("country") ?: Country.Unknown.name)
            } catch (e: Exception) {
                Country.Unknown
            }
        )
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE", parcelable)
        bundle.putInt("size", size)
        bundle.putString("country", this.country.name)
        return bundle
    }

    fun setCountry(value: Country) {
        this.country = value
        // A country with no entry in flagResIds shows the ic_error drawable.
        binding.image.setImageResource(CountryData.flagResIds[value] ?: R.drawable.ic_error)
    }

    fun setSize(value: Int) {
        this.size = value
        // Size 0 picks the small dimension; every other value, including 1 or a negative, picks
        // the medium one. Width and height get the same pixel value, so the frame stays square.
        val widgetDimen = if (value == 0) {
            resources.getDimensionPixelSize(R.dimen.taborWidgetFlagSm)
        } else {
            resources.getDimensionPixelSize(R.dimen.taborWidgetFlagMd)
        }
        binding.layout.layoutParams.width = widgetDimen
        binding.layout.layoutParams.height = widgetDimen
        binding.layout.requestLayout()
    }

    fun getCountry(): Country = this.country

    fun getSize(): Int = this.size

}
