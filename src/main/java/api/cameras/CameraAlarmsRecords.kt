/*
 * Pairs a list of camera alarms with a list of camera records.
 */
package api.cameras

import com.lorsano.app.services.cameras.model.CameraRecord

data class CameraAlarmsRecords(val alarms: List<CameraAlarm>, val records: List<CameraRecord>)
