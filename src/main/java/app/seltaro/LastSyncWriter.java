package app.seltaro;

import b7.Unit;
import c1.b_2;
import g.a_2;
import g7.Continuation;
import h7.CoroutineSingletons;
import i7.SuspendLambda;
import p7.Function2;

/**
 * Suspend block that writes lastSyncAt. There is no null check here, unlike the printer and outlet
 * writers, so a null value is passed to d rather than clearing the entry.
 */
public final class LastSyncWriter extends SuspendLambda implements Function2 {
   public final String $value;
   public Object L$0;
   public final SettingsStore this$0;

   public LastSyncWriter(SettingsStore store, String value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      LastSyncWriter writer = new LastSyncWriter(this.this$0, this.$value, completion);
      // invokeSuspend casts this receiver to b_2.
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((LastSyncWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      ((b_2)this.L$0).d(this.this$0.keyFor("lastSyncAt"), this.$value);
      return Unit.a;
   }
}
