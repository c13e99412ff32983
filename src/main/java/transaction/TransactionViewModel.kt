package transaction

import app.catalog.CatalogViewModel

/** The Transaksi tab's state is the catalog's. */
typealias TransactionViewModel = CatalogViewModel
