/*
 * A one-argument callback that writes a value into fragment state chosen by kind.
 */
package app.camera

class ConfigSetterLambda(
    private val fragment: PaymentSheetFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // 0: selected price; 1 and other kinds: path of the captured photo
            0 -> {
                // Any Number is accepted, so 12500 becomes 12500L. A value that is not a Number
                // throws ClassCastException.
                val price = (value as Number).toLong()
                fragment.checkoutViewModel.amountState.value = price
            }
            1 -> fragment.pendingProofPath = value as String
            else -> fragment.pendingTransferProofPath = value as String
        }
    }
}
