package callbacks

/** The callbacks role that VariantHolder takes on. */
interface HolderCallbacks
