package items

/** A list item that names its id for list handling. */
abstract class IdItem(id: String) {
    abstract fun itemId(): String
}
