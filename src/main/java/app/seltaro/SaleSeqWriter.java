/*
 * Stores a long sale sequence counter in a MutablePreferences receiver via a two-argument suspend
 * block. invoke casts the receiver and calls create, which binds it into a fresh copy's L$0;
 * invokeSuspend then builds the key name by hand from the store's storagePrefix and writes the
 * boxed long, returning Unit without suspending.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class SaleSeqWriter extends SuspendLambda implements Function2<Object, Object, Object> {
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
      return ((SaleSeqWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutablePreferences prefs = (MutablePreferences)this.L$0;
      StringBuilder builder = new StringBuilder();
      builder.append(this.this$0.storagePrefix);
      builder.append('.');
      builder.append("v1.saleSeq");
      // The name is storagePrefix, a dot, then "v1.saleSeq"; with prefix "shop" it is
      // "shop.v1.saleSeq".
      String name = builder.toString();
      Intrinsics.checkNotNullParameter(name, "name");
      // The key is constructed directly instead of through keyFor or prefixedKey, so changing
      // those helpers does not move this entry.
      Preferences.Key key = new Preferences.Key(name);
      long value = this.$value;
      Long boxed = value;
      prefs.set(key, boxed);
      return Unit.INSTANCE;
   }
}
