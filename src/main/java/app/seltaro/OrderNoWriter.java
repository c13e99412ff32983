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
 * Suspend block that stores the order number under "v1.orderNo". The number is written as text,
 * not as an int.
 */
public final class OrderNoWriter extends SuspendLambda implements Function2 {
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
      return ((OrderNoWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      b_2 prefs = (b_2)this.L$0;
      f_2 key = this.this$0.keyFor("v1.orderNo");
      int value = this.$value;
      // Decimal text, for example 42 becomes "42" and -7 becomes "-7". Anything reading this key
      // must parse it back to a number.
      String text = String.valueOf(value);
      prefs.d(key, text);
      return Unit.a;
   }
}
