/*
 * Turns each triple of outlet, vendor and last-sync settings into top bar fields of
 * TopBarViewModel. Business and branch come from a regex scan of the outlet JSON, vendor name and
 * code come from parsing the vendor JSON with Moshi into VendorIdentity, and the sync instant
 * becomes a local hour and minute label. Missing or unparseable input falls back to empty strings
 * or a null label, and the outcome is written as a copy of the current TopBarState into uiState.
 */
package app.main;

import com.dorralin.core.net.model.VendorIdentity;
import com.squareup.moshi.JsonAdapter;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SyncStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object values;
   public final TopBarViewModel viewModel;

   public SyncStateCollector(TopBarViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object values, Continuation completion) {
      SyncStateCollector collector = new SyncStateCollector(this.viewModel, completion);
      collector.values = values;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      SyncStateCollector collector = (SyncStateCollector)this.create((Triple)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Triple values = (Triple)this.values;
      String pairingJson = (String)values.getFirst();
      String identityJson = (String)values.getSecond();
      String syncedAt = (String)values.getThird();
      TopBarViewModel viewModel = this.viewModel;
      // The vendor code stays empty unless a parsed identity has a non-null code.
      String code = "";
      Pair location;
      // Null or empty pairing JSON gives empty business and branch.
      if (pairingJson != null && pairingJson.length() != 0) {
         String business = TopBarViewModel.extractJsonField(pairingJson, "business");
         String branch = TopBarViewModel.extractJsonField(pairingJson, "branch");
         // A missing key becomes an empty string; for example, {"business":"Toko A"} gives
         // business Toko A and an empty branch.
         String businessValue = business == null ? "" : business;
         String branchValue = branch == null ? "" : branch;
         location = new Pair(businessValue, branchValue);
      } else {
         location = new Pair("", "");
      }

      String businessName = (String)location.getFirst();
      String branchName = (String)location.getSecond();
      String syncLabel = null;
      Pair vendor;
      // Null or empty vendor JSON gives an empty name and code without touching Moshi.
      if (identityJson != null && identityJson.length() != 0) {
         Object adapterResult;
         try {
            // Getting the adapter is wrapped, so any Throwable becomes a failure marker instead of
            // escaping.
            adapterResult = viewModel.moshi.adapter(VendorIdentity.class);
         } catch (Throwable error) {
            adapterResult = ResultKt.createFailure(error);
         }

         // A failed adapter lookup falls back to an empty name and code.
         JsonAdapter adapter = (JsonAdapter)(adapterResult instanceof Result.Failure ? null : adapterResult);
         if (adapter == null) {
            vendor = new Pair("", "");
         } else {
            Object parsed;
            try {
               parsed = adapter.fromJson(identityJson);
            } catch (Throwable error) {
               parsed = ResultKt.createFailure(error);
            }

            // A parse failure and a null parse result both give a null identity, and so an empty
            // name.
            VendorIdentity identity = (VendorIdentity)(parsed instanceof Result.Failure ? null : parsed);
            String name;
            if (identity == null || (name = identity.getName()) == null) {
               name = "";
            }

            if (identity != null) {
               String identityCode = identity.getCode();
               if (identityCode != null) {
                  code = identityCode;
               }
            }

            vendor = new Pair(name, code);
         }
      } else {
         vendor = new Pair("", "");
      }

      String vendorName = (String)vendor.getFirst();
      String vendorCode = (String)vendor.getSecond();
      MutableStateFlow uiState = viewModel.uiState;
      TopBarState current = (TopBarState)uiState.getValue();
      // With no sync time, the label stays null.
      if (syncedAt != null) {
         try {
            // Parses an ISO-8601 instant and shifts it to the device's time zone.
            ZonedDateTime time = Instant.parse(syncedAt).atZone(ZoneId.systemDefault());
            // Pads hour and minute to two digits; for example, 9:05 local time gives "Sinkron
            // 09:05".
            String formatted = String.format("Sinkron %02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(time.getHour()), Integer.valueOf(time.getMinute())}, 2));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            syncLabel = formatted;
         } catch (Exception ignored) {
            // An unparseable timestamp leaves the sync label empty.
         }
      }

      // Builds the new state from the state read above, using TopBarState.copy with the parsed
      // business, branch, vendor name, vendor code and sync label.
      uiState.setValue(TopBarState.copy(current, businessName, branchName, vendorName, vendorCode, null, false, 0, syncLabel, 112));
      return Unit.INSTANCE;
   }
}
