/*
 * Holds the suspended state of AuthViewModel.syncCatalog between resumptions, keeping saved view
 * models, the catalog response and the step label in fields; each resume stores the result and
 * re-enters syncCatalog with this same object.
 */
package app.main;

import com.dorralin.core.net.model.CatalogResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogLoadContinuation extends ContinuationImpl {
   public AuthViewModel savedViewModel;
   public AuthViewModel pendingViewModel;
   public CatalogResponse response;
   public int label;
   public Object result;
   public final AuthViewModel viewModel;

   public CatalogLoadContinuation(AuthViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label on each resume and leaves its lower bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.syncCatalog(this);
   }
}
