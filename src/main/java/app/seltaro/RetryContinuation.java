package app.seltaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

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
      // Keeps the resumed value before emit is called again with this same object.
      this.result = result;
      // Setting the sign bit leaves the low bits of label, the state number, unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
