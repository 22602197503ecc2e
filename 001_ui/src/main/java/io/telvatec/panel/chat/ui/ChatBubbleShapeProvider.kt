package io.telvatec.panel.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.common.components.extensions.background
import io.telvatec.ui.common.components.theming.TelvatecTheme

/**
 * This interface provides shapes for chat bubbles.
 */
public interface ChatBubbleShapeProvider {

    /**
     * Gets bubble shape for [currentItemState], given the [aboveItemState] and [belowItemState] items.
     *
     * @param currentItemState - state for item, which shape you want to get.
     * @param aboveItemState - state for item above [currentItemState].
     * Can be null, if there is no item above [currentItemState].
     * @param belowItemState - state for item below [currentItemState].
     * Can be null, if there is no item below [currentItemState].
     *
     * @return bubble [Shape] for [currentItemState].
     */
    public fun provideShape(
        currentItemState: ChatItemUiState,
        aboveItemState: ChatItemUiState? = null,
        belowItemState: ChatItemUiState? = null
    ): Shape
}

/**
 * Every preview in this file shares the "SonarBubbleShapes" group, so the IDE lists the six bubble
 * shapes together; a new shape preview needs the same group to sit beside them.
 */
@Preview(
        name = "SelfFirstMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_selfFirstMessageShape() {
    // The provider is built outside TelvatecTheme and is not remembered, so each recomposition
    // creates a new one; only one shape property is read from it.
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        // The fixed 100 by 40 dp box and the onPrimary fill are the same in all six previews, so
        // the shape is the only thing that differs between them.
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.selfFirstMessageShape,
                        )
        )
    }
}

@Preview(
        name = "SelfLastMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_selfLastMessageShape() {
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.selfLastMessageShape,
                        )
        )
    }
}

@Preview(
        name = "SelfSingleMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_selfSingleMessageShape() {
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.selfSingleMessageShape,
                        )
        )
    }
}

@Preview(
        name = "OtherFirstMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_otherFirstMessageShape() {
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.otherFirstMessageShape,
                        )
        )
    }
}

@Preview(
        name = "OtherLastMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_otherLastMessageShape() {
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.otherLastMessageShape,
                        )
        )
    }
}

@Preview(
        name = "OtherSingleMessageShape",
        group = "SonarBubbleShapes",
)
@Composable
internal fun Preview_Shapes_otherSingleMessageShape() {
    val shapeProvider = SonarChatBubbleShapeProvider()
    TelvatecTheme {
        Box(
                modifier = Modifier
                        .width(100.dp)
                        .height(40.dp)
                        .background(
                                MaterialTheme.colors.onPrimary,
                                shape = shapeProvider.otherSingleMessageShape,
                        )
        )
    }
}
