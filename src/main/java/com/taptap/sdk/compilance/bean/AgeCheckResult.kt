/*
 * Holds an age check answer; since allow defaults to false, a payload without it decodes as not
 * allowed.
 */
package com.taptap.sdk.compilance.bean

import kotlinx.serialization.Serializable

@Serializable
data class AgeCheckResult(
    val allow: Boolean = false,
)
