/*
 * Renders four avatars side by side: one with an image, one blocked with an image, one with
 * initials only and one with a null state. The tests then check what each avatar draws and which
 * gestures reach its callbacks. Every callback appends to events, so the recorded strings show
 * both which gestures arrived and in what order.
 */
package io.telvatec.panel.common.internal.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.test.assertEquals

@RunWith(RobolectricTestRunner::class)
class PanelAvatarTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The first value of each pair becomes the node's test tag and the prefix of every event its
     * callbacks record.
     */
    private val avatars = listOf(
        "image" to PanelAvatarUiState("a", Icons.Filled.Person, "AB"),
        "blocked" to PanelAvatarUiState("b", Icons.Filled.Person, "CD", isBlocked = true),
        "initials" to PanelAvatarUiState("c", null, "EF"),
        "null" to null,
    )
    private val events = mutableListOf<String>()

    private fun showAvatars() = rule.setContent {
        MaterialTheme {
            Row {
                for ((tag, state) in avatars) {
                    PanelAvatar(
                        Modifier.size(40.dp).testTag(tag),
                        state,
                        onClick = { events += "$tag click" },
                        onLongClick = { events += "$tag long" },
                    )
                }
            }
        }
    }

    @Test
    fun showsTheImageOrElseTheInitials() {
        showAvatars()
        rule.onNodeWithTag("image").assert(hasContentDescription("User Avatar")).assert(hasText("AB").not())
        // A blocked user with image data still falls back to the initials and shows no image.
        rule.onNodeWithTag("blocked").assert(hasText("CD")).assert(hasContentDescription("User Avatar").not())
        rule.onNodeWithTag("initials").assert(hasText("EF"))
    }

    @Test
    fun clicksReachTheCallbacksUnlessBlockedOrNull() {
        showAvatars()
        for ((tag, _) in avatars) {
            // Each avatar, including the disabled ones, gets a tap and then a long press.
            rule.onNodeWithTag(tag).performClick()
            rule.onNodeWithTag(tag).performTouchInput { longClick() }
        }
        rule.runOnIdle {
            // The blocked and null avatars record nothing because clicking is disabled for them.
            // The expected order follows the loop, with a click and then a long press for each
            // avatar.
            assertEquals(listOf("image click", "image long", "initials click", "initials long"), events)
        }
    }
}
