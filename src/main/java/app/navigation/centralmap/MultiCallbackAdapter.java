/*
 * Single class that implements six unrelated callback interfaces, so one small object can be
 * passed wherever any of them is needed. The mode field matters only in apply(), where it picks
 * between throwing on a database-open timeout, turning cursor rows into a list of trip type
 * options, and reporting whether a cursor has any rows. The other callbacks ignore mode: one
 * scores codecs by name prefix, one sets a flag, one focuses a selected map marker, one delegates
 * JSON parsing, and one reports the device form factor.
 */
package app.navigation.centralmap;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.lorsano.app.ui.app.central_map.CentralMapFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import trips.TripTypeOption;
import trips.TripTypeOptions;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

import storage.LocalStore;
import tripmapping.TripTypeMapper;
import markers.BaseMarkerOverlay;
import infowindow.InfoWindow;
import mapcontrol.GeoMapController;
import applog.AppLogger;
import cache.Cache;
import json.JsonCodec;
import tasks.TaskQueue;
import flags.FlagHolder;

public final class MultiCallbackAdapter implements BaseMarkerOverlay.Listener, LocalStore.Reader, MediaCodecUtil.e_2, Cache.Callback, JsonCodec.Parser, TaskQueue.Callback {
    /**
     * Chooses the branch in apply(): 1, 2, or any other value for the default branch.
     */
    public final int mode;

    public MultiCallbackAdapter(int i) {
        this.mode = i;
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.e_2
    public final int f(Object obj) {
        com.google.android.exoplayer2.mediacodec.a_2 codecInfo = (com.google.android.exoplayer2.mediacodec.a_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        // Scores a codec 1 when its name starts with the given prefix, otherwise 0.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void accept(Object obj) {
        FlagHolder holder = (FlagHolder) obj;
        // Sets the flag on the holder unconditionally, whatever its current value.
        holder.setFlag(true);
    }

    @Override // storage.LocalStore.Reader
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 1: {
                Throwable t = (Throwable) obj;
                AppLogger logger = LocalStore.logger;
                // This branch never returns: the Throwable becomes the cause of the thrown
                // SynchronizationException.
                throw new SynchronizationException("Timed out while trying to open db.", t);
            }
            case 2: {
                Cursor cursor = (Cursor) obj;
                AppLogger logger = LocalStore.logger;
                ArrayList result = new ArrayList();
                // Reads from the cursor's current position onward; if no rows remain, the returned
                // list is empty.
                while (cursor.moveToNext()) {
                    TripTypeOption.Builder type = TripTypeOptions.builder();
                    String name = cursor.getString(1);
                    type.setName(name);
                    // Column 1 is the name, column 2 an integer code mapped through
                    // TripTypeMapper.fromCode, and column 3 a Base64 icon.
                    type.setType(TripTypeMapper.fromCode(cursor.getInt(2)));
                    String encodedIcon = cursor.getString(3);
                    // Flag 0 is Base64.DEFAULT; a null column gives a null icon instead of an
                    // exception.
                    byte[] icon = encodedIcon == null ? null : Base64.decode(encodedIcon, 0);
                    type.icon = icon;
                    result.add(type.build());
                }
                return result;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                AppLogger logger = LocalStore.logger;
                // Returns a boxed Boolean: true when the cursor has at least one row, so a count
                // of 0 gives false.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override // markers.BaseMarkerOverlay.Listener
    public final void onMarkerSelected(BaseMarkerOverlay baseMarkerOverlay, MapView mapView) {
        int i = CentralMapFragment.$stable;
        // All open info windows are closed first, so only the selected marker's window stays
        // visible.
        InfoWindow.closeAll(mapView);
        baseMarkerOverlay.showInfoWindow();
        // The marker's position is then passed to the map controller.
        GeoMapController controller = mapView.getController();
        ((MapController) controller).b(baseMarkerOverlay.position, null);
    }

    @Override // json.JsonCodec.Parser
    public final Object parse(JsonReader jsonReader) {
        // Delegates directly to JsonCodec.read.
        return JsonCodec.read(jsonReader);
    }

    @Override
    public final String extract(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Features are tested in order tv, watch, auto, embedded, and the first match wins; a
        // device that reports both tv and watch gives "tv". The embedded check applies only from
        // SDK 26, and when nothing matches the result is an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }
}
