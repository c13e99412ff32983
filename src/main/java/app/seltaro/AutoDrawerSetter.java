package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the auto-drawer flag under the prefixed autodrawer key.
 */
public final class AutoDrawerSetter extends i_2 implements p_2 {
    public final boolean enabled;
    public final SettingsStore settings;
    public Object receiver;

    public AutoDrawerSetter(SettingsStore settings, boolean enabled, e_2 continuation) {
        super(2, continuation);
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        AutoDrawerSetter setter = new AutoDrawerSetter(settings, enabled, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        AutoDrawerSetter setter = (AutoDrawerSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        // There is no removal path. Both true and false are always written, so the entry exists
        // after any call.
        c1.f_2 key = this.settings.prefixedKey("autodrawer");
        Boolean value = this.enabled;
        preferences.d(key, value);
        return l_2.a;
    }
}
