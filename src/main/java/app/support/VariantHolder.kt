/*
 * VariantHolder keeps three untyped slots, first, second and third, and the integer kind set by
 * the chosen constructor decides what each slot holds. Each method casts the slots to the types
 * its kind expects, so calling it on a holder built by a different constructor fails at a cast.
 * The kinds cover several jobs: reading styled attributes, querying work tags through Room,
 * looking up ViewModels, posting lifecycle events on a Handler, measuring constraint widgets,
 * printing a linked name/value list, splitting QR input into segments and picking a version, and
 * building Tink keys and CMAC parameters. Some kinds are filled step by step before use:
 * validateKeySize and validateTagSize store values that buildCmacParameters later requires.
 */
package app.support

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.work.db.DaoInsertionAdapter
import app.work.db.DaoStatement
import callbacks.HolderCallbacks
import callwire.ExecutorCall
import com.google.android.gms.common.api.Api
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.monitoring.MonitoringAnnotations
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.Version
import compat.CompatUtils
import enums.EnumOrdinals
import fragments.MenuProviderEntry
import inputcontent.ContentInfoSource
import layoutstate.LayoutCalculator
import layoutstate.LayoutState
import measurer.Measurer
import measuring.Measurement
import providers.DefaultProviders
import qrencoder.Capacity
import qrencoder.PathEdge
import qrencoder.ResultSegment
import qrinput.SegmentEncoder
import retrofit2.Call
import retrofit2.CallAdapter
import solver.Widget
import solver.WidgetContainer
import viewmodel.EmptyExtras
import viewmodel.Extras
import workdb.WorkTagDao

/*
  Multi-purpose holder: the meaning of first, second and third depends on kind,
  which is chosen by the constructor that was used.
*/

