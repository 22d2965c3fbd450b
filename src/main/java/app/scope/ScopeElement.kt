package app.scope

/**
 * Scope-bound element that checks entries against its own predicate and against
 * the enclosing element registered under the same key.
 *
 * - upward:   own predicate first, then the parent chain
 * - downward: parent chain first, then [fallbackPredicate]
 */
class ScopeElement<T : ScopeNode>(
    val ownPredicate: ((ScopeNode) -> Boolean)?,
    override val key: Key<ScopeElement<T>>
) : ScopeAware, Element {
    var parent: ScopeElement<T>? = null
    /**
     *  Predicate checked after the parent chain on the downward pass; taken from ownPredicate
     */
    val fallbackPredicate: ((ScopeNode) -> Boolean)? = ownPredicate

    /**
     * A null ownPredicate counts as no match, so the result then rests on the parent chain alone.
     */
    fun matchesUpward(entry: ScopeNode): Boolean {
        return ownPredicate?.invoke(entry) == true
                || parent?.matchesUpward(entry) == true
    }

    /**
     * The parent chain is asked before fallbackPredicate. fallbackPredicate holds ownPredicate,
     * so this element's own predicate decides when the parent chain finds no match.
     */
    fun matchesDownward(entry: ScopeNode): Boolean {
        return parent?.matchesDownward(entry) == true
                || fallbackPredicate?.invoke(entry) == true
    }

    /**
     * Reads the enclosing element stored under the same key, so parent chains link as scopes nest.
     * Each call replaces the previous parent.
     */
    override fun onEnter(scope: Scope) {
        parent = scope.get(key)
    }

    /**
     * The element is its own value, so looking up this key gives back this instance.
     */
    override val value: Any get() = this
}
