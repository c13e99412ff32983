/*
 * A coroutine body, started through invoke with a scope and a continuation, that clears both the
 * persisted and the in-memory copy of the secure store's entry. It then pushes CacheCleared to the
 * view model's tab controller and sets its state to IdleState. It never suspends, so a single
 * invokeSuspend call does all the work.
 */
package app.main;

import app.seltaro.PreferencesStore;
import fontscale.CacheCleared;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Drops the stored cache entry and resets the session view model's state. */
public final class CacheClearAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AuthViewModel viewModel;

    public CacheClearAction(AuthViewModel sessionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that carries only the view model.
        return new CacheClearAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is only cast to CoroutineScope. Its value is not used, and a different type throws
        // ClassCastException.
        return ((CacheClearAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so nothing is cleared in that
        // case.
        ResultKt.throwOnFailure(obj);
        AuthViewModel sessionViewModel = this.viewModel;
        PreferencesStore secureStore = sessionViewModel.secureStore;
        secureStore.preferences().edit().remove(secureStore.prefsKey).apply();
        // Clearing the in-memory copy as well as the stored key keeps later reads through this
        // store from returning the removed value.
        secureStore.cachedValue = null;
        secureStore.cacheInvalidated = true;
        // The tab controller is told before the state is reset, so observers of mutableState see
        // IdleState only after CacheCleared is set.
        sessionViewModel.tabController.set(CacheCleared.INSTANCE);
        sessionViewModel.mutableState.setValue(IdleState.INSTANCE);
        return Unit.INSTANCE;
    }
}
