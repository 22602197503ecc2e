package io.telvatec.panel.chat.ui

import androidx.compose.runtime.State
import io.telvatec.ui.chat.components.ChatTextItemUiState

// Supplies the list key of the chat item at the given index
internal class ThreadItemKeyAt(
  private val chatItems: State<List<ChatTextItemUiState>>,
) : Function1<Int, Any> {
  /**
   * Reads the current list on every call, and an index outside it throws.
   */
  override fun invoke(index: Int): Any {
    return chatItems.value[index].key
  }
}
