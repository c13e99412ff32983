package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the business string under the business key. The businessKey field holds
 * the stored value.
 */
public final class BusinessSetter extends i_2 implements p_2 {
    public final String businessKey;
    public final SettingsStore settings;
    public Object receiver;

    public BusinessSetter(SettingsStore settings, String businessKey, e_2 continuation) {
        super(2, continuation);
        this.settings = settings;
        this.businessKey = businessKey;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        BusinessSetter setter = new BusinessSetter(settings, businessKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        BusinessSetter setter = (BusinessSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        // Unlike the other string setters, this one has no null branch. The value is passed to d
        // exactly as given.
        c1.f_2 key = this.settings.keyFor("business");
        String business = this.businessKey;
        preferences.d(key, business);
        return l_2.a;
    }
}
