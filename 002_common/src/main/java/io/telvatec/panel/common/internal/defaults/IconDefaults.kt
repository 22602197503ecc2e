/*
 * Exposes this module's drawable resource IDs through getters, for collapse, expand, share and
 * overflow icons, joining and leaving a call, and microphone on and off.
 */
package io.telvatec.panel.common.internal.defaults

import androidx.annotation.DrawableRes

import io.telvatec.panel.common.internal.R

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object IconDefaults {
    /**
     * The annotation targets the getter because a property with only a custom get has no backing
     * field, and each read returns the ID from R again.
     */
    @get:DrawableRes
    val collapseIcon get() = R.drawable.common_ic_collapse
    @get:DrawableRes
    val expandIcon get() = R.drawable.common_ic_expand
    @get:DrawableRes
    val shareIcon get() = R.drawable.common_ic_share
    @get:DrawableRes
    val overflowMenuIcon get() = R.drawable.common_ic_overflow
    @get:DrawableRes
    val joinCallIcon get() = R.drawable.common_ic_headphones
    @get:DrawableRes
    val leaveCallIcon get() = R.drawable.common_ic_close
    @get:DrawableRes
    val micEnabledIcon get() = R.drawable.common_ic_mic_on
    @get:DrawableRes
    val micDisabledIcon get() = R.drawable.common_ic_mic_off
}
