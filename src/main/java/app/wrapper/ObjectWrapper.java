/*
 * Holds an arbitrary object inside an IObjectWrapper binder stub so it can be passed wherever that
 * interface is expected.
 */
package app.wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapper extends IObjectWrapper.Stub {
    public final Object wrapped;

    public ObjectWrapper(Object obj) {
        super(); // IObjectWrapper.Stub registers the "com.google.android.gms.dynamic.IObjectWrapper" descriptor
        this.wrapped = obj;
    }
}
