package app.utils.random

import java.util.Random

/**
 * Random source that keeps one [Random] instance per thread.
 */
internal class ThreadLocalRandomSource : RandomSource() {
    val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()

    class RandomStorage : ThreadLocal<Random>() {
        // Each thread gets its own Random on its first get(), so no instance is shared across
        // threads.
        override fun initialValue() = Random()
    }
}
