package measurer

import measuring.Measurement
import solver.Widget

/** Measures a widget into the measurement's measured fields. */
fun interface Measurer {
    fun measure(widget: Widget, measure: Measurement)
}
