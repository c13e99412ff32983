/*
 * Exposes DataStore's shared set of active file names and its lock object through getters that
 * read the store's static members on each access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.core

import androidx.datastore.core.SingleProcessDataStore as FileStore
import kotlin.jvm.internal.DefaultConstructorMarker

class ActiveFiles private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()

    internal val activeFiles: Set<String>
        get() = FileStore.activeFiles

    internal val activeFilesLock: Any
        get() = FileStore.activeFilesLock
}
