package app.seltaro;

import b7.l_2;
import g7.e_2;
import h7.a_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that feeds upstream values through a SettingsCollector whose variant depends on mode. Mode
 * 6 maps to variant 0, modes 10 and 11 keep their numbers, and any other mode maps to 13.
 */
public final class SettingsModeFlow implements Flow {
    public final int mode;
    public final Flow upstream;
    public final SettingsStore settings;

    public SettingsModeFlow(Flow upstream, SettingsStore settings, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.settings = settings;
    }

    @Override
    public final Object collect(FlowCollector collector, e_2 continuation) {
        Object result;
        SettingsCollector settingsCollector;
        Flow source;
        // Each mode wraps the downstream collector with its own collector variant.
        switch (this.mode) {
            // Mode 6 passes variant 0, not 6, to the collector.
            case 6:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 0);
                result = source.collect(settingsCollector, continuation);
                // The suspension marker must pass through unchanged so the caller knows to wait.
                // Any finished result is reported as unit.
                if (result != a_2.COROUTINE_SUSPENDED) {
                    result = l_2.a;
                }
                break;
            case 10:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 10);
                result = source.collect(settingsCollector, continuation);
                if (result != a_2.COROUTINE_SUSPENDED) {
                    result = l_2.a;
                }
                break;
            case 11:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 11);
                result = source.collect(settingsCollector, continuation);
                if (result != a_2.COROUTINE_SUSPENDED) {
                    result = l_2.a;
                }
                break;
            // Every unlisted mode, including unexpected values, falls back to variant 13.
            default:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 13);
                result = source.collect(settingsCollector, continuation);
                if (result != a_2.COROUTINE_SUSPENDED) {
                    result = l_2.a;
                }
        }

        // Gives the same answer as the per-case checks: the suspension marker or unit.
        return result == a_2.COROUTINE_SUSPENDED ? result : l_2.a;
    }
}
