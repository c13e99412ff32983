/*
 * Saves an int order number as text in a MutablePreferences receiver through a two-argument
 * suspend block. invoke casts the receiver and calls create, which puts it in a fresh copy's L$0,
 * and invokeSuspend converts the number and sets it under keyFor("v1.orderNo"), returning Unit
 * without suspending.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OrderNoWriter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int $value;
   public Object L$0;
   public final SettingsStore this$0;

   public OrderNoWriter(SettingsStore store, int value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      OrderNoWriter writer = new OrderNoWriter(this.this$0, this.$value, completion);
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((OrderNoWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutablePreferences prefs = (MutablePreferences)this.L$0;
      Preferences.Key key = this.this$0.keyFor("v1.orderNo");
      int value = this.$value;
      // The value is stored as a decimal string, not an int: 42 becomes "42" and -7 becomes "-7",
      // so a read of this key yields a String.
      String text = String.valueOf(value);
      prefs.set(key, text);
      return Unit.INSTANCE;
   }
}