class VariantHolder(
    @JvmField var first : Any?,
    @JvmField var second : Any?,
    @JvmField var third : Any?,
    @JvmField var kind : Int) : ContentInfoSource, HolderCallbacks, WorkTagDao, CallAdapter<Any?, Any> {

    /**
     * Kind 17 with every slot null. The (kind, int) constructor skips per-kind setup, so before
     * buildEaxKey the caller must put AesEaxParameters in first, SecretBytes in second and, for
     * prefixed variants, the Integer id in third.
     */
    constructor() : this(17, 0)

    /**
     * Only this one-argument form runs per-kind setup. Kind 14 leaves all slots null, and any kind
     * without a branch gets empty lists in first and second with third null.
     */
    constructor(kind: Int) : this(null, null, null,kind) {
        when (kind) {
            11 -> {
                first = DefaultProviders.calculatorFactory
                // Second holds the writable flow, seeded with LayoutState.INITIAL, and third holds
                // its read-only view of the same state, so anything written through second is seen
                // by readers of third.
                val state = MutableStateFlow<Any?>(LayoutState.INITIAL)
                second = state
                third = state.asStateFlow()
            }
            14 -> Unit
            21 -> {
                first = null
                second = null
                // Key size and tag size stay null here until validateKeySize and validateTagSize
                // store them; only the variant starts preset.
                third = AesCmacParameters.Variant.NO_PREFIX
            }
            23 -> {
                first = ArrayList<Any?>()
                second = MonitoringAnnotations.EMPTY
                third = null
            }
            else -> {
                first = Collections.emptyList<Any?>()
                second = Collections.emptyList<Any?>()
            }
        }
    }
    /**
     * The int argument is ignored; the result has all slots null and none of the per-kind setup.
     */
    constructor(kind:Int,int: Int): this(null,null,null,kind)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory): this(store, factory, EmptyExtras.DEFAULT)

    /**
     * ViewModel holders are kind 7: first is the store, second the factory, third the default
     * extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: Extras) : this(store, factory, defaultCreationExtras, 7)

    /**
     * The flags argument is not used; this is the same as the two-argument form.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, flags: Int) : this(store, factory)

    /**
     * The factory and extras come from the owner through CompatUtils, and the store is the owner's
     * own viewModelStore.
     */
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, CompatUtils.defaultFactory(owner), CompatUtils.defaultExtras(owner))

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(owner.viewModelStore, factory, CompatUtils.defaultExtras(owner))

    /**
     * Kind 6: first is a new LifecycleRegistry for the owner and second a Handler from the
     * no-argument constructor, which binds to the calling thread's Looper, so this must run on a
     * thread that has one; third later holds the last posted runnable.
     */
    constructor(provider: LifecycleOwner) : this(LifecycleRegistry(provider), Handler(), null, 6)

    constructor(database: RoomDatabase) : this(database, null, null, 10) {
        // Both objects are built after the delegating constructor has already put the database in
        // first, and they receive this holder as their owner.
        second = DaoInsertionAdapter(this, database, 6)
        third = DaoStatement(this, database, 2)
    }

    constructor(token: GcmSivKeyBuilderToken) : this(19, 0)

    /**
     * This goes through the initialising constructor, so the CMAC parameters builder starts with
     * the NO_PREFIX variant already in third.
     */
    constructor(token: CmacParamsBuilderToken) : this(21)

    constructor(token: HmacKeyBuilderToken) : this(22, 0)

    constructor(token: CmacKeyBuilderToken) : this(20, 0)

    /**
     * Kind 15 is the plain node type used by the linked name/value list of kind 16.
     */
    constructor(token: ValueHolderToken?) : this(null, null, null, 15)

    /**
     * Any argument not matched by a more specific overload gives an empty kind 18 holder, the one
     * serializeVariant treats as AES-GCM.
     */
    constructor(token: Any?) : this(18, 0)

    /**
     * Kind 4: first is the invalidation callback, second the copy-on-write list that
     * hasPendingWork scans, third a map.
     */
    constructor(onInvalidate: Runnable) : this(onInvalidate, CopyOnWriteArrayList<Any?>(), HashMap<Any?, Any?>(), 4)

    // head of a linked list of name/value entries
    constructor(name: String?) : this(null, null, null, 16) {
        // One sentinel node is both head (second) and tail (third). appendLink hangs new nodes off
        // the tail's third link, and toString starts printing after the sentinel.
        val head = VariantHolder(null as ValueHolderToken?)
        third = head
        second = head
        first = name
    }

    /**
     * The arguments are reordered so that source and formatter land in first and second and the
     * name lands in third, under kind 12.
     */
    constructor(name: String?, source: Api.AbstractClientBuilder<*, *>?, formatter: Api.ClientKey<*>?) : this(source, formatter, name, 12)

    /**
     * Kind 25 stores the response type in first, the possibly null executor in second and the
     * factory in third, which is the layout responseType() and adapt() read.
     */
    constructor(factory: CallAdapter.Factory?, responseType: Type?, executor: Executor?) : this(responseType, executor, factory, 25)

    /**
     * Kind 3 reuses one Measurement in second for every measureChild call, and third is the
     * container that remeasure lays out.
     */
    constructor(container: WidgetContainer) : this(ArrayList<Any?>(), Measurement(), container, 3)

    /**
     * Kind 2: first is the context and second the attributes; third stays null until getFontAttr
     * needs a TypedValue.
     */
    constructor(context: Context, attributes: TypedArray) : this(context, attributes, null, 2)

    /**
     * Kind 24 walks the encoding path backwards from lastEdge through previous links. Each segment
     * is inserted at index 0, so the finished list in first is in forward order. Second receives
     * the chosen version and third keeps the encoder.
     */
    constructor(encoder: SegmentEncoder, version: Version, lastEdge: PathEdge?) : this(ArrayList<ResultSegment>(), null, encoder, 24) {
        val segments = first as MutableList<ResultSegment>
        var edge = lastEdge
        var length = 0
        var containsEci = false
        val eci = Mode.ECI
        while (edge != null) {
            // length adds up characters over consecutive edges in the same mode and is flushed
            // into one segment when the earlier edge is absent or differs. Example: a 2-character
            // BYTE edge followed by a 3-character BYTE edge with the same charset yields one BYTE
            // segment of length 5 that starts at the first edge's position.
            length += edge.characterLength
            val mode = edge.mode
            val charsetIndex = edge.charsetIndex
            val previous = edge.previous
            // An ECI is needed when the very first edge is byte mode with a nonzero charset index,
            // or when the charset index differs from that of the previous edge.
            val needsEci = mode == Mode.BYTE && previous == null && charsetIndex != 0 ||
                    previous != null && charsetIndex != previous.charsetIndex
            if (needsEci) {
                containsEci = true
            }
            if (previous == null || previous.mode != mode || needsEci) {
                segments.add(0, ResultSegment(this, mode, edge.fromPosition, charsetIndex, length))
                length = 0
            }
            if (needsEci) {
                // The zero-length ECI marker is inserted at index 0 after its data segment, so it
                // ends up directly in front of that segment and carries the segment's charset
                // index.
                segments.add(0, ResultSegment(this, eci, edge.fromPosition, edge.charsetIndex, 0))
            }
            edge = previous
        }
        // For GS1 input, a leading ECI with charset 0 is added if any ECI occurs but none is at
        // the head. FNC1 first position then goes right after a leading ECI, or at the very front.
        if (encoder.isGs1) {
            val head = segments[0]
            if (head != null && head.mode != eci && containsEci) {
                segments.add(0, ResultSegment(this, eci, 0, 0, 0))
            }
            val newHead = segments[0]
            segments.add(if (newHead.mode == eci) 1 else 0, ResultSegment(this, Mode.FNC1_FIRST_POSITION, 0, 0, 0))
        }
        var versionNumber = version.versionNumber
        var minVersion = 1
        var maxVersion = 26
        // The search stays within the given version's group: result 0 allows versions 1–9, result
        // 1 allows 10–26 and anything else allows 27–40. These are the QR version ranges within
        // which the character-count field widths do not change.
        when (EnumOrdinals.ordinalOf(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)) {
            0 -> maxVersion = 9
            1 -> minVersion = 10
            else -> {
                minVersion = 27
                maxVersion = 40
            }
        }
        // The bit count is computed once with the given version's count-field widths, which hold
        // for the whole group. Example: starting at 5 when the data first fits at 7, the first
        // loop stops at 7 and the second loop stops because 6 does not fit; starting at 9 when 3
        // already fits, the second loop walks down to 3.
        val bits = totalBitCount(version)
        val errorLevel = encoder.errorLevel as ErrorCorrectionLevel?
        // grow until the data fits, then shrink while a smaller version still fits
        while (versionNumber < maxVersion && !Capacity.willFit(bits, Version.getVersionForNumber(versionNumber), errorLevel)) {
            versionNumber++
        }
        while (versionNumber > minVersion && Capacity.willFit(bits, Version.getVersionForNumber(versionNumber - 1), errorLevel)) {
            versionNumber--
        }
        second = Version.getVersionForNumber(versionNumber)
    }

    /**
     * Does nothing for this holder.
     */
    override fun requestPermission() = Unit

    override fun responseType(): Type = first as Type

    override fun contentUri(): Uri? = third as Uri?

    override fun adapt(call: Call<Any?>): Any {
        // Without an executor the call is returned as is; otherwise it is wrapped in an
        // ExecutorCall that uses that executor.
        val executor = second as Executor?
        return if (executor != null) ExecutorCall(executor, call) else call
    }

    /**
     * The ContentInfoSource views read the slots directly: linkUri from first, description from
     * second and contentUri from third.
     */
    override fun description(): ClipDescription? = second as ClipDescription?

    override fun inputContentInfo(): Any? = null

    override fun linkUri(): Uri? = first as Uri?

    companion object {
        @JvmField var shared: VariantHolder? = null

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): VariantHolder {
            // defStyleRes is passed as 0. The TypedArray is owned by the returned holder, and
            // recycleAttrs must be called once reading is done.
            return VariantHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * Sums each segment's bit cost, starting from the version's count-field width plus 4. Segment
     * kinds whose ordinal has no branch cost just that header.
     */
    fun totalBitCount(version: Version): Int {
        var total = 0
        for (segment in first as List<ResultSegment>) {
            val mode = segment.mode
            val countBits = mode.getCharacterCountBits(version)
            var size = countBits + 4
            val length = segment.characterLength
            when (mode.ordinal) {
                // Characters are grouped in threes at 10 bits each, and a leftover 1 or 2 costs 4
                // or 7 bits. Example: length 7 with 10 count bits gives 10+4+20+4 = 38.
                1 -> size = length / 3 * 10 + size + when (length % 3) {
                    1 -> 4
                    2 -> 7
                    else -> 0
                }
                // Characters are paired at 11 bits each, and an odd last character costs 6.
                // Example: length 5 gives 22+6 plus the header.
                2 -> size = length / 2 * 11 + size + (if (length % 2 != 1) 0 else 6)
                // The cost is taken from encodedByteCount, so the segment's charset, not its
                // character count, decides the size.
                4 -> size += segment.encodedByteCount() * 8
                // This overwrites the header sum with countBits + 12, regardless of length.
                5 -> size = countBits + 12
                6 -> size += length * 13
            }
            total += size
        }
        return total
    }

    /**
     * Returns the output prefix: empty for NO_PREFIX, otherwise 5 bytes made of a marker (0 for
     * CRUNCHY, 1 for TINK) followed by the id from third as a big-endian int, since ByteBuffer
     * defaults to big-endian. Example: TINK with id 42 gives 01 00 00 00 2A. The kind picks the
     * parameters class: 17 EAX, 18 GCM, 19 GCM-SIV, 20 CMAC, anything else HMAC. A prefixed
     * variant with a null third fails at the !! cast.
     */
    fun serializeVariant(): Bytes { return when(this.kind) {
        17 -> {if ((first as AesEaxParameters).variant == AesEaxParameters.Variant.NO_PREFIX) {
            Bytes.copyFrom(ByteArray(0)) } else if ((first as AesEaxParameters).variant == AesEaxParameters.Variant.CRUNCHY) {
            Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int?)!!).array())
                } else if ((first as AesEaxParameters).variant == AesEaxParameters.Variant.TINK) {
            Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int?)!!).array())
                } else {  throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (first as AesEaxParameters).variant) }
                }

        18 -> if ( (first as AesGcmParameters).variant == AesGcmParameters.Variant.NO_PREFIX) { Bytes.copyFrom(ByteArray(0))
                } else if ((first as AesGcmParameters).variant == AesGcmParameters.Variant.CRUNCHY) { Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int?)!!).array())
                } else if ((first as AesGcmParameters).variant == AesGcmParameters.Variant.TINK) { Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int?)!!).array())
                } else { throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (first as AesGcmParameters).variant) }

        19 -> if ( ((first as AesGcmSivParameters).variant) == AesGcmSivParameters.Variant.NO_PREFIX) {Bytes.copyFrom(ByteArray(0))
                } else if (((first as AesGcmSivParameters).variant) == AesGcmSivParameters.Variant.CRUNCHY) {
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int?)!!).array())
                } else if (((first as AesGcmSivParameters).variant) == AesGcmSivParameters.Variant.TINK) { Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int?)!!).array())
                } else { throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (first as AesGcmSivParameters).variant) }

        // LEGACY and CRUNCHY both serialize with the 0 marker, so their prefixes
        // are byte-identical.
        20 -> if ( (first as AesCmacParameters).variant == AesCmacParameters.Variant.NO_PREFIX) { Bytes.copyFrom(ByteArray(0))
                } else if ( (first as AesCmacParameters).variant == AesCmacParameters.Variant.LEGACY || (first as AesCmacParameters).variant == AesCmacParameters.Variant.CRUNCHY) { Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int?)!!).array())
                } else if ((first as AesCmacParameters).variant == AesCmacParameters.Variant.TINK) { Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int?)!!).array())
                } else { throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (first as AesCmacParameters).variant) }

        else -> if ( (first as HmacParameters).variant == HmacParameters.Variant.NO_PREFIX) { Bytes.copyFrom(ByteArray(0))
                } else if ( (first as HmacParameters).variant == HmacParameters.Variant.LEGACY || (first as HmacParameters).variant == HmacParameters.Variant.CRUNCHY) { Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int?)!!).array())
                } else if ( (first as HmacParameters).variant == HmacParameters.Variant.TINK) { Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int?)!!).array())
                } else {  throw IllegalStateException("Unknown HmacParameters.Variant: " + (first as HmacParameters).variant) }
        }
    }

    /**
     * Calls the function stored in first on every call; nothing is cached here.
     */
    fun provideValue(): LayoutCalculator {
         return (first as () -> LayoutCalculator).invoke()
    }

    /**
     * Any previously scheduled runnable is run directly before the new one is created, so the
     * earlier event reaches the registry ahead of this one even if the Handler has not executed it
     * yet.
     */
    fun scheduleRunnable(dispatcher: Lifecycle.Event) {
        val handler = third as DispatchRunnable?
        if (handler != null) {
            handler.run()
        }
        val runnable = DispatchRunnable((first as LifecycleRegistry?)!!, dispatcher)
        third = runnable
        (second as android.os.Handler?)!!.postAtFrontOfQueue(runnable)
    }

    /**
     * Returns null when the provider is disabled. Any exception, such as a SecurityException when
     * location permission is missing, is logged and also gives null.
     */
    fun getLastKnownLocationForProvider(provider: String ): android.location.Location ? { return try {
        if ((second as android.location.LocationManager).isProviderEnabled(provider)) (second as android.location.LocationManager).getLastKnownLocation(provider)
        else null } catch (s: Exception ) { android.util.Log.d("TwilightManager", "Failed to get last known location", s); null }
    }

    /**
     * Adds a node after the current tail and makes it the new tail. The node stores text in first,
     * printed as the name, and sym in second, printed as the value.
     */
    fun appendLink(sym : String? , text : String? ) {
        val a = VariantHolder(null as ValueHolderToken?)
        (third as VariantHolder).third = a
        third = a
        a.second = sym
        a.first = text }

    /**
     * Only kinds 16 and 24 have custom output; every other kind uses the inherited
     * Object.toString.
     */
    override fun toString(): String{
        when(kind) {
            16-> {
                val tossList: StringBuilder = StringBuilder(32)
                tossList.append(first as String ?)
                tossList.append('{')
                // Printing starts at the sentinel's successor, so the sentinel itself never
                // appears. Example: name Foo with entries (x, 3) and (null, null) prints Foo{x=3,
                // null}.
                var linkCursor: VariantHolder ? = (second as VariantHolder).third as VariantHolder ?
                var sep = ""
                while (linkCursor != null) {
                    val value: Any ? = linkCursor.second
                    tossList.append(sep)
                    val name: String ? = linkCursor.first as String ?
                    if (name != null) {tossList.append(name)
                        tossList.append('=')}

                    // An array is wrapped in a one-element array for deepToString, then the outer
                    // brackets are cut off. An int array {1, 2} becomes [[1, 2]] and then [1, 2],
                    // and nested arrays print their contents.
                    if (value != null && value.javaClass.isArray) {
                        val  s = Arrays.deepToString(arrayOf(value))
                        tossList.append(s, 1, s.length - 1) }                  else {
                        tossList.append(value) }
                    linkCursor = linkCursor.third as VariantHolder?
                    sep = ", " }
                return tossList.append('}').toString() }
            24->{
                val builder = StringBuilder()
                var last: ResultSegment? = null
                // Segments are joined with commas in list order, with no trailing separator.
                for (seg in (first as List<ResultSegment>)) {
                    if (last != null) {
                        builder.append(",")
                    }
                    builder.append(seg.toString())
                    last = seg
                }
                return builder.toString()
            }
        }
        return super.toString()
    }

    constructor(context: Context, locationManager: LocationManager): this (context, locationManager, null, 1) {
        // Kind 1: first is the context, second the LocationManager, and third a fresh
        // TwilightState.
        third = TwilightState() }
    fun  hasPendingWork(): Boolean {
            // Returns true at the first entry whose owner reports a handled selection and skips
            // the rest. Iteration runs over a snapshot of the copy-on-write list, so concurrent
            // changes do not break the loop.
            for (entry in second as CopyOnWriteArrayList<MenuProviderEntry>) {
                if (entry.owner.dispatchItemSelected()) {
                    return true } }
            return false }
    /**
     * Accepts only 16 or 32 bytes and stores the value in first for buildCmacParameters. The error
     * reports bits, so 24 bytes gives "Invalid key size 192".
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun validateKeySize(keySizeBytes: Int) {
        if (!(keySizeBytes == 16 || keySizeBytes == 32)) {
            throw InvalidAlgorithmParameterException(java.lang.String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySizeBytes * 8))                                                                                                  }
        first = keySizeBytes
    }

    /**
     * The accepted range is 10 to 16 bytes inclusive, stored in second.
     */
    @Throws(GeneralSecurityException::class)
    fun validateTagSize(tagSizeBytes: Int) {
        if (tagSizeBytes < 10 || 16 < tagSizeBytes) {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: ${tagSizeBytes}")
        }
        second = tagSizeBytes
    }

    /**
     * The checks run in order: missing parameters or key bytes, then a size mismatch, then the id
     * rule. NO_PREFIX requires third to be null, and every other variant requires it to be set.
     */
    @Throws(GeneralSecurityException::class)
    fun buildEaxKey(): AesEaxKey {
        val parameters = first as AesEaxParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                if (variant != AesEaxParameters.Variant.NO_PREFIX && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == AesEaxParameters.Variant.NO_PREFIX && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // serializeVariant runs first, so an unknown variant raises IllegalStateException
                // before the Tink builder is reached.
                serializeVariant()
                return AesEaxKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildGcmKey(): AesGcmKey {
        // Same sequence as buildEaxKey, reading AesGcmParameters from first; the holder should be
        // kind 18 so serializeVariant uses the matching cast.
        val parameters = first as AesGcmParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                if (variant != AesGcmParameters.Variant.NO_PREFIX && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == AesGcmParameters.Variant.NO_PREFIX && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                serializeVariant()
                return AesGcmKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildGcmSivKey(): AesGcmSivKey {
        // Same sequence with AesGcmSivParameters; kind 19 makes serializeVariant cast to the same
        // class.
        val parameters = first as AesGcmSivParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                if (variant != AesGcmSivParameters.Variant.NO_PREFIX && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == AesGcmSivParameters.Variant.NO_PREFIX && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                serializeVariant()
                return AesGcmSivKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildCmacKey(): AesCmacKey {
        // Same sequence with AesCmacParameters under kind 20; the key bytes go to setAesKeyBytes.
        val parameters = first as AesCmacParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                if (variant != AesCmacParameters.Variant.NO_PREFIX && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == AesCmacParameters.Variant.NO_PREFIX && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val prefix = serializeVariant()
                return AesCmacKey.builder().setParameters(parameters).setAesKeyBytes(keyBytes).setIdRequirement(third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildCmacParameters(): AesCmacParameters {
        // Reads the kind 21 slots. validateKeySize and validateTagSize must have run; the variant
        // is preset to NO_PREFIX but may have been replaced.
        val keySize = first as Int? ?: throw GeneralSecurityException("key size not set")
        if ((second as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((third as AesCmacParameters.Variant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(second as Int).setVariant(third as AesCmacParameters.Variant).build()
    }

    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacKey {
        // Same sequence with HmacParameters, which serializeVariant reaches through its fallback
        // branch.
        val parameters = first as HmacParameters?
        if (parameters != null) {
            val keyBytes = second as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                if (variant != HmacParameters.Variant.NO_PREFIX && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == HmacParameters.Variant.NO_PREFIX && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val prefix = serializeVariant()
                return HmacKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(third as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

// getters
    fun getColorStateListValue(index: Int): ColorStateList? {
        // A nonzero resource id is resolved through AppCompatResources first. A null result, or an
        // attribute with no resource id, falls back to the TypedArray's own value.
        val tintTypedArray = (second as TypedArray)
        if (tintTypedArray.hasValue(index)) {
            val resourceId = tintTypedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getColorStateList(first as Context , resourceId)
                if (value != null) { return value } } }
        return tintTypedArray.getColorStateList(index)}

    /**
     * Unlike getColorStateListValue, a nonzero resource id returns the AppCompatResources result
     * even if it is null. Only attributes without a resource id fall back to the TypedArray.
     */
    fun getDrawableAttr(index: Int): android.graphics.drawable.Drawable? {
        val tintTypedArray = (second as TypedArray)
        if (tintTypedArray.hasValue(index)) {
            val resourceId = tintTypedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((first as Context ), resourceId)
            } }
        return tintTypedArray.getDrawable(index)}

    /**
     * Returns null when the attribute has no resource id. The lookup on the shared
     * AppCompatDrawableManager runs under its monitor.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        val tintTypedArray = (second as TypedArray)
        if (tintTypedArray.hasValue(index)) {
            val resourceId = tintTypedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = AppCompatDrawableManager.get()
                val context = first as Context
                val drawable: Drawable?
                synchronized(manager) {
                    drawable = manager.getDrawable(context, resourceId)
                }
                return drawable
            } }
        return null}

    /**
     * Local and anonymous classes have no canonical name and are rejected. The key prefix matches
     * the default key ViewModelProvider uses for get(Class), so both lookups find the same
     * instance.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel {
        var canonicalName = modelClass.canonicalName
        if (canonicalName == null) throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        canonicalName = "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName)
        return getOrCreateViewModel(modelClass, canonicalName)
    }

    /** The store's model under the key if it is of the class, else a new one from the factory. */
    fun getOrCreateViewModel(modelClass: Class<*>, key: String): ViewModel {
        // A new provider is built over the same store on each call, so repeated calls with one key
        // return the stored instance. The extras in third are not passed on.
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(first as ViewModelStore, second as ViewModelProvider.Factory).get(key, modelClass as Class<ViewModel>)
    }

    /**
     * The getters below read from the TypedArray in second and return the given default when the
     * attribute is absent.
     */
    fun getDimensionSize(index: Int, dim: Int): Int {
        return (second as TypedArray).getDimensionPixelSize(index, dim)}

    fun getIntValue(idx: Int, default: Int): Int {
        return (second as TypedArray).getInt(idx, default)}

    fun getResourceIdOr(idx: Int, default: Int): Int {
        return (second as TypedArray).getResourceId(idx, default)}

    fun getDimensionOffset(idx: Int, default: Int): Int {
        return  (second as TypedArray).getDimensionPixelOffset(idx, default)}

    fun getFontAttr(idx: Int, defStyleAttr: Int, typefaceCallback: ResourcesCompat.FontCallback?): Typeface? {
        val index_value = (second as TypedArray).getResourceId(idx, 0)
        if (index_value == 0){  return null }
        // A single TypedValue is created lazily and reused across font lookups.
        if (third == null) { third = TypedValue() }
        // Returns null both for a missing resource id and when the context is restricted.
        return if (!(first as Context).isRestricted)
            ResourcesCompat.getFont(first as Context, index_value, third as TypedValue,
                        defStyleAttr, typefaceCallback) else null}
    fun getBooleanValue(idx: Int, default: Boolean): Boolean {
        return (second as TypedArray).getBoolean(idx, default)}

    fun getStringAttr(index: Int): String? {
        return (second as TypedArray).getString(index)}

    fun getTextAttr(index: Int): CharSequence? {
        return (second as TypedArray).getText(index)}

    /**
     * After recycling, the TypedArray must not be read again, so every getter on this holder
     * becomes unusable.
     */
    fun recycleAttrs() {
        (second as TypedArray).recycle() }

		fun hasAttrValue(a: Int): Boolean{ return (second as TypedArray).hasValue(a)  }

    /**
     * The minimum sizes are zeroed while the new width and height are set, then restored with
     * negative values clamped to 0. The container laid out is the one in third, not src.
     */
    fun remeasure (src: WidgetContainer, widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val mWidth = src.minWidth
        val mHeight = src.minHeight
        src.minWidth = 0
        src.minHeight = 0
        src.setWidth (widthMeasureSpec)
        src.setHeight (heightMeasureSpec)
        src.minWidth = if (mWidth < 0) 0 else mWidth
        src.minHeight = if (mHeight < 0) 0 else mHeight
        (third as WidgetContainer ).layout ()
    }

    fun measureChild(measurer : Measurer, widget : Widget, measureStrategy: Boolean):Boolean{
        val measure = (second as Measurement)
        val behaviors = widget.dimensionBehaviors
        // Index 0 holds the horizontal behavior and index 1 the vertical one.
        measure.horizontalBehavior = behaviors [0]
        measure.verticalBehavior = behaviors [1]
        measure.horizontalDimension = widget.width()
        measure.verticalDimension = widget.height()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy
        val dim_1 = measure.horizontalBehavior == 3
        val dim_2 = measure.verticalBehavior == 3
        val dim_1wrap = (dim_1 && widget.dimensionRatio > 0f)
        val dim_2wrap = (dim_2 && widget.dimensionRatio > 0f)

        // When a side's behavior is 3, the widget has a positive dimension ratio and that side's
        // match-constraint default is 4, the measurer receives behavior 1 instead. Only the shared
        // Measurement changes, not the widget's array.
        if (dim_1wrap && widget.matchConstraintDefaults [0] == 4) { measure.horizontalBehavior = 1 }
        if (dim_2wrap && widget.matchConstraintDefaults [1] == 4) { measure.verticalBehavior = 1 }

        measurer.measure( widget, measure)

        widget.setWidth (measure.measuredWidth)
        widget.setHeight (measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // This replaces the flag copied from the measurement, so the final hasBaseline depends
        // only on a positive baseline distance.
        widget.hasBaseline = widget.baselineDistance > 0

        // The strategy flag is cleared so the reused Measurement does not carry it into the next
        // measurement.
        measure.measureStrategy = false
        return measure.measuredNeedsSolverPass }

    /**
     * Returns distinct tags for one work spec id through the database in first.
     */
    fun queryTags(id: String?): ArrayList<String?> {
        val _tmpStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        val _argIndex = 1
        // A null id binds SQL NULL, and work_spec_id = NULL is never true, so the list comes back
        // empty.
        if (id == null) {_tmpStatement.bindNull(_argIndex)
        } else {
            _tmpStatement.bindString(_argIndex, id)
        }
        (first as RoomDatabase).assertNotSuspendingTransaction()
        val _cursor: Cursor = query((first as RoomDatabase), _tmpStatement, false, null)

        // The list is pre-sized to the cursor's row count, and a NULL tag column is added as a
        // null entry.
        try { val _result: ArrayList<String?> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {_item = null
                } else {_item = _cursor.getString(0)}
                _result.add(_item)}
            return _result
        } finally { _cursor.close()
            _tmpStatement.release() } }

}
