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

/**
 * Suspend block that writes the given string under the store's textKey. A null value is passed
 * through as is and is not turned into a removal.
 */
public final class TextSizeWriter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $value;
   public Object L$0;
   public final SettingsStore this$0;

   public TextSizeWriter(SettingsStore store, String value, Continuation completion) {
      super(2, completion);
      this.this$0 = store;
      this.$value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      TextSizeWriter writer = new TextSizeWriter(this.this$0, this.$value, completion);
      writer.L$0 = receiver;
      return (Continuation)writer;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((TextSizeWriter)this.create((MutablePreferences)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutablePreferences prefs = (MutablePreferences)this.L$0;
      // textKey is read when the block runs, not when it is built. If the field changes in
      // between, the write goes to the new key.
      Preferences.Key key = this.this$0.textKey;
      String value = this.$value;
      Intrinsics.checkNotNullParameter(key, "key");
      prefs.set(key, value);
      return Unit.INSTANCE;
   }
}
