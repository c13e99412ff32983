package qrinput

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.nio.charset.Charset

/** The text a QR code is encoded from, the charsets it may use, GS1 mode and the error level. */
class SegmentEncoder(
    @JvmField val input: String,
    @JvmField val charsets: Array<Charset>,
    @JvmField val isGs1: Boolean,
    @JvmField val errorLevel: ErrorCorrectionLevel?,
)
