/*
 * A Flow that runs collection on an upstream flow through a SettingsCollector wrapped around the
 * downstream collector, with the collector's variant chosen from mode. Modes 6, 10 and 11 map to
 * variants 0, 10 and 11, and any other mode maps to 13. The return value is either the
 * coroutine-suspended marker, passed back so the caller waits for a later resume, or
 * Unit.INSTANCE.
 */
package app.seltaro;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsModeFlow implements Flow {
    /**
     * Only 6, 10 and 11 have their own branch; for example, mode 7 or 0 falls to the default and
     * builds variant 13.
     */
    public final int mode;
    public final Flow upstream;
    public final SettingsStore settings;

    public SettingsModeFlow(Flow upstream, SettingsStore settings, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.settings = settings;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        SettingsCollector settingsCollector;
        Flow source;
        // Each mode wraps the downstream collector with its own collector variant.
        switch (this.mode) {
            case 6:
                source = this.upstream;
                // Mode 6 builds variant 0, unlike modes 10 and 11, whose variant number equals the
                // mode.
                settingsCollector = new SettingsCollector(collector, this.settings, 0);
                result = source.collect(settingsCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 10:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 10);
                result = source.collect(settingsCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 11:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 11);
                result = source.collect(settingsCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                source = this.upstream;
                settingsCollector = new SettingsCollector(collector, this.settings, 13);
                result = source.collect(settingsCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
        }

        // Checks for the marker again after the switch, so any result that is not the suspended
        // marker comes out as Unit.INSTANCE, whatever upstream returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
