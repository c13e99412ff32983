/*
 * Declares an empty internal class whose private constructor blocks outside instantiation.
 */
package app.receipt

internal class ReceiptCtorStub private constructor()
