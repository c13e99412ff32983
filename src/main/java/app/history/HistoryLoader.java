/*
 * Turns stored sale records into HistoryEntry rows inside a coroutine, with the ViewModel
 * supplying the date format. invokeSuspend parses each record's JSON for total, method and item
 * quantities, then formats the creation time. It collects entries in input order and drops records
 * whose JSON cannot be parsed. create and invoke follow the suspend lambda pattern of building a
 * fresh instance per call and running its body.
 */
package app.history;

import com.dorralin.core.data.entity.SaleHistoryEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Raw SaleHistoryEntity records to convert; elements are cast to that type one by one.
     */
    public final List entities;
    /**
     * Supplies the shared date format for time labels.
     */
    public final HistoryViewModel repository;

    public HistoryLoader(List list, HistoryViewModel historyViewModel, Continuation continuation) {
        super(2, continuation);
        this.entities = list;
        this.repository = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HistoryLoader(this.entities, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs on a new instance from create, so the captured list and ViewModel are
        // reused but no state carries between runs.
        return ((HistoryLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        List list = this.entities;
        HistoryViewModel historyViewModel = this.repository;
        Collection arrayList = new ArrayList();
        for (Object entity : list) {
            historyViewModel.getClass();
            HistoryEntry historyEntry = null;
            // Sales whose stored JSON cannot be read are left out
            try {
                JSONObject json = new JSONObject(((SaleHistoryEntity) entity).getJson());
                long total = json.optLong("total", 0L);
                // A missing method defaults to tunai. Lowercasing with Locale.ROOT gives the same
                // result on every device locale, e.g. "QRIS" becomes "qris", which the adapter
                // matches.
                String method = json.optString("method", "tunai");
                Intrinsics.checkNotNullExpressionValue(method, "optString(...)");
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase = method.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                JSONArray items = json.optJSONArray("items");
                int quantity = 0;
                // itemCount is the sum of qty fields, not the number of lines:
                // [{"qty":2},{"qty":1},"x"] gives 3, since non-object elements and a missing qty
                // add 0.
                if (items != null) {
                    int length = items.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJson = items.optJSONObject(i);
                        quantity += itemJson == null ? 0 : itemJson.optInt("qty", 0);
                    }
                }
                int itemCount = quantity;
                long createdAt = ((SaleHistoryEntity) entity).getCreatedAt();
                String timeLabel = "";
                // Zero or negative timestamps and formatting failures leave the label empty rather
                // than dropping the sale.
                if (createdAt > 0) {
                    try {
                        String formatted = historyViewModel.dateFormat.format(new Date(createdAt));
                        Intrinsics.checkNotNull(formatted);
                        timeLabel = formatted;
                    } catch (Exception ignored) {
                    }
                }
                historyEntry = new HistoryEntry(((SaleHistoryEntity) entity).getOrder(), total, lowerCase, itemCount, timeLabel, ((SaleHistoryEntity) entity).getCreatedAt());
            } catch (Exception ignored) {
            }
            if (historyEntry != null) {
                arrayList.add(historyEntry);
            }
        }
        return arrayList;
    }
}
