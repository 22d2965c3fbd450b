package sections

/** Which sections of the workplace overview are expanded. */
data class FeatureFlags(
    var widgets: Boolean,
    var persons: Boolean,
    var locks: Boolean,
    var tags: Boolean,
    var cameras: Boolean,
)
