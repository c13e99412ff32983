package app.wrapper;

import identity.CallbackStub;

/**
 * Holds one object, registered under the given interface descriptor.
 */
public final class ObjectWrapper extends CallbackStub {
    public final Object wrapped;

    public ObjectWrapper(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 2);
        this.wrapped = obj;
    }
}
