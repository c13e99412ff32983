package solver

/** A widget of the constraint solver, with its size and how each dimension is set. */
open class Widget {
    @JvmField var dimensionBehaviors = IntArray(2)
    @JvmField var dimensionRatio = 0f
    @JvmField var matchConstraintDefaults = IntArray(2)
    @JvmField var hasBaseline = false
    @JvmField var baselineDistance = 0
    private var widthValue = 0
    private var heightValue = 0

    fun width(): Int = widthValue

    fun height(): Int = heightValue

    fun setWidth(width: Int) {
        widthValue = width
    }

    fun setHeight(height: Int) {
        heightValue = height
    }
}

/** A widget holding others, laid out by the solver. */
abstract class WidgetContainer : Widget() {
    @JvmField var minWidth = 0
    @JvmField var minHeight = 0

    abstract fun layout()
}
