package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A callback stub that is its own binder, as the Play services callbacks that a remote call
 * answers through are.
 */
public abstract class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
