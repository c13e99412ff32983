/*
 * Shows a receipt in a cancelable bottom sheet. newInstance packs a Receipt into the fragment
 * arguments as a ReceiptParcel through ReceiptMapper, and the lazy receipt property maps it back
 * on first read. onCreateView inflates the layout and keeps it in rootView until onDestroyView
 * clears it. Between those calls, onViewCreated fills the header, time, line list and money rows
 * from that view. The discount, service, tax and change rows appear or collapse depending on the
 * amounts and the payment method.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.formatMoney
import app.format.formatPercent
import app.handlers.ActionClickListener
import com.dorralin.vendor.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import java.util.Calendar

internal class ReceiptFragment : BottomSheetDialogFragment() {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so every rootView!! in onViewCreated
	 * depends on onCreateView having already returned the view.
	 */
	private var rootView: View? = null
	@JvmField var presenter: (() -> Any?)? = null

	/**
	 * A private val named receipt would compile to a getReceipt() getter that clashes with the
	 * declared getReceipt() function, so the getter is renamed on the JVM.
	 */
	@get:JvmName("receiptArgument")
	private val receipt by lazy {

		// Mapped once and cached; requireArguments and the !! throw if the fragment was not built
		// through newInstance with a "receipt" parcel.
		ReceiptMapper.toReceipt(requireArguments()
			.getParcelable<ReceiptParcel>(
				"receipt"
			)!!)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val v = inflater.inflate(
			R.layout.sheet_receipt,
			container,
			false
		)

		rootView = v

		return v
	}

	override fun onDestroyView() {

		super.onDestroyView()

		rootView = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {

		// Header joins outlet, location and order with middle dots, for example "Outlet · Floor 1
		// · 12".
		rootView!!.requireViewById<TextView>(
			R.id.tvReceiptMeta
		).text =

			getReceipt().run {

				"$outletName · $location · $order"
			}

		rootView!!.requireViewById<TextView>(
			R.id.tvReceiptTs
		).text =

            run {

                // ts is read as epoch milliseconds in the device time zone; %02d pads each part,
                // so 9 hours 5 minutes prints as "09:05".
                Calendar
                    .getInstance()
                    .apply {

                        timeInMillis =
                            getReceipt().ts
                    }
                    .run {

                        String.format(
                            "%02d:%02d",

                            get(
                                Calendar.HOUR_OF_DAY
                            ),

                            get(
                                Calendar.MINUTE
                            )
                        )
                    }
            }

        // AsyncDifferConfig lets submitList compute the item diff off the main thread using
        // DIFF_CALLBACK.
        ReceiptLineAdapter(
			AsyncDifferConfig.Builder(ReceiptLineAdapter
				.DIFF_CALLBACK).build()
		).let { adapter ->

			rootView!!.requireViewById<
					RecyclerView
			>(
				R.id.rvReceiptLines
			).apply {

				layoutManager =
					LinearLayoutManager(
						requireContext()
					)

				this.adapter =
					adapter

				// The list stays inside the sheet's scroll rather than handling nested scroll on
				// its own.
				isNestedScrollingEnabled =
					false
			}

			adapter.submitList(
				getReceipt().items
			)
		}

		(getReceipt()
			.totals)
			.let (

				{t->

					rootView!!.requireViewById<
							TextView
					>(
						R.id.tvSubtotalValue
					).text =

						formatMoney(
							t.subtotal
						)

					// The discount row appears only for a positive discount, shown with a leading
					// minus; zero or a negative value hides it.
					t.discount
						.let { discount ->

							when (

								discount>
										0L) {

								true -> {

									rootView!!.requireViewById<
											View
									>(
										R.id.rowDiscount
									).visibility =

										View.VISIBLE

									rootView!!.requireViewById<
											TextView
									>(
										R.id.tvDiscountValue
									).text =

										"-" +
												formatMoney(
													discount
												)
								}

								else -> {

									rootView!!.requireViewById<
											View
									>(
										R.id.rowDiscount
									).visibility =

										View.GONE
								}
							}
						}

					// The service row needs both a positive rate and a positive amount; a rate of
					// 5.0 with service 0 still hides the row.
					t.serviceRate
						.let {next->

							when (
								next >
										0.0
							) {

								true -> {

									t.service
										.takeIf {
												value->
											value>0L
										}
										?.let {_->

											rootView!!.requireViewById<
													View
											>(
												R.id.rowService
											).visibility =

												View.VISIBLE

											rootView!!.requireViewById<
													TextView
											>(
												R.id.tvServiceLabel
											).text =

												"Service " +
														formatPercent(
															next
													) +
															"%"

											rootView!!.requireViewById<
													TextView
											>(
												R.id.tvServiceValue
											).text =

												formatMoney(
													t.service
												)
										}
										?: rootView!!.requireViewById<View>(
											R.id.rowService
										).run{

											visibility = View.GONE
										}
								}

								else -> {

									rootView!!.requireViewById<
											View
									>(
										R.id.rowService
									).visibility =

										View.GONE
								}
							}
						}

					// Added tax takes precedence; otherwise show tax already included in prices
					t.tax
						.takeIf {
								// If tax and taxIncluded are both zero or less, the tax row is
								// hidden; both labels take their percentage from taxRate.
								value->
							value>0L
						}
						?.let { next->

							rootView!!.requireViewById<
									View
							>(
								R.id.rowTax
							).visibility =

								View.VISIBLE

							rootView!!.requireViewById<
									TextView
							>(
								R.id.tvTaxLabel
							).text =

								"PPN " + formatPercent(t.taxRate) + "%"

							rootView!!.requireViewById<
									TextView
							>(
								R.id.tvTaxValue
							).text =

								formatMoney(
									next
								)
						}
						?: t.taxIncluded
							.takeIf {
									value->
								value>0L
							}
							?.let { next->

								rootView!!.requireViewById<
										View
								>(
									R.id.rowTax
								).visibility =

									View.VISIBLE

								rootView!!.requireViewById<
										TextView
								>(
									R.id.tvTaxLabel
								).text =

									"Termasuk PPN " + formatPercent(t.taxRate) + "%"

								rootView!!.requireViewById<
										TextView
								>(
									R.id.tvTaxValue
								).text =

									formatMoney(
										next
									)
							}
							?: rootView!!.requireViewById<View>(
								R.id.rowTax
							).run {

								visibility =
									View.GONE
							}

					rootView!!.requireViewById<
							TextView
					>(
						R.id.tvTotalValue
					).text =

						formatMoney(
							t.total
						)

					// The match is exact and case-sensitive: "tunai" and "transfer" get their own
					// labels, and any other value, null-free but unknown, falls through to "QRIS".
					rootView!!.requireViewById<
							TextView
					>(
						R.id.tvPaidLabel
					).text =

						getReceipt()
							.method
							.let { next->

								when (

									next ==
											"tunai") {

									true ->
										"Tunai"

									else ->

										when (

											next ==
													"transfer") {

											true ->
												"Transfer"

											else ->
												"QRIS"
										}
								}
							}

					rootView!!.requireViewById<
							TextView
					>(
						R.id.tvPaidValue
					).text =

						formatMoney(
							getReceipt().paid
						)

					// Change is shown only for "tunai"; other methods hide the row whatever the
					// change amount holds.
					getReceipt()
						.method
						.takeIf {
								method-> method=="tunai"
						}
						?.let {_->

							rootView!!.requireViewById<
									View
							>(
								R.id.rowChange
							).visibility =

								View.VISIBLE

							rootView!!.requireViewById<
									TextView
							>(
								R.id.tvChangeValue
							).text =

								formatMoney(
									getReceipt().change
								)
						}
						?: rootView!!.requireViewById<View>(
							R.id.rowChange
						).run {

							visibility =
								View.GONE
						}
				}
			)

		// Clicks go to an ActionClickListener with id 4 and this fragment as target; the action
		// itself is decided by that listener.
		rootView!!.requireViewById<
				MaterialButton
		>(
			R.id.btnNewTx
		).setOnClickListener(
            ActionClickListener(
                actionId = 4,
                target = this
            )
        )
	}

	/**
	 * The first call triggers the lazy parcel-to-receipt mapping; later calls return the cached
	 * object.
	 */
	private fun getReceipt(
	): Receipt {

		return receipt
	}

	override fun onCreate(
		savedInstanceState: Bundle?
	) {

		super.onCreate(
			savedInstanceState
		)

		// Back presses and taps outside the sheet dismiss it.
		isCancelable =
			true
	}

	companion object {

		/**
		 * The receipt travels in the arguments Bundle because arguments are restored when the
		 * system recreates the fragment, whereas plain fields would be lost.
		 */
		fun newInstance(
			receipt: Receipt
		): ReceiptFragment {

			return ReceiptFragment().apply {

				arguments = Bundle().apply {
					putParcelable(
						"receipt",
						ReceiptMapper.from(receipt)
					)
				}
			}
		}
	}
}
