package model

/** An option a spinner lists under its [title]. */
interface SelectOption {
    val title: String?
}
