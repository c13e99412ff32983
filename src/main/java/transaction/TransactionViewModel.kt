package transaction

import androidx.lifecycle.ViewModel

/** State of the transaction tab, kept across recreation. */
class TransactionViewModel : ViewModel()
