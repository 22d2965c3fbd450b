/*
 * Error response holding a list of storageItem strings, empty by default.
 */
package api.tools

data class PairingErrorResponse(
	val storageItem: List<String> = listOf(),
){
	override fun toString(): String {
		return "PairingErrorResponse(storageItem=$storageItem)"
	}
}
