/*
 * Launches a coroutine in animScope that sets contentReady to true after a 200 ms delay.
 */
package io.telvatec.panel.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun contentReadyEffect(
    animScope: CoroutineScope,
    contentReady: MutableState<Boolean>,
) {
    animScope.launch {
        delay(200)
        contentReady.value = true
    }
}
