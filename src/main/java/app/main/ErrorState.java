/*
 * A view state that carries an error message and is compared by value: equality, hash and text
 * form all depend on the message alone.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState implements ViewState {
   public final String message;

   public ErrorState(String message) {
      this.message = message;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorState)) {
         return false;
      } else {
         ErrorState state = (ErrorState)other;
         // Two errors with equal messages are equal even when they are distinct objects.
         return Intrinsics.areEqual(this.message, state.message);
      }
   }

   @Override
   public final int hashCode() {
      // Hashes only the message, which keeps it consistent with equals.
      return this.message.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Error(message=");
      builder.append(this.message);
      // For the message timeout this yields Error(message=timeout).
      builder.append(')');
      return builder.toString();
   }
}
