/*
 * Fixed catalog data: a category name list and eighteen sample products, each carrying an id,
 * name, price and one category. Every product's category matches one of the list's names other
 * than the first.
 */
package app.catalog;

import com.dorralin.core.net.model.CatalogProduct;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class CatalogData {
    /**
     * The first entry equals CategoryAdapter's initial selectedCategory, so that chip starts out
     * highlighted.
     */
    public static final List<String> categories = CollectionsKt.listOf(new String[]{
            "Semua", "Kopi", "Non-kopi", "Makanan", "Snack"
    });

    /**
     * Ids are unique, which ProductDiff and the quantity map rely on, since both identify a
     * product by id. The list is grouped by category, not sorted by id, and prices are whole
     * amounts that ProductAdapter prints as "Rp " plus a grouped number.
     */
    public static final List<CatalogProduct> products = CollectionsKt.listOf(new CatalogProduct[]{
            new CatalogProduct("p01", "Kopi Susu Aren",   18_000L, "Kopi",       null, null, null, null, null, null),
            new CatalogProduct("p04", "Kopi Hitam",        12_000L, "Kopi",       null, null, null, null, null, null),
            new CatalogProduct("p05", "Cappuccino Sachet", 13_000L, "Kopi",       null, null, null, null, null, null),
            new CatalogProduct("p06", "Es Kopi Susu",      15_000L, "Kopi",       null, null, null, null, null, null),
            new CatalogProduct("p02", "Es Teh Manis",       8_000L, "Non-kopi",   null, null, null, null, null, null),
            new CatalogProduct("p03", "Es Jeruk",          10_000L, "Non-kopi",   null, null, null, null, null, null),
            new CatalogProduct("p07", "Teh Tarik",         12_000L, "Non-kopi",   null, null, null, null, null, null),
            new CatalogProduct("p08", "Air Mineral",        5_000L, "Non-kopi",   null, null, null, null, null, null),
            new CatalogProduct("p09", "Nasi Bungkus",      15_000L, "Makanan",    null, null, null, null, null, null),
            new CatalogProduct("p10", "Mie Goreng",        13_000L, "Makanan",    null, null, null, null, null, null),
            new CatalogProduct("p12", "Roti Bakar",        12_000L, "Makanan",    null, null, null, null, null, null),
            new CatalogProduct("p11", "Gorengan (3 pcs)",   5_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p13", "Tahu Isi",           3_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p14", "Pisang Goreng",     10_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p15", "Cireng",             8_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p16", "Sosis Bakar",       10_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p17", "Cilok",              8_000L, "Snack",      null, null, null, null, null, null),
            new CatalogProduct("p18", "Kerupuk",            3_000L, "Snack",      null, null, null, null, null, null)
    });
}
