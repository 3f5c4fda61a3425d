// Stand-in for the TapTap SDK kit's error type.
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String) : Exception(message)
