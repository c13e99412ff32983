package app.keyfactory;

/** What a key type's key factory is handed on as. */
public abstract class KeyFactoryBase {
}
