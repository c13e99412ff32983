package app.history

import androidx.fragment.app.Fragment

/** The Riwayat tab: the sales recorded on this device. */
class HistoryFragment : Fragment()
