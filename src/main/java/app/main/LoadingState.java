/*
 * Singleton view state for the loading pairing screen; every LoadingState compares equal, and its
 * text form is Loading.
 */
package app.main;

public final class LoadingState implements ViewState {
   public static final LoadingState INSTANCE = new LoadingState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LoadingState)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // A fixed hash fits equals, since all instances are equal.
      return -1129673016;
   }

   @Override
   public final String toString() {
      return "Loading";
   }
}
