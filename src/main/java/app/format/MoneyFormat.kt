@file:JvmName("MoneyFormat")

package app.format

import com.dorralin.vendor.MainActivity

/** Rupiah as the app shows it everywhere, e.g. "Rp 18.000". */
fun formatMoney(n: Long): String = MainActivity.formatRupiah(n)

/** A rate without its "%": 11.0 gives "11", 2.5 gives "2.5". */
fun formatPercent(rate: Double): String = if (rate % 1.0 == 0.0) rate.toLong().toString() else rate.toString()
