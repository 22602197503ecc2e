// Stands in for Android Compose's @Preview, which desktop Compose lacks (it has its own in
// androidx.compose.desktop.ui.tooling.preview).
package androidx.compose.ui.tooling.preview

/**
 * Marks a composable as an IDE preview: [name] labels it, and previews of one [group] are listed
 * together.
 */
annotation class Preview(
    val name: String = "",
    val group: String = "",
)
