package app.catalog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts four independent collectors in the given scope, in this order: categories, products, cart
 * and selected category.
 */
public final class CatalogLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final CatalogFragment fragment;

    public CatalogLoader(CatalogFragment catalogFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = catalogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CatalogLoader catalogLoader = (CatalogLoader) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        catalogLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CatalogLoader catalogLoader = new CatalogLoader(this.fragment, continuation);
        catalogLoader.scope = obj;
        return catalogLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g.a_2.N(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CatalogFragment catalogFragment = this.fragment;
        c2.j0_2.B(coroutineScope, null, 0, new CollectCategoriesContinuation(catalogFragment, null), 3);
        c2.j0_2.B(coroutineScope, null, 0, new CollectProductsContinuation(catalogFragment, null), 3);
        c2.j0_2.B(coroutineScope, null, 0, new CollectCartContinuation(catalogFragment, null), 3);
        c2.j0_2.B(coroutineScope, null, 0, new CollectSelectionContinuation(catalogFragment, null), 3);
        return Unit.INSTANCE;
    }
}
