package measuring

/** What a widget is measured with (behaviors 1 fixed, 3 match-constraint) and what comes back. */
class Measurement {
    @JvmField var horizontalBehavior = 0
    @JvmField var verticalBehavior = 0
    @JvmField var horizontalDimension = 0
    @JvmField var verticalDimension = 0
    @JvmField var measuredWidth = 0
    @JvmField var measuredHeight = 0
    @JvmField var measuredHasBaseline = false
    @JvmField var measuredBaseline = 0
    @JvmField var measuredNeedsSolverPass = false
    @JvmField var measureStrategy = false
}
