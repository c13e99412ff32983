package app.seltaro;

import b7.Unit;
import c1.b_2;
import g.a_2;
import g7.Continuation;
import h7.CoroutineSingletons;
import i7.SuspendLambda;
import p7.Function2;

/**
 * Suspend block that stores or clears the outlet entry. The value and store are captured at
 * construction, and create copies both, so repeated runs repeat the same write or removal.
 */
public final class OutletWriter extends SuspendLambda implements Function2 {
   public final String $value;
   public Object L$0;
   public final SettingsStore this$0;

   public OutletWriter(SettingsStore store, String value, Continuation completion) {
      super(2, completion);
      this.$value = value;
      this.this$0 = store;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      OutletWriter writer = new OutletWriter(this.this$0, this.$value, completion);
      // invokeSuspend reads the receiver back from L$0, so it must be set before the block runs.
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((OutletWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      b_2 prefs = (b_2)this.L$0;
      String value = this.$value;
      SettingsStore store = this.this$0;
      // a null value removes the stored entry
      if (value != null) {
         prefs.d(store.keyFor("outlet"), value);
      } else {
         prefs.c(store.keyFor("outlet"));
      }

      return Unit.a;
   }
}
