package workdb

/** The work tag DAO role that VariantHolder takes on. */
interface WorkTagDao
