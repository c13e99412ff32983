package app.session

/** The activity that hosts the Sesi tab. */
interface SessionHost
