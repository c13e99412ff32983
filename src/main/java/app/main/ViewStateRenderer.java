/*
 * Updates the pairing controls of MainActivity on each ViewState emission. invoke creates a fresh
 * instance that holds the state and runs invokeSuspend at once. It looks up the progress
 * indicator, pair button, error text and skip-offline button in the binding's root, then applies
 * one of three layouts: idle hides progress and error and enables both buttons, loading shows
 * progress and disables both buttons, and an error enables both buttons and shows its message. Any
 * other state leaves the views as they are.
 */
package app.main;

import android.view.View;
import android.widget.TextView;

import com.dorralin.vendor.v2.databinding.ActivityMainBinding;
import com.dorralin.vendor.MainActivity;
import com.dorralin.vendor.v2.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStateRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object state;
   public final MainActivity activity;

   public ViewStateRenderer(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object state, Continuation completion) {
      ViewStateRenderer renderer = new ViewStateRenderer(this.activity, completion);
      renderer.state = state;
      return renderer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ViewStateRenderer renderer = (ViewStateRenderer)this.create((ViewState)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      renderer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ViewState state = (ViewState)this.state;
      MainActivity activity = this.activity;
      ActivityMainBinding binding = activity.binding;
      if (binding == null) {
         // Throws if the activity's binding is not set yet; the binding is read again and checked
         // before each lookup.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // findViewById returns null when the root has no view with that id, so every use below is
      // null-checked.
      View progress = binding.root.findViewById(R.id.progressPair);
      binding = activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      View pairButton = binding.root.findViewById(R.id.btnPair);
      binding = activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      TextView errorText = (TextView)binding.root.findViewById(R.id.tvError);
      binding = activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      View skipButton = binding.root.findViewById(R.id.btnSkipOffline);
      Object idle = IdleState.INSTANCE;
      // Idle and Loading are matched by equality and errors by type, because each ErrorState
      // carries its own message.
      if (Intrinsics.areEqual(state, idle)) {
         if (progress != null) {
            // Visibility 8 is View.GONE.
            progress.setVisibility(8);
         }

         if (pairButton != null) {
            // Both buttons are enabled again, so pairing can be retried or skipped.
            pairButton.setEnabled(true);
         }

         if (skipButton != null) {
            skipButton.setEnabled(true);
         }

         if (errorText != null) {
            errorText.setVisibility(8);
         }
      } else if (Intrinsics.areEqual(state, LoadingState.INSTANCE)) {
         if (progress != null) {
            // Visibility 0 is View.VISIBLE; disabling both buttons blocks taps while loading.
            progress.setVisibility(0);
         }

         if (pairButton != null) {
            pairButton.setEnabled(false);
         }

         if (skipButton != null) {
            skipButton.setEnabled(false);
         }

         if (errorText != null) {
            // Any earlier error is hidden once loading starts.
            errorText.setVisibility(8);
         }
      } else if (state instanceof ErrorState) {
         if (progress != null) {
            progress.setVisibility(8);
         }

         if (pairButton != null) {
            pairButton.setEnabled(true);
         }

         if (skipButton != null) {
            skipButton.setEnabled(true);
         }

         if (errorText != null) {
            // The message is set before the error text is made visible.
            errorText.setText(((ErrorState)state).message);
         }

         if (errorText != null) {
            errorText.setVisibility(0);
         }
      }

      // Always returns Unit, since this renderer produces no value beyond its view changes.
      return Unit.INSTANCE;
   }
}
