package theme

/** Gives the theme layer the theme mode: "system", "light" or "dark". */
interface ThemeModeSource {
    fun themeMode(): String
}

/** The theme mode last applied in this process, read before the settings store. */
object ThemeModeCache {
    @Volatile
    @JvmField
    var mode: String? = null
}
