/*
 * Returns a new CatalogFragment each time newInstance is called.
 */
package app.catalog

object CatalogFragmentFactory {
    fun newInstance(): CatalogFragment = CatalogFragment()
}
