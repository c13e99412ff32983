package app.util

/** A sequence of [seedFunction]'s value, then [nextFunction] of each value, up to the first null. */
class GeneratorSequence<T : Any>(
    val seedFunction: () -> T?,
    val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
