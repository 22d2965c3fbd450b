/*
 * Keeps one scan sighting. rssiHistory starts with that first sample, keyed by timestamp, and a
 * later sample with the same timestamp replaces the earlier one.
 */
package ble

import android.bluetooth.BluetoothDevice

/**
 * A BLE advertisement seen by a scan: the [device], its [rssi], the raw [scanRecord] bytes and
 * when it was seen ([timestamp], ms). [rssiHistory] holds the RSSI samples by time.
 */
class LeDevice(
    val device: BluetoothDevice,
    val rssi: Int,
    val scanRecord: ByteArray,
    val timestamp: Long,
) {
    val rssiHistory: MutableMap<Long, Int> = mutableMapOf(timestamp to rssi)
}
