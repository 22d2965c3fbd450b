package fs

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider

/** Set once the time-zone rules initializer has been installed in this process. */
object ZoneInitFlag {
    @JvmField
    val initialized = AtomicBoolean()
}

/** Loads the time-zone rules from the TZDB.dat asset that threetenabp ships. */
class ZoneInitializer(private val context: Context) : ZoneRulesInitializer() {
    override fun initializeProviders() {
        val provider = context.assets.open("org/threeten/bp/TZDB.dat").use { TzdbZoneRulesProvider(it) }
        ZoneRulesProvider.registerProvider(provider)
    }
}
