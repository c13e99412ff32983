package fontscale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/**
 * Builds a Context whose font scale is [scale] times the ambient device scale. A scale of 1.0
 * (or any non-positive / invalid value) returns a wrapper that changes nothing.
 */
object FontScaler {

    fun wrap(base: Context, scale: Float): ContextWrapper {
        // Zero, negative and NaN scales all fall back to 1, which leaves the font size unchanged.
        val safeScale = if (scale > 0f) scale else 1f
        val current = base.resources.configuration
        val adjusted = Configuration(current).apply {
            // The scale is relative to the device setting. For example, 1.15 times 1.2 gives 1.38.
            fontScale = current.fontScale * safeScale
        }
        val scaledBase = base.createConfigurationContext(adjusted)
        return ContextWrapper(scaledBase)
    }
}
