package app.ui.theme;

import rp.ColorUtils;

/**
 * Theme colors, converted once from ARGB literals when the class loads.
 */
public final class AppColors {

    public static final long colorPrimary;

    public static final long colorSecondary;

    public static final long colorError;

    static {
        colorPrimary = ColorUtils.fromArgb(4281710699L);
        colorSecondary = ColorUtils.fromArgb(4281824234L);
        colorError = ColorUtils.fromArgb(4289995555L);
    }
}
