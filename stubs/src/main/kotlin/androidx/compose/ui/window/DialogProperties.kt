// Stands in for Android Compose's DialogProperties constructor that takes decorFitsSystemWindows,
// which desktop's DialogProperties lacks.
package androidx.compose.ui.window

import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * Desktop [DialogProperties] from Android's arguments. Desktop has no window decor, so
 * [decorFitsSystemWindows] keeps the content inside the platform insets, as it does on Android.
 */
@OptIn(ExperimentalComposeUiApi::class) // usePlatformInsets is experimental on desktop
fun DialogProperties(
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    usePlatformDefaultWidth: Boolean,
    decorFitsSystemWindows: Boolean,
): DialogProperties = DialogProperties(
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    usePlatformDefaultWidth = usePlatformDefaultWidth,
    usePlatformInsets = decorFitsSystemWindows,
)
