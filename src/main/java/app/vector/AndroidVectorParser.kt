/*
 * Reads attributes of an XML vector resource and records which configuration changes they depend
 * on. Each read delegates to VectorAttributeReader with the held pull parser, then ORs the
 * TypedArray's changingConfigurations into config, which starts at 0, so after parsing config
 * holds the union of all flags seen. Reads made outside this class add nothing. Because config is
 * a var in a data class, equals and hashCode change as flags accumulate.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import app.dispatch.ColorVector
import app.dispatch.VectorAttributeReader
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {

    /**
     * Flags are merged only after the read returns, so a read that throws leaves config unchanged.
     */
    fun readComplexAttribute(
        array: TypedArray,
        theme: Resources.Theme?,
        name: String,
        index: Int,
    ): ColorVector {
        val value = VectorAttributeReader.readComplex(array, xmlParser, theme, name, index)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }


    /**
     * Returns defaultValue per VectorAttributeReader when the attribute is absent, and still
     * merges the array's flags.
     */
    fun readInt(array: TypedArray, name: String, index: Int, defaultValue: Int): Int {
        val value = VectorAttributeReader.readInt(array, xmlParser, name, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    /**
     * Same flow as readInt, for floats.
     */
    fun readFloat(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val value = VectorAttributeReader.readFloat(array, xmlParser, name, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    /**
     * TypedArray.getString can return null, so the result type is String?.
     */
    fun readString(array: TypedArray, index: Int) =
        array.getString(index).also {
            addChangingConfigurations(array.changingConfigurations)
        }

    /**
     * Merges the new array's flags at once, before any value is read from it.
     */
    fun obtainAttributes2(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
        val a: TypedArray = VectorAttributeReader.obtain(res, theme, set, attrs)
        addChangingConfigurations(a.changingConfigurations)
        return a
    }

    /**
     * Merges the given configuration flags into the accumulated config flags.
     */
    fun addChangingConfigurations(other: Int) {
        // Bitwise OR is idempotent: config 0x4 with other 0x80 gives 0x84, and adding 0x80 again
        // leaves 0x84.
        config = config or other
    }

}
