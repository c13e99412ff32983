/*
 * Declares the steps a key type's factory supplies: parse a serialized format, validate it, and
 * create a key from it, each implemented by a subclass.
 */
package app.keys;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.security.GeneralSecurityException;

import app.keyfactory.KeyFactoryBase;

/** Makes keys of one type from a serialized key format. */
public abstract class KeyFactoryImpl extends KeyFactoryBase {
    /**
     * Malformed bytes are signalled with InvalidProtocolBufferException rather than
     * GeneralSecurityException.
     */
    public abstract MessageLite parseKeyFormat(ByteString serialized) throws InvalidProtocolBufferException;

    public abstract void validateKeyFormat(MessageLite format) throws GeneralSecurityException;

    public abstract MessageLite createKey(MessageLite format) throws GeneralSecurityException;
}
