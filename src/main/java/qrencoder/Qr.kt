package qrencoder

import app.support.VariantHolder
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.Version
import qrinput.SegmentEncoder

object Capacity {
    /** Whether the bits fit in the version's data codewords at the error level. */
    @JvmStatic
    fun willFit(bits: Int, version: Version, errorLevel: ErrorCorrectionLevel?): Boolean {
        val dataBytes = version.totalCodewords - version.getECBlocksForLevel(errorLevel).totalECCodewords
        return dataBytes >= (bits + 7) / 8
    }
}

/** One step of the encoding path: a run of characters in one mode and charset. */
class PathEdge(
    @JvmField val mode: Mode,
    @JvmField val fromPosition: Int,
    @JvmField val charsetIndex: Int,
    @JvmField val characterLength: Int,
    @JvmField val previous: PathEdge?,
)

/** A segment of the encoded result; the holder's third slot is the encoder it reads from. */
class ResultSegment(
    private val holder: VariantHolder,
    @JvmField val mode: Mode,
    @JvmField val fromPosition: Int,
    @JvmField val charsetIndex: Int,
    @JvmField val characterLength: Int,
) {
    private val text: String
        get() = (holder.third as SegmentEncoder).input.substring(fromPosition, fromPosition + characterLength)

    /** The segment's bytes in its charset. */
    fun encodedByteCount(): Int = text.toByteArray((holder.third as SegmentEncoder).charsets[charsetIndex]).size

    override fun toString(): String = "$mode($text)"
}
