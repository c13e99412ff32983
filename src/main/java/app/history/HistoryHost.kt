package app.history

/** The activity that hosts the Riwayat tab. */
interface HistoryHost
