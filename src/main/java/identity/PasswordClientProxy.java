package identity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of the remote sign-in service. */
public class PasswordClientProxy extends RemoteProxy {
    public PasswordClientProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel obtainRequest() {
        return createRequest();
    }

    /**
     * Sends the request with the code and rethrows what the remote side reports; both parcels are
     * recycled.
     */
    public void sendRequest(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
