// Stands in for Android Compose's LocalConfiguration, which desktop Compose lacks.
package androidx.compose.ui.platform

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * The [Configuration] of the window the composition is in: the system resources' own, which
 * Robolectric fills in, with the screen width and height in dp taken from the window's size.
 */
@OptIn(ExperimentalComposeUiApi::class) // WindowInfo.containerSize is experimental on desktop
val LocalConfiguration = compositionLocalWithComputedDefaultOf<Configuration> {
    val size = LocalWindowInfo.currentValue.containerSize
    val density = LocalDensity.currentValue
    Configuration(Resources.getSystem().configuration).apply {
        screenWidthDp = (size.width / density.density).toInt()
        screenHeightDp = (size.height / density.density).toInt()
    }
}
