/*
 * Declares an empty internal class whose private constructor blocks outside instantiation.
 */
package companions

internal class CtorStubH private constructor()
