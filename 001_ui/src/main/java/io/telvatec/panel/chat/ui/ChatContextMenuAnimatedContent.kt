/*
 * Holds every layout value, animation state and per-item styling lambda the context menu's
 * animated content needs, captured once at construction, so the content can be drawn by calling
 * the object like a composable. Invoking it fills the available space with a ConstraintLayout. It
 * then forwards the layout scope, the layout's helper-change callback and every held value,
 * unchanged, to a new ChatContextMenuConstraintContent, which it invokes at once. The class has no
 * mutable state of its own: its State fields are passed on without being read, so their changes
 * are observed only where the inner content reads them.
 */
package io.telvatec.panel.chat.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.Alignment.Horizontal
import io.telvatec.ui.chat.components.items.Alignment.Vertical

/**
 * Content of the context menu's animated visibility block: lays out the selected
 * chat item and its menu in a full-size ConstraintLayout.
 */
internal class ChatContextMenuAnimatedContent(
	private val chatBubbleShapeProvider: ChatBubbleShapeProvider,
	private val chatItemUiState: ChatItemUiState,
	private val menuItems: List<ContextMenuItem>,
	private val animatedBlur: State<Dp>,
	private val alignment: Horizontal,
	private val offsetX: Dp,
	private val outOfBoundsTop: Boolean,
	private val outOfBoundsBottom: Boolean,
	private val yDp: Dp,
	private val chatWidth: Dp,
	private val contentPadding: PaddingValues,
	private val screenConfiguration: Configuration,
	private val horizontalAlignment: (key: String, ChatItemUiState) -> Horizontal,
	private val verticalAlignment: (key: String, ChatItemUiState) -> Vertical,
	private val chatBubbleBorderColor: @Composable (key: String, ChatItemUiState) -> Color,
	private val avatarBorderColor: @Composable (key: String, ChatItemUiState) -> Color,
	private val avatarBackgroundColor: @Composable (key: String, ChatItemUiState) -> Color,
	private val avatarImagePadding: @Composable (key: String, ChatItemUiState) -> Dp,
	private val avatarShape: @Composable (key: String, ChatItemUiState) -> Shape,
	private val showAvatarSpace: @Composable (key: String, ChatItemUiState) -> Boolean,
	private val senderNameColor: @Composable (key: String, ChatItemUiState) -> Color,
	private val chatBubbleColor: @Composable (key: String, ChatItemUiState) -> Color,
	private val reactionCounterShapeProvider: @Composable (Int) -> Shape,
	private val showAvatar: @Composable (String, ChatItemUiState) -> Boolean,
	private val timestampTextColor: @Composable (String, ChatItemUiState) -> Color,
	private val styleAnnotatedText: (String, String) -> SpanStyle,
	private val groupActiveMembersColor: Long,
	private val reactionSelectionColor: @Composable (String, ChatItemUiState) -> Color,
	private val showName: @Composable (String, ChatItemUiState) -> Boolean,
	private val hasSpaceAtTop: Boolean,
	private val showAvatarValue: Boolean,
	private val showAvatarSpaceValue: Boolean,
	private val bubbleWidth: Dp,
	private val animatedYOffset: State<Dp>,
	private val animatedAlpha: State<Float>,
	private val scope: ChatScope
) {
	// Declared as an operator so a caller can write instance(scope) inside an animated-visibility
	// block, as if calling a composable function. Being @Composable, it can only run during
	// composition. A new ChatContextMenuConstraintContent is built on each recomposition of this
	// call.
	@Composable
	operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		// Filling the whole available size gives the inner constraints the full area to place the
		// item and its menu in, instead of wrapping their size. Inside the lambda, this is the
		// layout scope and the single parameter is passed on as onHelpersChanged, so the inner
		// content builds its constraints against this same layout.
		ConstraintLayout(
			modifier = Modifier.fillMaxSize()
		) { onHelpersChanged ->
			// Arguments are positional and must stay in the order ChatContextMenuConstraintContent
			// declares. Several neighbours share a type (the two out-of-bounds flags, the Dp
			// offsets and widths, the three Boolean values, the two State<Dp> animations), so a
			// swap would still compile. Animated values stay State so they are read inside the
			// content, not here.
			ChatContextMenuConstraintContent(
				this,
				onHelpersChanged,
				chatBubbleShapeProvider,
				chatItemUiState,
				menuItems,
				animatedBlur,
				alignment,
				offsetX,
				outOfBoundsTop,
				outOfBoundsBottom,
				yDp,
				chatWidth,
				contentPadding,
				screenConfiguration,
				horizontalAlignment,
				verticalAlignment,
				chatBubbleBorderColor,
				avatarBorderColor,
				avatarBackgroundColor,
				avatarImagePadding,
				avatarShape,
				showAvatarSpace,
				senderNameColor,
				chatBubbleColor,
				reactionCounterShapeProvider,
				showAvatar,
				timestampTextColor,
				styleAnnotatedText,
				groupActiveMembersColor,
				reactionSelectionColor,
				showName,
				hasSpaceAtTop,
				showAvatarValue,
				showAvatarSpaceValue,
				bubbleWidth,
				animatedYOffset,
				animatedAlpha,
				scope
			)()
		}
	}
}
