package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that writes lastSyncAt. There is no null check here, unlike the printer and outlet
 * writers, so a null value is passed to set rather than clearing the entry.
 */
public final class LastSyncWriter extends SuspendLambda implements Function2<Object, Object, Object> {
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
      // invokeSuspend casts this receiver to MutablePreferences.
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((LastSyncWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.L$0).set(this.this$0.keyFor("lastSyncAt"), this.$value);
      return Unit.INSTANCE;
   }
}
