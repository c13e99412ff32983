/*
 * Describes one key type: subclasses supply its key factory, type name and material type, check
 * keys and build primitives, while the factories map comes in through the constructor.
 */
package app.crypto;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.Map;

import app.keyfactory.KeyFactoryBase;

/** Handles one key type: its key factory, and a primitive factory for each primitive class. */
public abstract class KeyTypeHandler {
    /**
     * Keyed by primitive class; the map passed in is stored as is, so later changes to it show
     * here.
     */
    public final Map<Class<?>, Object> factories;

    protected KeyTypeHandler(Map<Class<?>, Object> factories) {
        this.factories = factories;
    }

    public abstract KeyFactoryBase keyFactory();

    public abstract String getKeyType();

    public abstract KeyData.KeyMaterialType keyMaterialType();

    public abstract void validateKey(MessageLite key) throws GeneralSecurityException;

    public abstract Object getPrimitive(MessageLite key, Class<?> primitive) throws GeneralSecurityException;
}
