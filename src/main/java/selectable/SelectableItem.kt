/*
 * Concrete Selectable holding an id and a mutable selection flag.
 */
package selectable

class SelectableItem(override var id: String, override var isSelected: Boolean) :
    Selectable(id, isSelected)
