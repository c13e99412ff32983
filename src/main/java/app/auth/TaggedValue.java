package app.auth;

/** A value whose role is fixed by its type; type 11 holds a key factory. */
public final class TaggedValue {
    public final int type;
    public final Object value;

    public TaggedValue(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
