package app.seltaro;

import b7.Unit;
import c1.b_2;
import c1.f_2;
import g.a_2;
import g7.Continuation;
import h7.CoroutineSingletons;
import i7.SuspendLambda;
import p7.Function2;

/**
 * Suspend block that writes a fixed legacyPaired flag under the store's boolean key. The value is
 * captured at construction, so every instance that create makes writes that same value.
 */
public final class LegacyPairedWriter extends SuspendLambda implements Function2 {
   public final boolean $value;
   public Object L$0;
   public final SettingsStore this$0;

   public LegacyPairedWriter(SettingsStore store, boolean value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      LegacyPairedWriter writer = new LegacyPairedWriter(this.this$0, this.$value, completion);
      // invokeSuspend reads the receiver back from L$0, so it must be set before the block runs.
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((LegacyPairedWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      b_2 prefs = (b_2)this.L$0;
      f_2 key = this.this$0.booleanKeyFor("legacyPaired");
      boolean value = this.$value;
      Boolean boxed = value;
      prefs.d(key, boxed);
      return Unit.a;
   }
}
