package io.telvatec.panel.example

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import io.telvatec.panel.chat.ui.Chat
import io.telvatec.panel.chat.ui.ChatScope
import io.telvatec.panel.chat.ui.ChatViewModel
import io.telvatec.panel.chat.ui.Thread
import io.telvatec.panel.chat.ui.ThreadViewModel
import io.telvatec.panel.common.Client
import io.telvatec.panel.common.ClientListener
import io.telvatec.panel.common.theme.PanelsTheme
import io.telvatec.ui.chat.components.ChatTextItemUiState as Message
import kotlinx.coroutines.flow.flowOf
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.system.exitProcess

// Robolectric stands in for the Android device: main runs the host app inside its sandbox.
fun main(args: Array<String>) {
    System.setProperty("example.png", args.single())
    val result = JUnitCore.runClasses(ExampleHost::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

// The app's messages are their UI states already, all on one page.
private val messages = listOf(
    Message(key = "1", text = AnnotatedString("Is the panel on?"), senderName = "Ann", timestamp = "10:00"),
    Message(key = "2", text = AnnotatedString("Joining now."), isFromSelf = true, timestamp = "10:01"),
    Message(key = "3", text = AnnotatedString("See you there!"), senderName = "Ann", timestamp = "10:02"),
)

private class ThreadMessages : ThreadViewModel<Message>() {
    override val _messages = flowOf(messages)
    override suspend fun mapChatItemsToUiState(item: Message, previous: Message?, next: Message?) = item
    override val isFetchingNext = false
    override val isFetchingPrevious = false
    override fun hasPrevious() = false
    override fun hasNext() = false
    override fun onPreviousPage() = Unit
    override fun onNextPage() = Unit
}

private class ChatMessages : ChatViewModel<Message>() {
    override val _messages = flowOf(messages)
    override val hasNewUnreadMessages = flowOf(false)
    override suspend fun mapChatItemsToUiState(current: Message, previous: Message?, next: Message?) = current
    override val isFetchingNext = false
    override val isFetchingPrevious = false
    override fun hasPrevious() = false
    override fun hasNext() = false
    override fun onPreviousPage() = Unit
    override fun onNextPage() = Unit
}

/**
 * The host app's part: a client that prints what it hears joins a channel; the chat UI is drawn
 * to the PNG named by the `example.png` property.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35]) // the SDK whose android-all the build has
class ExampleHost {

    @Test
    fun run() {
        val client = Client.createWithPublishableApiKey(RuntimeEnvironment.getApplication(), "pk_example", "bo")
        client.addListener(object : ClientListener {
            override fun onLocalUserJoined(channelId: String) = println("joined $channelId")
            override fun onLocalUserLeft(channelId: String) = println("left $channelId")
            override fun onError(e: Exception) = println("error: $e")
        })
        client.connect("lobby")

        val scene = ImageComposeScene(800, 400) {
            MaterialTheme {
                PanelsTheme {
                    // An opaque background, so the PNG reads the same in every viewer.
                    Surface {
                        Row {
                            Box(Modifier.weight(1f)) { Thread(ThreadMessages()) }
                            Box(Modifier.weight(1f)) { Chat(ChatMessages(), ChatScope()) }
                        }
                    }
                }
            }
        }
        // The messages arrive through flows collected after the first frame.
        repeat(3) { scene.render(it * 16_000_000L) }
        val png = scene.render(48_000_000L).encodeToData(EncodedImageFormat.PNG)!!
        scene.close()
        File(System.getProperty("example.png")).writeBytes(png.bytes)

        client.disconnect("lobby")
        client.destroy()
    }
}
