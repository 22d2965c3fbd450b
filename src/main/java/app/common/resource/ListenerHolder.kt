/*
 * Takes a Listener at construction but keeps no reference.
 */
package app.common.resource

class ListenerHolder(listener: Listener) {
    interface Listener
}
