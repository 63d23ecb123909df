/*
 * Reads float attributes of a vector resource and folds each TypedArray's changing-configuration
 * flags into one bitmask. The parser is kept as an XmlPullParser so that attribute presence can be
 * checked against the XML, and a fresh VectorState gets a 64-float data buffer.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import b5.AttributeUtil
import cg.VectorState
import org.xmlpull.v1.XmlPullParser

class AndroidVectorParser(
    xmlResourceParser: XmlResourceParser
) {
    val xmlParser: XmlPullParser = xmlResourceParser
    var config: Int
    val state: VectorState

    init {
        /*
         * Changing configurations collected from the read attributes.
         */
        config = 0

        state = VectorState()
        state.data = FloatArray(64)
    }

    fun addChangingConfigurations(config: Int) {
        // Flags accumulate by bitwise OR: from 0, adding 0x1 then 0x4 gives 0x5, and repeated
        // flags change nothing.
        this.config = this.config or config
    }

    fun readFloat(
        attrs: TypedArray,
        attribute: String,
        index: Int,
        default: Float
    ): Float {
        // The array is read only when the XML names the attribute; its flags are merged either
        // way.
        return (if (AttributeUtil.hasAttribute(xmlParser, attribute)) attrs.getFloat(index, default)
        else default)
            .also { addChangingConfigurations(attrs.changingConfigurations) }
    }

    /**
     * Compares only xmlParser and config; state is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
