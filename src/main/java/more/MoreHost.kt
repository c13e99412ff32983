package more

/** The activity that hosts the Lainnya tab. */
interface MoreHost
