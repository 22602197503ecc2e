package io.telvatec.panel.common.internal

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object ClientPluginInstaller {
    /**
     * Stays empty unless something calls register.
     */
    internal val plugins = mutableListOf<Plugin>()

    // Loads the media client class reflectively and obtains or creates its instance
    init {
        // Class.forName throws if the media class is absent, so this object then fails to
        // initialize. hashCode() only forces the instance to exist.
        val mediaClientClass = Class.forName("io.telvatec.panel.media.internal.MediaClient").kotlin
        (mediaClientClass.objectInstance ?: mediaClientClass.java.newInstance()).hashCode()
    }

    @ApiStatus.Internal
    fun register(plugin: Plugin) {
        plugins.add(plugin)
    }
}
