/*
 * Pairs an iBeacon device's info with an optional type string.
 */
package api.tools

data class IBeaconDeviceFullInfo(
	val type: String?,
	val data: IBeaconDeviceInfo
){

	override fun toString(): String {
		return "IBeaconDeviceFullInfo(type=$type, data=$data)"
	}
}
