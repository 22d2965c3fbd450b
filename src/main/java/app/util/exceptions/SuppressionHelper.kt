/*
 * Adds suppressed exceptions through a Throwable method found by reflection and creates Random
 * instances. Both members are open so subclasses can replace them.
 */
package app.util.exceptions

import java.lang.reflect.Method

import kotlin.random.Random

import app.util.random.PlatformRandom

internal open class SuppressionHelper {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // The safe call turns this into a no-op when the lookup found no matching method.
    AddSuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  open fun createRandom(): Random = PlatformRandom()

  /**
   * The lookup runs once, the first time this object is accessed.
   */
  private object AddSuppressedMethodHolder {
    // Resolved via reflection; null when Throwable has no addSuppressed(Throwable)
    @JvmField
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      // Matches only a public method named addSuppressed that takes exactly one Throwable
      // parameter.
      addSuppressedMethod = methods.find { method ->
        method.name == "addSuppressed" &&
            method.parameterTypes.singleOrNull() == Throwable::class.java
      }
      val _unused_ = methods.find { method -> method.name == "getSuppressed" }
    }
  }
}
