package io.telvatec.ui.common.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * One line of [text] that shrinks from [fontSize] until it fits its width; it is drawn only once
 * it fits, so no clipped size ever shows.
 */
@Composable
fun SingleLineAutoSizeText(
    modifier: Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit,
) {
    val startSize = if (fontSize.isSpecified) fontSize else 14.sp
    var size by remember(text, startSize) { mutableStateOf(startSize) }
    var fits by remember(text, startSize) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        color = color,
        fontSize = size,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { layout ->
            // Each overflowing layout shrinks the text by a tenth and lays it out again.
            if (layout.didOverflowWidth && size.value > MIN_SIZE) {
                size = (size.value * 0.9f).sp
            } else {
                fits = true
            }
        },
    )
}

private const val MIN_SIZE = 4f
