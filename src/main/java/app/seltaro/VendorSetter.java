package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the vendor string in preferences. A null vendor removes the entry instead
 * of storing null.
 */
public final class VendorSetter extends i_2 implements p_2 {
    public Object receiver;
    public final String key;
    public final SettingsStore settings;

    public VendorSetter(SettingsStore settings, String key, e_2 continuation) {
        super(2, continuation);
        this.key = key;
        this.settings = settings;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        String key = this.key;
        VendorSetter setter = new VendorSetter(settings, key, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Each call builds a fresh instance and runs it at once with the unit result.
        VendorSetter setter = (VendorSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        SettingsStore settings = this.settings;
        String vendor = this.key;

        if (vendor != null) {
            c1.f_2 key = settings.keyFor("vendor");
            preferences.d(key, vendor);
        } else {
            c1.f_2 key = settings.keyFor("vendor");
            preferences.c(key);
        }

        return l_2.a;
    }
}
