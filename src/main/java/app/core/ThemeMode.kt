package app.core

import androidx.appcompat.app.AppCompatDelegate
import theme.ThemeModeCache

/** Applies the theme mode ("system", "light" or "dark") for this process and caches it. */
fun applyThemeMode(mode: String) {
    ThemeModeCache.mode = mode
    AppCompatDelegate.setDefaultNightMode(
        when (mode) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        },
    )
}
