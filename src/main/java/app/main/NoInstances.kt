/*
 * A private class whose only constructor is private, so it can't be instantiated.
 */
package app.main

private class NoInstances private constructor()
