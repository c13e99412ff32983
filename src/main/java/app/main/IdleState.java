/*
 * Singleton view state for the idle pairing screen; every IdleState compares equal, and its text
 * form is Idle.
 */
package app.main;

public final class IdleState implements ViewState {
   public static final IdleState INSTANCE = new IdleState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof IdleState)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // A fixed hash fits equals, since all instances are equal.
      return -1498063416;
   }

   @Override
   public final String toString() {
      return "Idle";
   }
}
