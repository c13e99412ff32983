/*
 * A two-argument suspend function that takes a Boolean and finishes at once with it. invoke builds
 * a fresh copy through create, which stores the unboxed flag, and then runs invokeSuspend, which
 * returns the flag without suspending.
 */
package app.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean flag;

   public FlagCollector(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      FlagCollector collector = new FlagCollector(2, completion);
      // Unboxes the value: a non-Boolean argument throws ClassCastException, and null throws
      // NullPointerException.
      collector.flag = (Boolean)value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      boolean booleanValue = (Boolean)value;
      Continuation continuation = (Continuation)completion;
      return ((FlagCollector)this.create(Boolean.valueOf(booleanValue), continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if resumed with a failure; otherwise the stored flag is the result.
      ResultKt.throwOnFailure(result);
      return this.flag;
   }
}
