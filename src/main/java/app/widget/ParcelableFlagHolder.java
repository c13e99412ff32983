package app.widget;

import android.os.Parcel;
import android.view.View;

/** A view's saved state with one flag, read back by {@link app.parcel.MultiTypeParcelCreator} type 3. */
public final class ParcelableFlagHolder extends View.BaseSavedState {
    public boolean flag;

    public ParcelableFlagHolder(Parcel source) {
        super(source);
    }
}
