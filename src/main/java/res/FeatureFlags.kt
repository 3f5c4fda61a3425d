/*
 * Holds compile-time switches; as a const, shortcuts is inlined wherever it is read.
 */
package res

object FeatureFlags {
    /** The game screen pushes the settings shortcut. */
    const val shortcuts = true
}
