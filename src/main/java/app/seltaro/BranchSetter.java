package app.seltaro;

import b7.l_2;
import g7.e_2;
import i7.i_2;
import p7.p_2;

/**
 * Edit block that stores the branch string under the branch key. The branchKey field holds the
 * stored value.
 */
public final class BranchSetter extends i_2 implements p_2 {
    public final String branchKey;
    public final SettingsStore settings;
    public Object receiver;

    public BranchSetter(SettingsStore settings, String branchKey, e_2 continuation) {
        super(2, continuation);
        this.branchKey = branchKey;
        this.settings = settings;
    }

    @Override
    public final e_2 create(Object receiver, e_2 continuation) {
        // Copies the value into a new instance bound to the preferences receiver.
        String branchKey = this.branchKey;
        BranchSetter setter = new BranchSetter(settings, branchKey, continuation);
        setter.receiver = receiver;
        return setter;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        BranchSetter setter = (BranchSetter)create((c1.b_2)receiver, (e_2)continuation);
        return setter.invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a_2.N(result);
        c1.b_2 preferences = (c1.b_2)this.receiver;
        SettingsStore settings = this.settings;
        String branch = this.branchKey;

        // A null branch removes the entry instead of writing null.
        if (branch != null) {
            c1.f_2 key = settings.keyFor("branch");
            preferences.d(key, branch);
        } else {
            c1.f_2 key = settings.keyFor("branch");
            preferences.c(key);
        }

        return l_2.a;
    }
}
