/*
 * Reacts to checkout events for MainActivity. invoke wraps each event in a fresh instance through
 * create, runs invokeSuspend at once and returns Unit. A ReceiptReady event shows the receipt
 * sheet, empties the cart and then publishes SaleCompleted; a CheckoutError shows its message in a
 * short toast; any other event is ignored.
 */
package app.main;

import android.widget.Toast;

import app.cart.CartViewModel;
import app.cart2.CartState;
import app.checkout.CheckoutError;
import app.checkout.CheckoutEvent;
import app.checkout.FinishSaleViewModel;
import app.checkout.ReceiptReady;
import app.checkout.SaleCompleted;
import app.receipt.Receipt;
import app.receipt.ReceiptFragment;
import com.dorralin.vendor.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MainActivity activity;

   public ReceiptEventHandler(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object event, Continuation completion) {
      ReceiptEventHandler handler = new ReceiptEventHandler(this.activity, completion);
      handler.event = event;
      return handler;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ReceiptEventHandler handler = (ReceiptEventHandler)this.create((CheckoutEvent)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CheckoutEvent event = (CheckoutEvent)this.event;
      boolean receiptReady = event instanceof ReceiptReady;
      MainActivity activity = this.activity;
      if (receiptReady) {
         Receipt receipt = ((ReceiptReady)event).receipt;
         ReceiptFragment sheet = ReceiptFragment.Companion.newInstance(receipt);
         // Attaches a MainActivityAction bound to this activity as the sheet's presenter before
         // the sheet is shown.
         sheet.presenter = new MainActivityAction(activity, 8);
         // The sheet is added through the activity's fragment manager with the tag
         // VendorReceiptSheet.
         sheet.show(activity.getSupportFragmentManager(), "VendorReceiptSheet");
         CartViewModel cartViewModel = activity.cartViewModel;
         if (cartViewModel == null) {
            // Throws if the activity has not set cartViewModel yet, and at that point the sheet is
            // already on screen.
            Intrinsics.throwUninitializedPropertyAccessException("cartViewModel");
            cartViewModel = null;
         }

         // The same empty cart is both published to cartState and passed to recalculate, so
         // observers and the totals start from one value.
         CartState emptyCart = new CartState(null, null, 7);
         cartViewModel.cartState.setValue(emptyCart);
         cartViewModel.recalculate(emptyCart);
         FinishSaleViewModel finishSaleViewModel = activity.finishSaleViewModel;
         if (finishSaleViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finishSaleViewModel");
            finishSaleViewModel = null;
         }

         SaleCompleted completed = SaleCompleted.INSTANCE;
         // SaleCompleted is published only after the cart has been emptied.
         finishSaleViewModel.status.setValue(completed);
      } else if (event instanceof CheckoutError) {
         // An error only produces a toast and leaves both the cart and the sale status unchanged.
         Toast.makeText(activity, ((CheckoutError)event).message, Toast.LENGTH_SHORT).show();
      }

      return Unit.INSTANCE;
   }
}
