package app.seltaro;

import b7.Unit;
import c1.b_2;
import c1.f_2;
import g.a_2;
import g7.Continuation;
import h7.CoroutineSingletons;
import i7.SuspendLambda;
import j4.Intrinsics;
import p7.Function2;

/**
 * Suspend block that writes the given string under the store's themeKey. A null value is passed
 * through as is and is not turned into a removal.
 */
public final class AltValueKeyWriter extends SuspendLambda implements Function2 {
   public final String $value;
   public Object L$0;
   public final SettingsStore this$0;

   public AltValueKeyWriter(SettingsStore store, String value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      AltValueKeyWriter writer = new AltValueKeyWriter(this.this$0, this.$value, completion);
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((AltValueKeyWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      b_2 prefs = (b_2)this.L$0;
      // themeKey is read when the block runs, not when it is built. If the field changes in
      // between, the write goes to the new key.
      f_2 key = this.this$0.themeKey;
      String value = this.$value;
      Intrinsics.r(key, "key");
      prefs.d(key, value);
      return Unit.a;
   }
}
