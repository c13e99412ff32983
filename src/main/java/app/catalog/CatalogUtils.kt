/*
 * Declares an empty public singleton object in the catalog package.
 */
package app.catalog

public object CatalogUtils
