/*
 * Holds shared float constants for border, subtext and translucent fills, with separate light-mode
 * and dark-mode translucent values.
 */
package io.telvatec.panel.common.internal.defaults

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object AlphaDefaults {
    const val Border = .10f
    const val Subtext = .70f
    const val TranslucentLightMode = .10f
    const val TranslucentDarkMode = 0.03f
}
