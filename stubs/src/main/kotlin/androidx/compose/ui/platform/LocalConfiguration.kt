// Stands in for Android Compose's LocalConfiguration, which desktop Compose lacks.
package androidx.compose.ui.platform

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.runtime.compositionLocalOf

/**
 * The device's [Configuration] (screen size in dp and the like); without a provider, the system
 * resources' own, which Robolectric fills in.
 */
val LocalConfiguration = compositionLocalOf<Configuration> { Resources.getSystem().configuration }
