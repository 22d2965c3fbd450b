package theme

import app.ui.theme.AppColors

/** The app's primary colour for Compose screens. */
val colorPrimary = AppColors.colorPrimary
