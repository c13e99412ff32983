package fontscale

/** The screen MainActivity.selectTab brings up; TabController.tabState holds the last one. */
sealed class Tab

object CatalogTab : Tab()

/** The home tab that MainActivityAction 1 selects is the catalog tab that SummaryRenderer reads. */
val TabHome = CatalogTab

object TabDefault : Tab()

object TabOffline : Tab()

/** Shell states handed to TabController.set: selling tabs shown or hidden, or the stored sign-in cleared. */
sealed class ShellState

object ShowTabs : ShellState()

object HideTabs : ShellState()

object CacheCleared : ShellState()
