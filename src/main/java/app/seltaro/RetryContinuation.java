package app.seltaro;

import g7.Continuation;
import i7.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final SettingsCollector this$0;

   public RetryContinuation(SettingsCollector collector, Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the resumed value before retry is called again with this same object.
      this.result = result;
      // Setting the sign bit leaves the low bits of label, the state number, unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.retry(null, this);
   }
}
