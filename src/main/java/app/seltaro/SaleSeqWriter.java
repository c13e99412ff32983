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
 * Suspend block that stores the sale sequence as a Long. This differs from the order number, which
 * is stored as text.
 */
public final class SaleSeqWriter extends SuspendLambda implements Function2 {
   public final long $value;
   public Object L$0;
   public final SettingsStore this$0;

   public SaleSeqWriter(SettingsStore store, long value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      SaleSeqWriter writer = new SaleSeqWriter(this.this$0, this.$value, completion);
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((SaleSeqWriter)this.create((b_2)receiver, (Continuation)completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a_2.N(result);
      b_2 prefs = (b_2)this.L$0;
      // The key is built here rather than through keyFor: storagePrefix, then '.', then the name.
      // For example, prefix "shop" gives "shop.v1.saleSeq".
      StringBuilder builder = new StringBuilder();
      builder.append(this.this$0.storagePrefix);
      builder.append('.');
      builder.append("v1.saleSeq");
      String name = builder.toString();
      Intrinsics.r(name, "name");
      f_2 key = new f_2(name);
      long value = this.$value;
      // Any long is kept as is, including zero and negative values. No range check is made.
      Long boxed = value;
      prefs.d(key, boxed);
      return Unit.a;
   }
}
