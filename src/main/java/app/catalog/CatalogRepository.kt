/*
 * Holds the catalog state in memory as public mutable fields, falling back to the bundled
 * CatalogData lists when the response has no products or categories. applyCatalog parses a JSON
 * catalog response with Moshi and derives products, category names, charges, QRIS settings and an
 * optional bank-transfer account from it. syncFromLocal delegates to loadCachedCatalogJob, and
 * clearCatalog resets the fields directly.
 */
package app.catalog

import app.cart2.ChargesInput
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.CatalogProduct
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.QrisConfig
import com.squareup.moshi.Moshi

class CatalogRepository(
    val catalogDao: CatalogDao,
    val apiService: ApiService,
    val moshi: Moshi
) {
    /**
     * This holds the last JSON passed to applyCatalog; while catalog is also set, a repeat call
     * with identical JSON returns early.
     */
    var rawJson: String? = null
    var catalog: CatalogResponse? = null
    var products: List<CatalogProduct> = CatalogData.products
    var categories: List<String> = CatalogData.categories
    var hasProducts: Boolean = false
    var charges: ChargesInput = ChargesInput.DEFAULT
    var qris: QrisConfig? = null
    var qrisMode: String? = null
    var bankAccount: BankTransfer? = null

    /** Loads the catalog kept in the database. */
    suspend fun syncFromLocal() = loadCachedCatalogJob()

    fun applyCatalog(json: String) {
        if (json == rawJson && catalog != null) {
            return
        }
        rawJson = json
        // A null parse returns here with every derived field unchanged, although rawJson is
        // already updated.
        val parsed = moshi.adapter(CatalogResponse::class.java).fromJson(json) ?: return
        catalog = parsed
        // Products whose category is null or blank are put under "Lainnya".
        val flatProducts = parsed.products.map { product ->
            if (product.category.isNullOrBlank()) {
                product.copy(category = "Lainnya")
            } else {
                product
            }
        }
        // An empty product list keeps the bundled products on screen, while hasProducts below
        // stays false.
        products = flatProducts.ifEmpty { CatalogData.products }
        // Names come from the response's categories in order, then any product category not yet
        // listed, then "Semua" last. For example, categories [A] with products in B and A give [A,
        // B, Semua]. The bundled categories are used only when both lists are empty.
        val categoryNames = if (parsed.categories.isEmpty() && flatProducts.isEmpty()) {
            CatalogData.categories
        } else {
            val base = mutableListOf<String>()
            parsed.categories.forEach { base.add(it.name) }
            flatProducts.forEach { product ->
                val name = product.category ?: "Lainnya"
                if (!base.contains(name)) {
                    base.add(name)
                }
            }
            base + "Semua"
        }
        categories = categoryNames
        hasProducts = flatProducts.isNotEmpty()
        // Missing charges give DEFAULT.
        charges = parsed.charges?.let { charges ->
            ChargesInput(
                charges.taxRate,
                charges.taxInclusive,
                charges.serviceRate,
                false
            )
        } ?: ChargesInput.DEFAULT
        qris = parsed.qris
        qrisMode = parsed.qrisMode
        val business = parsed.business
        val bankName = business?.bankName?.trim().orEmpty()
        val accountNumber = business?.accountNumber?.trim().orEmpty()
        // The account is built only when bank name and account number are both non-empty after
        // trimming; the holder may be empty.
        bankAccount = if (bankName.isNotEmpty() && accountNumber.isNotEmpty()) {
            val accountHolder = business?.accountHolder?.trim().orEmpty()
            BankTransfer(bankName, accountNumber, accountHolder)
        } else {
            null
        }
    }

}
