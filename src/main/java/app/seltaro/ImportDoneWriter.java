/*
 * Stores one boolean flag in a preferences object as a two-argument suspend block. invoke casts
 * its first argument to MutablePreferences, create copies the captured store and value into a
 * fresh instance bound to that receiver, and invokeSuspend then writes the flag and returns Unit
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

public final class ImportDoneWriter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean $value;
   public Object L$0;
   public final SettingsStore this$0;

   public ImportDoneWriter(SettingsStore store, boolean value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      // A new instance per call keeps the receiver in that copy's L$0, so this instance's own L$0
      // is left untouched.
      ImportDoneWriter writer = new ImportDoneWriter(this.this$0, this.$value, completion);
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((ImportDoneWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the exception if the resumed result is a failure, before anything is written.
      ResultKt.throwOnFailure(result);
      MutablePreferences prefs = (MutablePreferences)this.L$0;
      Preferences.Key key = this.this$0.prefixedKey("importDone");
      boolean value = this.$value;
      Boolean boxed = value;
      prefs.set(key, boxed);
      return Unit.INSTANCE;
   }
}
