package app.secure.storage

import app.listeners.IBeacon
import com.google.gson.reflect.TypeToken

/** Gson type of the stored list of discovered BLE devices. */
class BleDeviceListType : TypeToken<List<IBeacon>>()
