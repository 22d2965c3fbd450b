package com.lorsano.app.ui.app.settings.settings_workplace_overview

import com.lorsano.app.utils.SectionType

/** The text a section's row shows and the order list is built from. */
val SectionType.value: String get() = name
