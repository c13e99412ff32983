package app.main;

import com.dorralin.core.net.model.CatalogResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogLoadContinuation extends ContinuationImpl {
   public SessionViewModel savedViewModel;
   public SessionViewModel pendingViewModel;
   public CatalogResponse response;
   public int label;
   public Object result;
   public final SessionViewModel viewModel;

   public CatalogLoadContinuation(SessionViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the result, sets the top bit of label while keeping its lower bits, then re-enters
      // syncCatalog with this same object.
      this.label |= Integer.MIN_VALUE;
      return SessionViewModel.syncCatalog(this.viewModel, this);
   }
}
