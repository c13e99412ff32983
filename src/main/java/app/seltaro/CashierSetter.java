package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the cashier string under the cashier key. Despite the field name,
 * cashierKey holds the value, not the key.
 */
public final class CashierSetter extends i_2 implements p_2 {
    public final String cashierKey;
    public final SettingsStore settings;
    public Object receiver;

    public CashierSetter(SettingsStore settings, String cashierKey, e_2 continuation) {
        super(2, continuation);
        this.cashierKey = cashierKey;
        this.settings = settings;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        // Copies the value into a new instance bound to the preferences receiver.
        String cashierKey = this.cashierKey;
        CashierSetter setter = new CashierSetter(settings, cashierKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        CashierSetter setter = (CashierSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        SettingsStore settings = this.settings;
        String cashier = this.cashierKey;

        // A null cashier removes the entry, so later reads see it as absent rather than empty.
        if (cashier != null) {
            c1.f_2 key = settings.keyFor("cashier");
            preferences.d(key, cashier);
        } else {
            c1.f_2 key = settings.keyFor("cashier");
            preferences.c(key);
        }

        return l_2.a;
    }
}
