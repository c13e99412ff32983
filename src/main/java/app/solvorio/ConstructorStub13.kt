/*
 * Declares an empty class whose only constructor is private, blocking outside instantiation.
 */
package app.solvorio

class ConstructorStub13 private constructor()
