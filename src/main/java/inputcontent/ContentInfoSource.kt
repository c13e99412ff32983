package inputcontent

import android.content.ClipDescription
import android.net.Uri

/** Content handed in by an input method: where it is, what it is, and the permission to read it. */
interface ContentInfoSource {
    fun contentUri(): Uri?
    fun description(): ClipDescription?
    fun linkUri(): Uri?
    fun inputContentInfo(): Any?
    fun requestPermission()
}
