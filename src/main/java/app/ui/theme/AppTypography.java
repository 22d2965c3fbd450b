package app.ui.theme;

import androidx.activity.j_2;

import b0.TypographyStyles;

import com.lorsano.app.standalone.R;

import ix.ArrayConversions;

import m1.TextStyleSpec;

import r1.FontList;
import r1.FontResource;
import r1.FontWeightValue;

import uy.TextUnitUtils;

/**
 * Theme typography, built once when the class loads; every style uses the same Roboto family.
 */
public final class AppTypography {

    public static final TypographyStyles typography;

    static {
        // Roboto in four weights, shared by every text style below
        FontResource[] fonts = new FontResource[4];
        fonts[0] = j_2.s(R.font.roboto_light, FontWeightValue.LIGHT);
        // The normal weight is kept in a local so bodyLarge can reuse it below.
        FontWeightValue normal = FontWeightValue.NORMAL;
        fonts[1] = j_2.s(R.font.roboto_regular, normal);
        fonts[2] = j_2.s(R.font.roboto_medium, FontWeightValue.MEDIUM);
        fonts[3] = j_2.s(R.font.roboto_bold, FontWeightValue.BOLD);
        // Every style shares this font list, so its four weights are the only ones that can be
        // chosen.
        FontList fontFamily = new FontList(ArrayConversions.toList(fonts));
        long bodyFontSize = TextUnitUtils.sp(16);
        long bodyLineHeight = TextUnitUtils.sp(24);
        long bodyLetterSpacing = TextUnitUtils.sp(0.5);
        // The last argument is a bit mask of the fields left at default. 196441 keeps font size,
        // weight, family, letter spacing and line height.
        TextStyleSpec bodyLarge = new TextStyleSpec(0L, bodyFontSize, normal, null, fontFamily, bodyLetterSpacing, null, null, bodyLineHeight, 196441);
        long titleMediumFontSize = TextUnitUtils.sp(18);
        // Mask 262109 keeps only font size and font family from the arguments.
        TextStyleSpec titleMedium = new TextStyleSpec(0L, titleMediumFontSize, null, null, fontFamily, 0L, null, null, 0L, 262109);
        // Mask 262111 keeps only the font family; all other fields use their defaults.
        TextStyleSpec displayLarge = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec displayMedium = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec displaySmall = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        long headlineLargeFontSize = TextUnitUtils.sp(48);
        TextStyleSpec headlineLarge = new TextStyleSpec(0L, headlineLargeFontSize, null, null, fontFamily, 0L, null, null, 0L, 262109);
        TextStyleSpec headlineMedium = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec headlineSmall = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec titleLarge = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec titleSmall = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec bodyMedium = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec bodySmall = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        TextStyleSpec labelLarge = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        long labelMediumFontSize = TextUnitUtils.sp(14);
        TextStyleSpec labelMedium = new TextStyleSpec(0L, labelMediumFontSize, null, null, fontFamily, 0L, null, null, 0L, 262109);
        TextStyleSpec labelSmall = new TextStyleSpec(0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 262111);
        // The arguments must follow the constructor's fixed order, display through label, or the
        // styles would be mixed up.
        typography = new TypographyStyles(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
