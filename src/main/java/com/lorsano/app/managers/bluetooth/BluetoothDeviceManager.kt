/*
 * Scans for BLE advertisements with manufacturer ID 0x4C and keeps those whose record starts with
 * a fixed iBeacon prefix. From fixed byte offsets it reads the proximity UUID, major, minor and
 * transmit power. Beacons whose UUID is in beaconUuids become IBeacon samples with an estimated
 * distance and go to the current listener. Each rxBleStart call disposes the previous scan
 * subscription before starting a new one. Scan errors are logged, not rethrown.
 */
package com.lorsano.app.managers.bluetooth

import app.listeners.IBeacon
import ble.LeDevice
import com.google.android.gms.tasks.CancellationTokenSource as CancellationSource
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.disposables.Disposable
import java.nio.ByteBuffer
import java.util.Locale
import logging.ErrorLog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.DateUtils
import io.reactivex.disposables.CompositeDisposable

class BluetoothDeviceManager(private val rxBleClient: RxBleClient) {

    interface BeaconListener {
        fun onBeaconDetected(beacon: IBeacon)
    }

    // Properties
    var listener: BeaconListener? = null

    /**
     * Handle of the running scan, disposed and replaced on every rxBleStart call.
     */
    private var scanSubscription: Disposable? = null
    private val locationCancellationSource = lazy { CancellationSource() }

    // Proximity UUIDs of the beacons that are reported to the listener
    val beaconUuids = listOf(
        "FFFE2D12-1E4B-0FA4-994E-CEB531F40545",
        "FDA50693-A4E2-4FB1-AFCF-C6EB07647825"
    )

    /**
     * Does nothing without scan permission. When the client is not READY it only stores the
     * listener and starts no scan.
     */
    fun rxBleStart(listener: BeaconListener) {

        if (rxBleClient.isScanRuntimePermissionGranted) {
            if (rxBleClient.state == RxBleClient.State.READY) {
                ErrorLog.tag("BLUETOOTH").debug("rxBleStart")

                scanSubscription?.dispose()
                scanSubscription = null

                // Blocks the calling thread for one second between stopping the old scan and
                // starting the new one.
                Thread.sleep(1000)

                scanSubscription = CompositeDisposable()

                rxBleClient.apply {
                    scanSubscription = scanBleDevices(
                        ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build(),
                        *listOf(0x4C).map {
                            // Only advertisements carrying manufacturer data with ID 0x4C pass
                            // this filter. The empty data array adds no content condition.
                            ScanFilter.Builder().setManufacturerData(it, byteArrayOf()).build()
                        }.toTypedArray()
                    )
                        .subscribe({ scanResult ->
                            val device = LeDevice(
                                scanResult.bleDevice.bluetoothDevice,
                                scanResult.rssi,
                                scanResult.scanRecord.bytes,
                                System.currentTimeMillis()
                            )

                            // Advertisement prefix: flags, Apple manufacturer data, iBeacon type and length
                            val expectedPattern = byteArrayOf(
                                0x02,
                                0x01,
                                0x06,
                                0x1A,
                                0xFF.toByte(),
                                0x4C,
                                0x00,
                                0x02,
                                0x15
                            )

                            // True only when the record has at least 9 bytes and they equal
                            // expectedPattern. The size check prevents an index error on short
                            // records.
                            fun isIBeacon(device: LeDevice) = expectedPattern.indices.all {
                                if (device.scanRecord.size <= it)
                                    return@all false

                                device.scanRecord[it] == expectedPattern[it]
                            }

                            if (isIBeacon(device)) {
                                val deviceScanRecord = device.scanRecord

                                // Byte 29 is the calibrated transmit power, read as a signed byte,
                                // e.g. 0xC5 gives -59.
                                val txPower = deviceScanRecord[29].toInt()
                                val rssi: Int

                                var sum = 0
                                var count = 0
                                // Averages the rssiHistory values under the history's lock using
                                // integer division, e.g. -60 and -71 give -131/2 = -65. An empty
                                // history gives 0, which later yields a distance of -1.0.
                                synchronized(device.rssiHistory) {
                                    for (key in device.rssiHistory.keys) {
                                        count++
                                        sum += device.rssiHistory[key]!!
                                    }
                                    rssi = if (count > 0)
                                        sum / count
                                    else
                                        0
                                }

                                val UUIDBytes = deviceScanRecord.copyOfRange(9, 25)
                                val sb = StringBuilder()
                                for (idx in UUIDBytes.indices) {
                                    // Dashes before bytes 4, 6, 8 and 10 of the 16 UUID bytes
                                    // (offsets 9 to 24) give the 8-4-4-4-12 grouping.
                                    if (idx == 4 || idx == 6 || idx == 8 || idx == 10) {
                                        sb.append('-')
                                    }
                                    val i: Int = UUIDBytes[idx].toInt() and 0xff
                                    // toHexString drops leading zeros, so bytes up to 0xF get a
                                    // '0' prefix, e.g. 0x0A becomes "0a". The output is lowercase,
                                    // hence uppercase() before the lookup.
                                    if (i <= 0xF) {
                                        sb.append('0')
                                    }
                                    sb.append(Integer.toHexString(i))
                                }
                                val UUID = sb.toString()

                                val majorBytes = deviceScanRecord.copyOfRange(25, 27)
                                // Bytes 25 and 26 are read big-endian and unsigned by padding with
                                // two zero bytes, e.g. 0x01, 0x02 gives 258. Minor uses bytes 27
                                // and 28 the same way.
                                val major = ByteBuffer.wrap(
                                    byteArrayOf(
                                        0,
                                        0,
                                        majorBytes[0],
                                        majorBytes[1]
                                    )
                                ).int

                                val minorBytes = deviceScanRecord.copyOfRange(27, 29)
                                val minor =
                                    ByteBuffer.wrap(byteArrayOf(0, 0, minorBytes[0], minorBytes[1])).int

                                val distance: Double =
                                    if (rssi == 0) {
                                        -1.0 // if we cannot determine accuracy, return -1.
                                    } else {
                                        // A ratio below 1 uses the tenth power, e.g. -50/-59 ≈
                                        // 0.847 gives about 0.19. Otherwise the fitted curve
                                        // applies, e.g. -65/-59 ≈ 1.10 gives about 2.0.
                                        val ratio = rssi * 1.0 / txPower
                                        if (ratio < 1.0) {
                                            Math.pow(ratio, 10.0)
                                        } else {
                                            0.89976 * Math.pow(ratio, 7.7095) + 0.111
                                        }
                                    }

                                // Other iBeacons are decoded and then dropped.
                                if (beaconUuids.contains(UUID.uppercase(Locale.ROOT))) {
                                    // The tag joins major and minor, e.g. "258_3". The datetime is
                                    // the detection time in the default zone.
                                    val beaconSample = IBeacon(
                                        tag = "${major}_${minor}",
                                        datetime = DateUtils.formatIsoDateTime(ZonedDateTime.now(ZoneId.systemDefault())),
                                        bluetoothAccuracy = distance
                                    )
                                    ErrorLog.tag("BLUETOOTH")
                                        .info("BluetoothManager - iBeacon detected: ${beaconSample.tag}")
                                    // The listener field is read at delivery time, so a listener
                                    // stored by a later call receives this scan's results.
                                    this@BluetoothDeviceManager.listener?.onBeaconDetected(beaconSample)
                                }
                            }
                        }, {
                            ErrorLog.tag("ADAM_LOCATION").error(it)
                        })
                }
            }

            // The listener is stored even when no scan started because the client was not READY.
            this.listener = listener
        }
    }
}
