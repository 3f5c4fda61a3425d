/*
 * Serializable error record with a fixed serial name, whose fields feed BuglyReporter.reportError.
 */
package app.crashreport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.game.crashreport.CustomCocosError")
data class CustomCocosError(
    val location: String,
    val message: String,
    val stack: String,
    val extraInfo: Map<String, String>?
)
