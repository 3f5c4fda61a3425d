// Stand-in for the TapTap SDK core's language choice.
package com.taptap.sdk.core

enum class TapTapLanguage {
    AUTO,
}
