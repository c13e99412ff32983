/*
 * Converts TokenResponse to and from JSON with Moshi. fromJson reads each known key through a
 * nested adapter for its type, with one String? adapter serving both sessionToken and
 * pinnedCashier, and clears one mask bit for each defaulted property it sees. If all six appear,
 * the plain constructor is called. Otherwise a reflective default-arguments constructor, cached in
 * constructorRef, receives the mask so that absent properties get their defaults. toJson writes
 * all seven keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "DEPRECATION_ERROR", "KotlinRedundantDiagnosticSuppress")
internal class TokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "sessionToken", "business",
            "branch", "user", "vendor", "pinnedCashier")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "ok")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionToken")

    private val nullableBusinessAdapter: JsonAdapter<Business?> = moshi.adapter(Business::class.java,
            emptySet(), "business")

    private val nullableBranchAdapter: JsonAdapter<Branch?> = moshi.adapter(Branch::class.java,
            emptySet(), "branch")

    private val nullablePosUserAdapter: JsonAdapter<PosUser?> = moshi.adapter(PosUser::class.java,
            emptySet(), "user")

    private val nullableVendorIdentityAdapter: JsonAdapter<VendorIdentity?> =
            moshi.adapter(VendorIdentity::class.java, emptySet(), "vendor")

    @Volatile
    private var constructorRef: Constructor<TokenResponse>? = null

    override fun fromJson(reader: JsonReader): TokenResponse {
        var ok: Boolean? = null
        var sessionToken: String? = null
        var business: Business? = null
        var branch: Branch? = null
        var user: PosUser? = null
        var vendor: VendorIdentity? = null
        var pinnedCashier: String? = null
        // Bits 1 through 6 (0x0002 to 0x0040) map to sessionToken, business, branch, user, vendor
        // and pinnedCashier in that order; ok has no default, and no bit is cleared for it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options, so adding a key means keeping options, this
            // when and the mask bits aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                            reader)
                }
                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // counts as present rather than defaulted.
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    business = nullableBusinessAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    branch = nullableBranchAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    user = nullablePosUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    vendor = nullableVendorIdentityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    pinnedCashier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }
            }
        }
        reader.endObject()
        // 0x007e covers bits 1 to 6, so this holds only if all six optional keys appeared. For
        // example, {"ok":true,"user":null} leaves mask0 = ~0x0010, which differs from ~0x007e, so
        // the else branch runs with bits 1, 2, 3, 5 and 6 still set.
        if (mask0 == 0x007e.inv()) {
            return TokenResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                sessionToken = sessionToken,
                business = business,
                branch = branch,
                user = user,
                vendor = vendor,
                pinnedCashier = pinnedCashier
            )
        } else {
            // The lookup parameters mirror the seven properties, followed by the int mask and the
            // marker type; the result is stored so later decodes skip getDeclaredConstructor.
            val localConstructor: Constructor<TokenResponse> = this.constructorRef ?:
                    TokenResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Business::class.java, Branch::class.java, PosUser::class.java,
                    VendorIdentity::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 for the int and null for the marker lets the constructor substitute
            // defaults for every property whose bit is still set.
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                sessionToken,
                business,
                branch,
                user,
                vendor,
                pinnedCashier,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("sessionToken")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("business")
        nullableBusinessAdapter.toJson(writer, value_.business)
        writer.name("branch")
        nullableBranchAdapter.toJson(writer, value_.branch)
        writer.name("user")
        nullablePosUserAdapter.toJson(writer, value_.user)
        writer.name("vendor")
        nullableVendorIdentityAdapter.toJson(writer, value_.vendor)
        writer.name("pinnedCashier")
        nullableStringAdapter.toJson(writer, value_.pinnedCashier)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1, matching the length of the built text.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }
}
