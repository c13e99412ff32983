/*
 * Shows a horizontal row of summary cards, one per Card, each with a small label over a bold value
 * and coloured by its CardStyle. formatRupiah is a separate helper that formats amounts as Rupiah
 * with dot-separated thousands.
 */
package com.dorralin.vendor.close

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorralin.vendor.v2.R
import com.google.android.material.color.MaterialColors
import app.briratro.Card
import app.briratro.CardStyle

/**
 * Settlement screen: themed summary cards with Rupiah formatting.
 */
class SettlementView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        setPadding(dp(16), dp(8), dp(16), dp(8))
    }

    /**
     * Rounds dp to the nearest pixel, as KartuKontrolView does.
     */
    private fun dp(v: Int): Int = (v * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        private const val DEFAULT_VALUE = 0

        // Formats the magnitude with grouping, swaps commas for dots, then adds the sign. Under a
        // comma-grouping locale, -1234567 becomes "-Rp 1.234.567" and 0 becomes "Rp 0".
        fun formatRupiah(amount: Long): String {
            val formatted = String.format("%,d", kotlin.math.abs(amount)).replace(',', '.')
            return if (amount < 0) "-Rp $formatted" else "Rp $formatted"
        }
    }

    /**
     * Each call appends a new row below any earlier ones; an empty list still adds an empty row.
     */
    fun addItems(items: List<Card>) {

        // Summary cards — themed
        val cardRow = LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dp(6)
            }
        }
        for (item in items) {
            // Cards share the row width equally: with 3 items, each card gets weight 1/3 on a zero
            // base width.
            val weight = 1f / items.size
            // DEFAULT and DIFF_OK follow the theme surface colours; the other styles use fixed
            // light backgrounds.
            val cardBg = when (item.style) {
                CardStyle.LIME -> 0xFFE9F5D7.toInt()
                CardStyle.DEFAULT -> MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
                CardStyle.DIFF_OK -> MaterialColors.getColor(context, R.attr.colorSurface, 0)
                CardStyle.DIFF_WARN -> 0xFFFFF3CD.toInt()
                CardStyle.DIFF_CRIT -> 0xFFFFE0E0.toInt()
            }
            // Only LIME and DIFF_CRIT override the theme text colour, and only for the value
            // text; the label always uses colorOnSurfaceVariant.
            val textColor = when (item.style) {
                CardStyle.LIME -> 0xFF3D6B10.toInt()
                CardStyle.DIFF_CRIT -> 0xFFB00020.toInt()
                else -> MaterialColors.getColor(context, R.attr.colorOnSurface, 0)
            }
            val card = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = android.view.Gravity.START
                setBackgroundColor(cardBg)
                // A zero width plus a weight lets the row divide its space; marginEnd leaves a 4
                // dp gap after every card, including the last.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight).apply {
                    marginEnd = dp(4)
                }
                setPadding(dp(10), dp(8), dp(10), dp(8))
                addView(TextView(context).apply {
                    text = item.label
                    textSize = 11f
                    setTextColor(MaterialColors.getColor(context, R.attr.colorOnSurfaceVariant, 0))
                    maxLines = 1
                })
                addView(TextView(context).apply {
                    text = item.value
                    textSize = 14f
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(textColor)
                    maxLines = 1
                })
            }
            cardRow.addView(card)
        }
        addView(cardRow)
    }

}
