package io.telvatec.panel.common.theme

import androidx.annotation.DrawableRes
import io.telvatec.panel.common.internal.defaults.IconDefaults

/**
 * Contains all the icons used by panel services.
 *
 * @property collapse The drawable resource for the collapse icon.
 * @property expand The drawable resource for the expand icon.
 * @property share The drawable resource for the share icon.
 * @property overflowMenu The drawable resource for the overflow menu icon.
 * @property join The drawable resource for the join call icon.
 * @property leave The drawable resource for the leave call icon.
 * @property micEnabled The drawable resource for the enabled microphone icon.
 * @property micDisabled The drawable resource for the disabled microphone icon.
 */
public data class PanelIconography @JvmOverloads constructor(

    @DrawableRes
    val collapse: Int = IconDefaults.collapseIcon,

    @DrawableRes
    val expand: Int = IconDefaults.expandIcon,

    @DrawableRes
    val share: Int = IconDefaults.shareIcon,

    @DrawableRes
    val overflowMenu: Int = IconDefaults.overflowMenuIcon,

    @DrawableRes
    val join: Int = IconDefaults.joinCallIcon,

    @DrawableRes
    val leave: Int = IconDefaults.leaveCallIcon,

    @DrawableRes
    val micEnabled: Int = IconDefaults.micEnabledIcon,

    @DrawableRes
    val micDisabled: Int = IconDefaults.micDisabledIcon,
)
