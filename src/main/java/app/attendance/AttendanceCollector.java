/*
 * Renders each session state received from a flow into the attendance card: the title, the sales
 * summary, the button and the chip. A non-null state shows its location and its sales figures,
 * enables the button and passes true to the chip styler. A null state shows the "no session"
 * string resource, clears the summary, disables the button and passes false. Every view is fixed
 * in the constructor and reused on each emission.
 */
package app.attendance;

import android.widget.TextView;

import com.dorralin.vendor.v2.R;
import com.google.android.material.button.MaterialButton;


import app.session.SessionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class AttendanceCollector implements FlowCollector {

    public final TextView $tvAttendanceTitle;
    public final TextView $tvAttendanceSummary;
    public final SesiFragment helper;
    public final MaterialButton $btnAttendance;
    public final TextView $tvAttendanceChip;

    public AttendanceCollector(TextView $tvAttendanceTitle, TextView $tvAttendanceSummary, SesiFragment helper, MaterialButton $btnAttendance, TextView $tvAttendanceChip) {
        this.$tvAttendanceTitle = $tvAttendanceTitle;
        this.$tvAttendanceSummary = $tvAttendanceSummary;
        this.helper = helper;
        this.$btnAttendance = $btnAttendance;
        this.$tvAttendanceChip = $tvAttendanceChip;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A null value is the "no session" case and takes the else branch below.
        SessionState state = (SessionState) value;
        if (state != null) {
            String location = state.getLocation();
            // An empty location becomes a dash, so the title never renders blank.
            if (location.length() == 0) {
                location = "—";
            }
            this.$tvAttendanceTitle.setText(location);
            TextView summaryView = this.$tvAttendanceSummary;
            // "%,d" groups digits by the default locale's separator, and the replace below turns
            // commas into dots. In a comma-grouping locale, 1234567 gives "1,234,567", then
            // "1.234.567", and the line reads "Rp 1.234.567 · 12 tx" for 12 transactions.
            String string = String.format("%,d", state.getTotalSales());
            Intrinsics.checkNotNullExpressionValue(string, "format(...)");
            summaryView.setText("Rp " + StringsKt.replace(string, ',', '.', false) + " · " + state.getTxCount() + " tx");
            // The button is enabled only while a state is present and is disabled again in the
            // null branch.
            this.$btnAttendance.setEnabled(true);
            Intrinsics.checkNotNullExpressionValue(this.$tvAttendanceChip, "$tvAttendanceChip");
            // The boolean passed to applyChipStyle mirrors whether a state is present.
            SesiFragment.applyChipStyle(this.helper, this.$tvAttendanceChip, true);
        } else {
            this.$tvAttendanceTitle.setText(this.helper.getString(R.string.sesi_none));
            this.$tvAttendanceSummary.setText("");
            this.$btnAttendance.setEnabled(false);
            Intrinsics.checkNotNullExpressionValue(this.$tvAttendanceChip, "$tvAttendanceChip");
            SesiFragment.applyChipStyle(this.helper, this.$tvAttendanceChip, false);
        }
        // Returns Unit.INSTANCE directly, so each emission completes without suspending.
        return Unit.INSTANCE;
    }
}
