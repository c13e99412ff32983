/*
 * Sets or removes the outlet string in a MutablePreferences receiver, packaged as a two-argument
 * suspend block. create copies the captured store and value into a new instance holding the
 * receiver in L$0, invoke runs that copy once, and invokeSuspend picks set or remove by the
 * value's nullness before returning Unit.
 */
package app.seltaro;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OutletWriter extends SuspendLambda implements Function2<Object, Object, Object> {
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
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((OutletWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, so neither branch runs in that case.
      ResultKt.throwOnFailure(result);
      MutablePreferences prefs = (MutablePreferences)this.L$0;
      String value = this.$value;
      SettingsStore store = this.this$0;
      // a null value removes the stored entry
      if (value != null) {
         // For example "A" stores "A" under keyFor("outlet"), while null deletes that key instead
         // of storing a null value.
         prefs.set(store.keyFor("outlet"), value);
      } else {
         prefs.remove(store.keyFor("outlet"));
      }

      return Unit.INSTANCE;
   }
}
