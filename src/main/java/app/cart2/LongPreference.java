/*
 * Wraps one Long setting behind a single read and write pair, dispatching on kind to one of two
 * backends chosen by the constructor.
 */
package app.cart2;

import app.seltaro.PreferencesStore;
import app.seltaro.SettingsStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single Long value, kept either in a preferences store or, through coroutines, in a settings store.
 *
 * A stored 0 in the preferences store reads as null.
 */
public final class LongPreference
{

    // PreferencesStore when kind is 1, SettingsStore when kind is 0
    public final Object store;
    public final int kind;

    public LongPreference(PreferencesStore store) {
        // The kind is fixed here before the null check, and it decides which cast read and write
        // apply to store.
        kind = 1;
        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
    }

    public LongPreference(final SettingsStore prefs) {
        kind = 0;
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        store = prefs;
    }

    /**
     * For kind 1, a stored 0 is reported as null, so 0 cannot be told apart from an absent value.
     * For kind 0, runBlocking blocks the calling thread until FetchLongOrNull finishes and returns
     * its result, which is why InterruptedException is declared.
     */
    public Long read() throws InterruptedException {
        switch (kind) {
            case 1: {
                var v = ((PreferencesStore) store).readLong();
                return v != 0L ? Long.valueOf(v) : null;
            }
            default: {
                return (Long) BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE,
                    (Function2) new FetchLongOrNull(this)
                );
            }
        }
    }

    public void write(long val) {
        switch (kind) {
            case 1: {
                PreferencesStore preferencesStore = (PreferencesStore) store;
                // apply() updates the SharedPreferences in memory at once and writes to disk in
                // the background. A val of 0 will read back as null.
                preferencesStore.preferences().edit().putLong(preferencesStore.key, val).apply();
                return;
            }
            default: {
                // Launches the write in GlobalScope and returns immediately without waiting, so a
                // read made right after may not yet see the new value.
                BuildersKt.launch(
                    GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) new WriteOrderNoCoroutine(
                        this,
                        val
                    )
                );
                return;
            }
        }
    }
}
