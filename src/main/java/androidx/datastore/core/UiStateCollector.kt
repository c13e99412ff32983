/*
 * Routes each emitted value by `kind`. Kind 0 unwraps DataStore read states into a downstream
 * collector. Kinds 1 to 3 push screen, history and order states into views of the activity or
 * fragment held as `target`. Any other kind forwards the value into a send channel. A kind and a
 * target of the wrong type fail at the first cast in emit, and nothing is kept between calls, so
 * each emission redraws from its value alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Placed in DataStore's package: its read states are private to it.
package androidx.datastore.core

import android.view.View

import androidx.datastore.core.State as ReadState
import kotlinx.coroutines.flow.internal.NULL

import app.main.MainActivityAction
import app.history.HistoryFragment
import app.history.HistoryUiState
import app.zalvomex.OrdersState
import app.zalvomex.ParkedSheetFragment
import app.session.MainScreen
import app.session.SessionGateFragment
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val kind: Int,
    private val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    // Each branch casts `value` and `target` to the types its kind expects, and every kind outside
    // 0 to 3 takes the channel branch.
    when (kind) {
            0 -> {
                val h = target as FlowCollector<Any?>
                val o0 = value as ReadState<*>
                // Only Data reaches the downstream collector; ReadException and Final rethrow their
                // stored error.
                when (o0) {
                    is ReadException<*> -> throw o0.readException
                    is Final<*> -> throw o0.finalException
                    is Data<*> -> {
                        // The stored value is emitted as is, null included, and emit suspends
                        // until the downstream collector returns.
                        val a2 = o0.value
                        h.emit(a2)
                    }
                    is UnInitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val d = value as MainScreen
                val activity = target as MainActivity
                val b = activity.binding
                // Screen A shows only the progress view and hides every other section, the banner
                // included.
                if (d == MainScreen.A) {
                    b.progressView.visibility = View.VISIBLE
                    b.sessionGateContainer.visibility = View.GONE
                    b.mainHeader.visibility = View.GONE
                    b.mainContent.visibility = View.GONE
                    b.mainFooter.visibility = View.GONE
                    b.bottomNav.visibility = View.GONE
                    b.mainActions.visibility = View.GONE
                    b.bannerView.visibility = View.GONE
                } else if (d == MainScreen.B) {
                    // Screen B shows only the session-gate container and makes sure a gate
                    // fragment sits in it.
                    b.progressView.visibility = View.GONE
                    b.sessionGateContainer.visibility = View.VISIBLE
                    b.mainHeader.visibility = View.GONE
                    b.mainContent.visibility = View.GONE
                    b.mainFooter.visibility = View.GONE
                    b.bottomNav.visibility = View.GONE
                    b.mainActions.visibility = View.GONE
                    b.bannerView.visibility = View.GONE
                    val fm = activity.getSupportFragmentManager()
                    // The tag check keeps a repeated B emission from adding a second gate.
                    // commitNow runs the transaction at once, so the lookup below finds the new
                    // fragment and its cast does not meet null.
                    if (fm.findFragmentByTag("SessionGateFragment") == null) {
                        val f = SessionGateFragment.newInstance()
                        val tx = fm.beginTransaction()
                        tx.replace(R.id.containerSessionGate, f, "SessionGateFragment")
                        tx.commitNow()
                    }
                    // Also a gate restored with a recreated activity gets the handler.
                    val f = fm.findFragmentByTag("SessionGateFragment") as SessionGateFragment
                    // The handler is set again on each B emission and calls MainActivityAction
                    // with the activity and 1.
                    f.backHandler = { MainActivityAction(activity, 1)() }
                } else if (d == MainScreen.C) {
                    // Screen C shows the header, content, footer, navigation and actions, and
                    // leaves the banner's visibility as it was.
                    b.progressView.visibility = View.GONE
                    b.sessionGateContainer.visibility = View.GONE
                    b.mainHeader.visibility = View.VISIBLE
                    b.mainContent.visibility = View.VISIBLE
                    b.mainFooter.visibility = View.VISIBLE
                    b.bottomNav.visibility = View.VISIBLE
                    b.mainActions.visibility = View.VISIBLE
                    // The gate leaves with state B, so it does not also answer a session started
                    // from the Sesi tab's gate.
                    val fm = activity.getSupportFragmentManager()
                    // commitNowAllowingStateLoss removes the gate at once even after the activity
                    // has saved its state, where commitNow would throw.
                    fm.findFragmentByTag("SessionGateFragment")?.let { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                    // The navigation selection is changed only when it differs from currentTabId,
                    // and showTab runs for that tab either way.
                    if (b.bottomNav.selectedItemId != activity.currentTabId) {
                        b.bottomNav.setSelectedItemId(activity.currentTabId)
                    }
                    activity.showTab(activity.currentTabId)
                }
            }
            2 -> {
                val e1 = value as HistoryUiState
                val m = target as HistoryFragment
                val a = m.adapter
                a.submitList(e1.entries)
                // Exactly one of the empty label and the list is visible. With an empty entries
                // list, tvEmpty is VISIBLE and recycler is GONE; with three entries it is the
                // reverse.
                val empty = e1.entries.isEmpty()
                val tvEmpty = m.tvEmpty
                tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
                val recycler = m.recycler
                recycler.visibility = if (empty) View.GONE else View.VISIBLE
            }
            3 -> {
                val m = value as OrdersState
                val k = target as ParkedSheetFragment
                val a = k.adapter
                a.submitList(m.orders)
                // This is the same toggle as in the history branch, driven by the orders list.
                val empty = m.orders.isEmpty()
                val tvEmpty = k.tvEmpty
                tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
                val recycler = k.recycler
                recycler.visibility = if (empty) View.GONE else View.VISIBLE
            }
            else -> {
                val u = target as SendChannel<Any>
                // A null value is replaced by NULL before sending; send suspends while the
                // channel cannot take it.
                val o = (value ?: NULL)
                // NULL is a non-null marker, so the channel's Any element type holds even when the
                // value is null.
                u.send(o)
            }
        }
    }
}
