/*
 * Lists the selectable environments; entries are lowercase because stored names are matched to
 * them exactly.
 */
package app.config

/** The environments the settings screen offers; the name is the stored choice. */
@Suppress("EnumEntryName")
enum class BuildType {
    online,
    xlab,
    dev,
}
