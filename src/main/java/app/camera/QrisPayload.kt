@file:JvmName("QrisPayload")

package app.camera

// QRIS payloads are EMVCo merchant-presented QR codes: top-level fields "tag(2) length(2) value",
// the last one being the CRC (tag 63) over everything before its value.

private fun fields(payload: String): List<Pair<String, String>> {
    val out = mutableListOf<Pair<String, String>>()
    var i = 0
    while (i < payload.length) {
        val length = payload.substring(i + 2, i + 4).toInt()
        out += payload.substring(i, i + 2) to payload.substring(i + 4, i + 4 + length)
        i += 4 + length
    }
    return out
}

// CRC-16/CCITT-FALSE, as four upper-case hex digits.
private fun crc16(text: String): String {
    var crc = 0xFFFF
    for (b in text.toByteArray()) {
        crc = crc xor ((b.toInt() and 0xFF) shl 8)
        repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
    }
    return "%04X".format(crc and 0xFFFF)
}

/** True for a well-formed payload: format indicator 01 first, and a CRC last that matches. */
fun isQrisPayload(payload: String): Boolean = runCatching {
    val f = fields(payload)
    f.first() == ("00" to "01") && f.last().first == "63" && f.last().second == crc16(payload.dropLast(4))
}.getOrDefault(false)

/** The static payload made a one-time code for amount: initiation 12, amount in tag 54, a new CRC. */
fun injectAmount(payload: String, amount: Long): String {
    val f = fields(payload).filter { it.first != "54" && it.first != "63" }
        .map { if (it.first == "01") "01" to "12" else it } + ("54" to amount.toString())
    val body = f.sortedBy { it.first }.joinToString("") { (tag, value) -> tag + "%02d".format(value.length) + value } + "6304"
    return body + crc16(body)
}
