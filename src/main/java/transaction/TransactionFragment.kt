package transaction

import app.catalog.CatalogFragment

/** The Transaksi tab is the catalog step, which opens the cart from the cart bar. */
typealias TransactionFragment = CatalogFragment
