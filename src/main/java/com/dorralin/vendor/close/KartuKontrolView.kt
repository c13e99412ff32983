/*
 * Lays out a table of numeric inputs and a result bar that checks the counted stock total against
 * an expected total. Callers add RowViews to rows and set statusView, resultBar and expectedTotal.
 * updateTotals then reads each row's four inputs and sums the row counts. It colours the bar and
 * status text by the StatusLevel for that total. createLabel and createInput make weighted cells
 * so that columns share the width evenly.
 */
package com.dorralin.vendor.close

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorralin.vendor.v2.R
import com.google.android.material.color.MaterialColors
import app.briratro.RowViews
import app.briratro.StatusLevel

/**
 * Kartu-kontrol table: each row counts awal + tambah - sisa - rusak, and the
 * total is checked against the expected total.
 */
class KartuKontrolView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField val rows = ArrayList<RowViews>()
    var onChanged: (() -> Unit)? = null
    @JvmField var expectedTotal = 0
    @JvmField var statusView: TextView? = null
    @JvmField var resultBar: LinearLayout? = null

    init {
        orientation = VERTICAL
        setPadding(dp(16), dp(4), dp(16), dp(8))
    }

    /**
     * Converts dp to pixels with rounding: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    fun dp(v: Int): Int = (v * context.resources.displayMetrics.density + 0.5f).toInt()

    fun createLabel(text: String, weight: Float, gravity: Int) = TextView(context).apply {
        this.text = text
        textSize = 11f
        this.gravity = gravity
        setTextColor(MaterialColors.getColor(context, R.attr.colorOnSurfaceVariant, 0))
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
    }

    fun createInput() = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        textSize = 13f
        gravity = Gravity.CENTER
        setPadding(dp(2), dp(6), dp(2), dp(6))
        setTextColor(MaterialColors.getColor(context, R.attr.colorOnSurface, 0))
        hint = "0"
        maxLines = 1
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).also { it.marginEnd = dp(2) }
    }

    fun updateTotals() {
        // Does nothing until resultBar is set, so statusView is not updated either.
        val bar = resultBar ?: return
        var total = 0
        for (row in rows) {
            val awal = parseAmount(row.awalInput)
            val tambah = parseAmount(row.tambahInput)
            val sisa = parseAmount(row.sisaInput)
            val rusak = parseAmount(row.rusakInput)
            // A row whose sisa and rusak exceed awal plus tambah counts as 0, not as a negative: 5
            // + 2 - 4 - 6 = -3 becomes 0.
            total += maxOf(0, awal + tambah - sisa - rusak)
        }
        val level = StatusLevel.of(total, expectedTotal)
        val bgColor = when (level) {
            StatusLevel.OK -> MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
            StatusLevel.WARN -> 0xFFFFF3CD.toInt()
            StatusLevel.CRIT -> 0xFFFFE0E0.toInt()
        }
        bar.setBackgroundColor(bgColor)
        // The message shows both totals and the absolute gap. For example, a total of 12 against
        // 10 uses kk_check_over with a gap of 2.
        statusView?.text = when {
            total == expectedTotal -> context.getString(R.string.kk_check_match)
            total > expectedTotal -> context.getString(R.string.kk_check_over, total, expectedTotal, total - expectedTotal)
            else -> context.getString(R.string.kk_check_under, total, expectedTotal, expectedTotal - total)
        }
        statusView?.setTextColor(
            if (level == StatusLevel.CRIT) 0xFFB00020.toInt()
            else MaterialColors.getColor(context, R.attr.colorOnSurface, 0)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun parseAmount(input: EditText): Int =
            input.text?.toString()?.filter { it.isDigit() }?.toIntOrNull() ?: DEFAULT_VALUE
    }

}
