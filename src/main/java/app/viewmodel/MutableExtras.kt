/*
 * Extras that starts from another Extras' entries, or from Extras.Empty.
 */
package app.viewmodel

class MutableExtras : Extras {

    constructor() : this(Extras.Empty)

    constructor(initialExtras: Extras) : super() {
        this.map.putAll(initialExtras.map)
    }
}
