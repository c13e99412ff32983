package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.formatMoney
import app.format.formatPercent
import app.handlers.ActionClickListener
import app.presenter.ReceiptPresenter
import app.sheet.BaseSheetFragment
import com.dorralin.vendor.v2.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar

/**
 * Sheet that shows one finished receipt: lines, totals and payment, plus a button for a new
 * transaction.
 */
internal class ReceiptFragment : BaseSheetFragment() {

	private var rootView: View? = null
	private var presenter: ReceiptPresenter? = null

	/**
	 * Read once, on first access. This needs the arguments set by newInstance, or requireArguments
	 * throws.
	 */
	private val receipt by lazy {

		requireArguments()
			.getParcelable<ReceiptParcel>(
				"receipt"
			)
		as Receipt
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

		// Cleared so the view is not held past destroy. Any rootView!! after this throws.
		rootView = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {

		// Runs after onCreateView has set rootView, so the !! here and below holds.
		rootView!!.findViewById<TextView>(
			R.id.tvReceiptMeta
		).text =

			getReceipt().run {

				"$outletName · $location · $order"
			}

		rootView!!.findViewById<TextView>(
			R.id.tvReceiptTs
		).text =

            run {

                // The timestamp is epoch millis, shown in the device's default time zone as
                // 24-hour time. For example, 9:05 pm renders as "21:05".
                Calendar
                    .getInstance()
                    .apply {

                        timeInMillis =
                            getReceipt().timestamp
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

        // The shared pool lets views from this adapter be reused across instances.
        ReceiptLineAdapter(
			ReceiptLineAdapter
				.recycledViewPool
		).let { adapter ->

			rootView!!.findViewById<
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

				// Off so the list does not dispatch nested scroll events to the sheet's scrolling
				// parent.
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

					rootView!!.findViewById<
							TextView
					>(
						R.id.tvSubtotalValue
					).text =

						formatMoney(
							t.subtotal
						)

					// Only a positive discount shows its row, prefixed with a minus: 5000 gives
					// "-" + formatMoney(5000). Zero or negative values hide the row.
					t.discount
						.let { discount ->

							when (

								discount>
										0L) {

								true -> {

									rootView!!.findViewById<
											View
									>(
										R.id.rowDiscount
									).visibility =

										View.VISIBLE

									rootView!!.findViewById<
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

									rootView!!.findViewById<
											View
									>(
										R.id.rowDiscount
									).visibility =

										View.GONE
								}
							}
						}

					// The service row needs both a positive rate and a positive amount. If either
					// is not positive, the row is hidden.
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

											rootView!!.findViewById<
													View
											>(
												R.id.rowService
											).visibility =

												View.VISIBLE

											rootView!!.findViewById<
													TextView
											>(
												R.id.tvServiceLabel
											).text =

												"Service " +
														formatPercent(
															next
													) +
															"%"

											rootView!!.findViewById<
													TextView
											>(
												R.id.tvServiceValue
											).text =

												formatMoney(
													t.service
												)
										}
										?: rootView!!.findViewById<View>(
											R.id.rowService
										).run{

											visibility = View.GONE
										}
								}

								else -> {

									rootView!!.findViewById<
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
								// A non-positive added tax falls through to the included tax. If
								// both are non-positive, the row is hidden.
								value->
							value>0L
						}
						?.let { next->

							rootView!!.findViewById<
									View
							>(
								R.id.rowTax
							).visibility =

								View.VISIBLE

							// Both tax branches label with taxRate.
							rootView!!.findViewById<
									TextView
							>(
								R.id.tvTaxLabel
							).text =

								"PPN " + formatPercent(t.taxRate) + "%"

							rootView!!.findViewById<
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

								rootView!!.findViewById<
										View
								>(
									R.id.rowTax
								).visibility =

									View.VISIBLE

								rootView!!.findViewById<
										TextView
								>(
									R.id.tvTaxLabel
								).text =

									"Termasuk PPN " + formatPercent(t.taxRate) + "%"

								rootView!!.findViewById<
										TextView
								>(
									R.id.tvTaxValue
								).text =

									formatMoney(
										next
									)
							}
							?: rootView!!.findViewById<View>(
								R.id.rowTax
							).run {

								visibility =
									View.GONE
							}

					rootView!!.findViewById<
							TextView
					>(
						R.id.tvTotalValue
					).text =

						formatMoney(
							t.total
						)

					// The comparison is case-sensitive, and any method other than "tunai" or
					// "transfer" is labelled "QRIS".
					rootView!!.findViewById<
							TextView
					>(
						R.id.tvPaidLabel
					).text =

						getReceipt()
							.paymentMethod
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

					rootView!!.findViewById<
							TextView
					>(
						R.id.tvPaidValue
					).text =

						formatMoney(
							getReceipt().paid
						)

					// The change row appears only for "tunai". Every other method hides it,
					// whatever change holds.
					getReceipt()
						.paymentMethod
						.takeIf {
								method-> method=="tunai"
						}
						?.let {_->

							rootView!!.findViewById<
									View
							>(
								R.id.rowChange
							).visibility =

								View.VISIBLE

							rootView!!.findViewById<
									TextView
							>(
								R.id.tvChangeValue
							).text =

								formatMoney(
									getReceipt().change
								)
						}
						?: rootView!!.findViewById<View>(
							R.id.rowChange
						).run {

							visibility =
								View.GONE
						}
				}
			)

		rootView!!.findViewById<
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

		// Lets the user dismiss the sheet by cancelling it.
		isCancelable =
			true
	}

	companion object ReceiptDialogFactory {

		/**
		 * The receipt goes into the arguments as a parcel, so it survives when the fragment is
		 * recreated.
		 */
		fun newInstance(
			receipt: Receipt
		): ReceiptFragment {

			return ReceiptFragment().apply {

				arguments = Bundle().apply {
					putParcelable(
						"receipt",
						ReceiptParcel.from(receipt)
					)
				}
			}
		}
	}
}
