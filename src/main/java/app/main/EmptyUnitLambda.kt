/*
 * A no-argument function that does nothing, and @JvmField exposes EMPTY as one shared static
 * instance.
 */
package app.main

class EmptyUnitLambda : Function0<Unit> {
  override fun invoke() {
  }

  companion object {
    @JvmField val EMPTY: EmptyUnitLambda = EmptyUnitLambda()
  }
}
