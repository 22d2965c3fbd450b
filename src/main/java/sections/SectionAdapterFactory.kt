package sections

import com.lorsano.app.utils.SectionType

/** Holds the callback that the workplace section rows report a tapped [SectionType] to. */
class SectionAdapterFactory(val onSectionClick: (SectionType) -> Unit)
