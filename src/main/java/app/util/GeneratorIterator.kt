package app.util

/**
 * Adapts a GeneratorSequence to an iterator: the first value comes from seedFunction, each later
 * one from nextFunction applied to the previous value, and a null result ends iteration. Values
 * are computed lazily, at most once each, on the first hasNext or next call that needs them.
 */
class GeneratorIterator<T : Any>(
    private val generator: GeneratorSequence<T>
) : MutableIterator<T> {

    private var nextValue: T? = null
    private var state = -2 // -2 before first value, -1 needs next value, 0 exhausted, 1 value ready

    override fun hasNext(): Boolean {
        // After exhaustion state is 0, so the generator is never called again.
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        // In state 1 nextValue is non-null, since null always sets state 0.
        val value = nextValue!!
        state = -1
        return value
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    private fun computeNext() {
        // Example: seed 1 and next x+1 returning null at 3 yields 1 then 2.
        nextValue = if (state == -2) {
            generator.seedFunction()
        } else {
            generator.nextFunction(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }
}
