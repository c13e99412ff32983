/*
 * Declares an empty class whose private constructor prevents outside instantiation.
 */
package app.camera

class NonInstantiable private constructor()
