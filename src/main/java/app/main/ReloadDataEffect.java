/*
 * A side effect that runs on each Totals emission for MainActivity. invoke makes a fresh instance
 * through create, runs invokeSuspend at once and returns Unit, and invokeSuspend redraws the cart
 * bar through updateCartBar. The emitted totals are cast to check their type but are not stored,
 * so every emission leads to the same redraw call.
 */
package app.main;

import app.cart2.Totals;
import com.dorralin.vendor.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadDataEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;

   public ReloadDataEffect(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ReloadDataEffect effect = new ReloadDataEffect(this.activity, completion);
      // The emitted value is dropped; only the activity is carried into the new instance.
      return effect;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The cast makes a wrongly typed emission fail here with ClassCastException.
      ReloadDataEffect effect = (ReloadDataEffect)this.create((Totals)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Redraws the cart bar on every emission, whatever changed.
      MainActivity.updateCartBar(this.activity);
      return Unit.INSTANCE;
   }
}
