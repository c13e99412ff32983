package app.layout;

import android.os.Parcel;
import android.view.View;

/** A view's saved state with one value, read back by {@link app.parcel.MultiTypeParcelCreator} type 4. */
public final class ParcelableValue extends View.BaseSavedState {
    public int value;

    public ParcelableValue(Parcel source) {
        super(source);
    }
}
