/*
 * Serves two flow-combining lambdas from one class, chosen by the label that each constructor
 * sets. invoke always builds a fresh instance that holds the arguments and runs invokeSuspend on
 * it at once with Unit, so no instance ever suspends. The filtering branch reads the repository
 * from the CatalogViewModel stored in field and returns either the matching products in repository
 * order or the shared empty list when the repository reports no products.
 */
package app.main;

import app.catalog.CatalogRepository;
import app.catalog.CatalogViewModel;
import com.dorralin.core.net.model.CatalogProduct;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Label 0 combines three preference values into a {@link Triple};
 * any other label filters the catalog products by category and search text.
 */
public final class ProductFilter extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
   /**
    * The first argument; for label 1 it is the selected category compared with each product's
    * category.
    */
   public String query;
   /**
    * The second argument; for label 1 it is the search text matched against product names.
    */
   public String category;
   public final int label;
   /**
    * The third string for label 0, or the CatalogViewModel for label 1.
    */
   public Object field;

   public ProductFilter(Continuation completion) {
      super(4, completion);
      this.label = 0;
   }

   public ProductFilter(CatalogViewModel viewModel, Continuation completion) {
      super(4, completion);
      this.label = 1;
      this.field = viewModel;
   }

   @Override
   public final Object invoke(Object value1, Object value2, Object value3, Object completion) {
      Unit unit = Unit.INSTANCE;
      // Only label 0 is handled on its own, so any nonzero label takes the filtering path.
      switch(this.label) {
         case 0: {
            String first = (String)value1;
            String second = (String)value2;
            String third = (String)value3;
            Continuation continuation = (Continuation)completion;
            ProductFilter lambda = new ProductFilter(continuation);
            lambda.query = first;
            lambda.category = second;
            lambda.field = third;
            return lambda.invokeSuspend(unit);
         }
         default: {
            String first = (String)value1;
            String second = (String)value2;
            ((Number)value3).intValue();
            Continuation continuation = (Continuation)completion;
            // Passes the stored view model on, so the new instance can reach the repository.
            ProductFilter lambda = new ProductFilter((CatalogViewModel)this.field, continuation);
            lambda.query = first;
            lambda.category = second;
            return lambda.invokeSuspend(unit);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.label) {
         case 0: {
            ResultKt.throwOnFailure(result);
            String first = this.query;
            String second = this.category;
            String third = (String)this.field;
            return new Triple(first, second, third);
         }
         default: {
            ResultKt.throwOnFailure(result);
            String selectedCategory = this.query;
            String searchText = this.category;
            CatalogRepository repository = ((CatalogViewModel)this.field).getRepository();
            Object filtered;
            // When the repository reports no products, the shared empty list is returned without
            // iterating.
            if (repository.getHasProducts()) {
               Iterable products = repository.getProducts();
               // Trims and lowercases the search text once with Locale.ROOT, so the match ignores
               // case and does not depend on the device locale; for example, " Kopi " becomes
               // kopi, which matches the lowercased name "es kopi susu".
               String needle = StringsKt.trim((CharSequence)searchText).toString().toLowerCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(needle, "toLowerCase(...)");
               ArrayList list = new ArrayList();
               filtered = list;
               for (Object item : products) {
                  CatalogProduct product = (CatalogProduct)item;
                  // The category Semua admits every product; any other value must equal the
                  // product's category exactly.
                  boolean allCategories = Intrinsics.areEqual(selectedCategory, "Semua");
                  boolean nameMatches = false;
                  boolean categoryMatches = allCategories || Intrinsics.areEqual(product.getCategory(), selectedCategory);
                  // An empty needle, such as blank or all-space search text, matches every name.
                  if (needle.length() != 0) {
                     String name = product.getName().toLowerCase(Locale.ROOT);
                     Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                     if (StringsKt.contains((CharSequence)name, (CharSequence)needle, false)) {
                        nameMatches = true;
                     }
                  } else {
                     nameMatches = true;
                  }

                  // A product is kept only when both the category test and the name test pass.
                  if (categoryMatches && nameMatches) {
                     list.add(item);
                  }
               }
            } else {
               filtered = EmptyList.INSTANCE;
            }

            return filtered;
         }
      }
   }
}
