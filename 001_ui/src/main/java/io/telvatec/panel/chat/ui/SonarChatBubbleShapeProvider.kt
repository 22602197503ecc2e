/*
 * Picks a chat bubble's corner shape from its place in a run of messages by one sender, whether it
 * is the user's own, and whether reactions sit on it or on the bubble above. The six shapes are
 * built from one radius, and provideShape returns one of them from the current and above item's
 * flags.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.telvatec.ui.chat.components.ChatItemUiState
import io.telvatec.ui.chat.components.items.defaultChatCornerRadius

/**
 * Corners follow RoundedCornerShape order topStart, topEnd, bottomEnd, bottomStart. Own bubbles
 * square the end side and others the start side. The single and first shapes share the same
 * defaults.
 */
data class SonarChatBubbleShapeProvider(
    val cornerRadius: Dp = defaultChatCornerRadius,
    val selfFirstMessageShape: CornerBasedShape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, cornerRadius),
    val selfLastMessageShape: CornerBasedShape = RoundedCornerShape(cornerRadius, 0.dp, 0.dp, cornerRadius),
    val selfSingleMessageShape: CornerBasedShape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, cornerRadius),
    val otherFirstMessageShape: CornerBasedShape = RoundedCornerShape(cornerRadius, cornerRadius, cornerRadius, 0.dp),
    val otherLastMessageShape: CornerBasedShape = RoundedCornerShape(0.dp, cornerRadius, cornerRadius, 0.dp),
    val otherSingleMessageShape: CornerBasedShape = RoundedCornerShape(cornerRadius, cornerRadius, cornerRadius, 0.dp),
) : ChatBubbleShapeProvider {
    override fun provideShape(
        currentItemState: ChatItemUiState,
        aboveItemState: ChatItemUiState?,
        belowItemState: ChatItemUiState?
    ): CornerBasedShape {
        // A bubble carrying reactions (or following one that does) takes the "first" shape
        if (currentItemState.isFirstMessageFromUser && currentItemState.isLastMessageFromUser) {
            return if (currentItemState.isFromSelf) {
                // The reaction test passes when reactionsInfo is null or non-empty, so an empty
                // list counts as no reactions.
                if (currentItemState.reactionsUiState != null && currentItemState.reactionsUiState?.reactionsInfo?.isEmpty() != true) selfFirstMessageShape else selfSingleMessageShape
            } else {
                if (currentItemState.reactionsUiState != null && currentItemState.reactionsUiState?.reactionsInfo?.isEmpty() != true) otherFirstMessageShape else otherSingleMessageShape
            }
        }

        // Reached only when the item is not also last, so this is the top of a longer run.
        if (currentItemState.isFirstMessageFromUser) {
            return if (currentItemState.isFromSelf) selfFirstMessageShape else otherFirstMessageShape
        }

        // Middle and last items both take the last shape, squared at top and bottom on the
        // sender's side, unless the item above carries reactions.
        return if (currentItemState.isFromSelf) {
            if (aboveItemState?.reactionsUiState != null && aboveItemState.reactionsUiState?.reactionsInfo?.isEmpty() != true) selfFirstMessageShape else selfLastMessageShape
        } else {
            if (aboveItemState?.reactionsUiState != null && aboveItemState.reactionsUiState?.reactionsInfo?.isEmpty() != true) otherFirstMessageShape else otherLastMessageShape
        }
    }
}
