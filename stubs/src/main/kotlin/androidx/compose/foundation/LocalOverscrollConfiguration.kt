// Stands in for Android Compose's LocalOverscrollConfiguration, which desktop foundation lacks.
package androidx.compose.foundation

import androidx.compose.runtime.compositionLocalOf

/**
 * The overscroll configuration of scrollables, which callers turn off by providing null. Desktop
 * foundation's overscroll does nothing and takes no configuration, so null is the only value.
 */
val LocalOverscrollConfiguration = compositionLocalOf<Nothing?> { null }
