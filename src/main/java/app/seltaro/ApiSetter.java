package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the API string under the api key. The apiKey field holds the stored value
 * itself.
 */
public final class ApiSetter extends i_2 implements p_2 {
    public final String apiKey;
    public final SettingsStore settings;
    public Object receiver;

    public ApiSetter(SettingsStore settings, String apiKey, e_2 continuation) {
        super(2, continuation);
        this.apiKey = apiKey;
        this.settings = settings;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        String apiKey = this.apiKey;
        // Copies the value into a new instance bound to the preferences receiver.
        ApiSetter setter = new ApiSetter(settings, apiKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ApiSetter setter = (ApiSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        SettingsStore settings = this.settings;
        String apiUrl = this.apiKey;

        // A null value removes the api entry instead of writing null.
        if (apiUrl != null) {
            c1.f_2 key = settings.keyFor("api");
            preferences.d(key, apiUrl);
        } else {
            c1.f_2 key = settings.keyFor("api");
            preferences.c(key);
        }

        return l_2.a;
    }
}
