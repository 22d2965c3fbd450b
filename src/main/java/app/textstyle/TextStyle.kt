/*
 * Combines a SpanStyle, a ParagraphStyle and an optional PlatformTextStyle into one text style.
 * The primary constructor takes all three parts. The two-argument form builds the platform part
 * from the paragraph style. The parameter form fills both parts from a few common attributes and
 * leaves the rest null or Unspecified. merge lays another style over this one, copy rebuilds a
 * style with only the shadow changed, and Default is the style made when every parameter is left
 * at its default.
 */
package app.textstyle

import androidx.compose.ui.text.style.TextForegroundStyle
import app.density.TextUnit
import app.graphics.Color
import app.graphics.Shadow
import app.text.font.FontFamily
import app.text.font.FontStyle
import app.text.font.FontWeight
import app.text.style.ColorStyle
import app.text.style.TextAlign
import app.text.style.TextDecoration

class TextStyle constructor(
  val spanStyle: SpanStyle,
  val paragraphStyle: ParagraphStyle,
  val platformStyle: PlatformTextStyle?
) {
    /**
     * If paragraphStyle.platformStyle is null, the platform part is null; otherwise it is wrapped
     * in a new PlatformTextStyle.
     */
    constructor(
        spanStyle: SpanStyle,
        paragraphStyle: ParagraphStyle
    ) : this(spanStyle, paragraphStyle, paragraphStyle.platformStyle?.let { PlatformTextStyle(it) })

    /**
     * The arguments are passed by position. Going by copy's order, the span slots left null are
     * fontSynthesis, fontFeatureSettings, baselineShift, textGeometricTransform, localeList and
     * shadow, and the background is set to Color.Unspecified. In the paragraph style,
     * textDirection, textIndent, platformStyle, lineHeightStyle, lineBreak and hyphens are null.
     * An unspecified color becomes TextForegroundStyle.Unspecified instead of a ColorStyle.
     */
    constructor(
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified
    ) : this(
        SpanStyle(
            if (color != Color.Unspecified) ColorStyle(color) else TextForegroundStyle.Unspecified,
            fontSize,
            fontWeight,
            fontStyle,
            null,
            fontFamily,
            null,
            letterSpacing,
            null,
            null,
            null,
            Color.Unspecified,
            textDecoration,
            null
        ),
        ParagraphStyle(textAlign, null, lineHeight, null, null, null, null, null),
        null
    )

    /**
     * Each part is combined through its own merge. The result uses the two-argument constructor,
     * so its platform part comes from the merged paragraph style rather than from either input's
     * platformStyle field.
     */
    fun merge(other: TextStyle?): TextStyle {
        // The comparison uses equals, so any style equal to Default, not only the Default instance
        // itself, returns this unchanged.
        if (other == null || other == Default)
          return this

        return TextStyle(
            spanStyle = spanStyle.merge(other.spanStyle) ,
            paragraphStyle = paragraphStyle.merge(other.paragraphStyle) )
    }

    /**
     * The platform part counts toward equality, so styles with the same span and paragraph
     * settings but different platform styles differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        if (spanStyle != other.spanStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (platformStyle != other.platformStyle) return false

        return true
    }

    /**
     * A null platform style adds 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = spanStyle.hashCode()
        result = 31 * result + paragraphStyle.hashCode()
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        return result
    }

    /**
     * The color, brush and alpha values are read from the span style's foreground. The paragraph
     * fields are listed after the span fields, with platformStyle placed among them.
     */
    override fun toString(): String {
        return "TextStyle(" +
            "color=${spanStyle.color}, " +
            "brush=${spanStyle.foreground.brush}, " +
            "alpha=${spanStyle.foreground.alpha}, " +
            "fontSize=${spanStyle.fontSize}, " +
            "fontWeight=${spanStyle.fontWeight}, " +
            "fontStyle=${spanStyle.fontStyle}, " +
            "fontSynthesis=${spanStyle.fontSynthesis}, " +
            "fontFamily=${spanStyle.fontFamily}, " +
            "fontFeatureSettings=${spanStyle.fontFeatureSettings}, " +
            "letterSpacing=${spanStyle.letterSpacing}, " +
            "baselineShift=${spanStyle.baselineShift}, " +
            "textGeometricTransform=${spanStyle.textGeometricTransform}, " +
            "localeList=${spanStyle.localeList}, " +
            "background=${spanStyle.background}, " +
            "textDecoration=${spanStyle.textDecoration}, " +
            "shadow=${spanStyle.shadow}, " +
            "textAlign=${paragraphStyle.textAlign}, " +
            "textDirection=${paragraphStyle.textDirection}, " +
            "lineHeight=${paragraphStyle.lineHeight}, " +
            "textIndent=${paragraphStyle.textIndent}, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=${paragraphStyle.lineHeightStyle}, " +
            "lineBreak=${paragraphStyle.lineBreak}, " +
            "hyphens=${paragraphStyle.hyphens}" +
            ")"
    }

    companion object {
        // Rebuilds the style with every value kept and only the shadow replaced.
        @JvmStatic
        fun copy(textStyle: TextStyle, shadow: Shadow?): TextStyle {
            val spanStyle: SpanStyle = textStyle.spanStyle
            val color = spanStyle.color
            val paragraphStyle = textStyle.paragraphStyle
            // The three-argument constructor keeps textStyle.platformStyle as it is, instead of
            // rebuilding it from the paragraph style as the two-argument form would.
            return TextStyle(
                SpanStyle(
                    if (color == spanStyle.color) spanStyle.foreground
                    else if (color != Color.Unspecified) ColorStyle(color)
                    else TextForegroundStyle.Unspecified,
                    spanStyle.fontSize,
                    spanStyle.fontWeight,
                    spanStyle.fontStyle,
                    spanStyle.fontSynthesis,
                    spanStyle.fontFamily,
                    spanStyle.fontFeatureSettings,
                    spanStyle.letterSpacing,
                    spanStyle.baselineShift,
                    spanStyle.textGeometricTransform,
                    spanStyle.localeList,
                    spanStyle.background,
                    spanStyle.textDecoration,
                    shadow
                ),
                ParagraphStyle(
                    paragraphStyle.textAlign,
                    paragraphStyle.textDirection,
                    paragraphStyle.lineHeight,
                    paragraphStyle.textIndent,
                    paragraphStyle.platformStyle,
                    paragraphStyle.lineHeightStyle,
                    paragraphStyle.lineBreak,
                    paragraphStyle.hyphens
                ),
                textStyle.platformStyle
            )
        }

        /**
         * Built once, when the companion is initialized, from the all-default parameter
         * constructor; merge compares against it to skip no-op merges.
         */
        @JvmField
        val Default = TextStyle()
    }
}
