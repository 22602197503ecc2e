package io.telvatec.ui.common.components.theming

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The UI kit's theme: Material's light or dark palette around [content].
 */
@Composable
fun TelvatecTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = if (darkTheme) darkColors() else lightColors(),
        content = content,
    )
}
