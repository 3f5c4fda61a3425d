/*
 * Turns the stored env choice into a BuildType, reading the preference again on every access.
 */
package app.environment

import app.config.BuildType
import util.AppInitializer

class AppEnvironment private constructor() {
    /** The build type of the env chosen on the settings screen. */
    val buildType: BuildType
        get() = BuildType.valueOf(AppInitializer.env().value())

    companion object {
        val instance = AppEnvironment()
    }
}
