/*
 * Renders the session summary card of MainActivity on each SessionState emission. invoke creates a
 * fresh instance that holds the session and runs invokeSuspend at once. The card is shown and
 * filled with location and sales stats only when a session exists and the catalog tab is selected;
 * in every other case it is hidden.
 */
package app.main;

import com.dorralin.vendor.v2.databinding.ActivityMainBinding;
import app.session.SessionState;
import com.dorralin.vendor.MainActivity;
import fontscale.CatalogTab;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object session;
   public final MainActivity activity;

   public SummaryRenderer(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object session, Continuation completion) {
      SummaryRenderer renderer = new SummaryRenderer(this.activity, completion);
      renderer.session = session;
      return renderer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      SummaryRenderer renderer = (SummaryRenderer)this.create((SessionState)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      renderer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SessionState session = (SessionState)this.session;
      MainActivity activity = this.activity;
      // Both conditions must hold, so a null session or any other tab hides the card.
      if (session != null && Intrinsics.areEqual(activity.getTabController().getTabState().getValue(), CatalogTab.INSTANCE)) {
         ActivityMainBinding binding = activity.binding;
         if (binding == null) {
            // Throws if the activity's binding is not set yet; the binding is read again and
            // checked before each use.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         // Visibility 0 is View.VISIBLE.
         binding.sessionCard.setVisibility(0);
         binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         String location = session.getLocation();
         // An empty location shows a dash rather than blank text.
         String locationLabel = location.length() == 0 ? "—" : location;
         binding.locationText.setText(locationLabel);
         binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         // Joins the formatRupiah text of total sales with the transaction count; for example, a
         // count of 3 ends the text with " · 3 tx".
         String stats = MainActivity.formatRupiah(session.getTotalSales()) + " · " + session.getTxCount() + " tx";
         binding.statsText.setText(stats);
      } else {
         ActivityMainBinding binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         // Visibility 8 is View.GONE, so the hidden card takes no layout space.
         binding.sessionCard.setVisibility(8);
      }

      return Unit.INSTANCE;
   }
}
