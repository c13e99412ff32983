package app.handlers

/**
 * Non-instantiable class: its only constructor is private.
 */
class NonInstantiable private constructor()
