package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiException
import app.seltaro.PreferencesStore
import app.seltaro.SettingsStore
import app.sync.SaleSyncWorker
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.GoogleAuthRequest
import com.dorralin.core.net.model.VendorIdentity
import com.squareup.moshi.Moshi
import fontscale.HideTabs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.TabController
import java.io.IOException
import java.util.Locale

/**
 * Mengelola login sesi: menukar kode akses atau Google ID token menjadi token
 * sesi, serta menyinkronkan katalog untuk operasi offline.
 */
class AuthViewModel(
    internal val api: ApiService,
    internal val appPrefs: SettingsStore,
    @JvmField internal val secureStore: PreferencesStore,
    private val catalogDao: CatalogDao,
    private val outboxEngine: SaleSyncWorker,
    @JvmField internal val tabController: TabController,
    internal val moshi: Moshi,
) : ViewModel() {

    @JvmField internal val mutableState = MutableStateFlow<ViewState>(IdleState.INSTANCE)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /** Acara sekali pakai setelah berhasil masuk (kode akses, Google, atau token tersimpan). */
    internal val mutableEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    /**
     * Mengambil katalog dan menyimpannya ke cache offline beserta cabang, bisnis,
     * dan identitas vendor, lalu menjalankan sinkronisasi outbox. Kegagalan
     * diabaikan.
     */
    suspend fun syncCatalog() {
        // Any failure in the catalog step is swallowed so that the outbox sync below still runs.
        runCatching {
            val dto = api.getCatalog()
            val json = moshi.adapter(CatalogResponse::class.java).toJson(dto)
            json?.let {
                // The fixed id 1 keeps a single cache row, which each sync replaces, stamped in
                // epoch milliseconds.
                catalogDao.upsert(CatalogCacheEntity(1, it, System.currentTimeMillis()))
                // A null field in the response leaves the value stored earlier unchanged.
                dto.branchId?.let { appPrefs.setBranch(it) }
                dto.business?.id?.let { appPrefs.setBusiness(it) }
                dto.vendor?.let { v ->
                    appPrefs.setVendor(moshi.adapter(VendorIdentity::class.java).toJson(v))
                }
            }
        }
        // This has its own runCatching, so the outbox sync is attempted even when the catalog
        // fetch fails.
        runCatching { outboxEngine.launchSync() }
    }

    fun submitCode(raw: String) {
        // Ignores new input while a request is still loading, so one code is not redeemed twice.
        if (mutableState.value is LoadingState) return
        // Hapus spasi, lalu ubah ke huruf besar bila panjangnya paling banyak 8 karakter.
        val code = raw.trim().replace(" ", "").let { if (it.length <= 8) it.uppercase(Locale.ROOT) else it }
        // The length check runs after spaces are removed, so "abc 12" becomes "ABC12" (5
        // characters) and is rejected.
        if (code.length < 6) {
            mutableState.value = ErrorState("Kode terlalu pendek. Periksa lagi.")
            return
        }
        viewModelScope.launch { redeemAccessCode(code) }
    }

    /** Menetapkan status kesalahan dengan pesan yang diberikan. */
    fun emitError(message: String) { mutableState.value = ErrorState(message) }

    /** Drops a shown error, so the form is idle again. */
    fun clearError() {
        if (mutableState.value is ErrorState) mutableState.value = IdleState.INSTANCE
    }

    /**
     * Re-reads the stored session token: the form goes back to idle and, when a token is stored,
     * the signed-in event fires.
     */
    suspend fun restoreSession() {
        mutableState.value = IdleState.INSTANCE
        if (!secureStore.accessToken.isNullOrEmpty()) mutableEvents.emit(Unit)
    }

    /**
     * “Masuk dengan Google” — menukar Google ID token dan (opsional) kode akses
     * menjadi token sesi.
     */
    fun signInWithGoogle(idToken: String, code: String?) {
        viewModelScope.launch {
            mutableState.value = LoadingState.INSTANCE
            // Normalkan kode hanya jika plausibel, agar string kosong tidak terkirim.
            val normalized = code?.trim()?.replace(" ", "")?.takeIf { it.length >= 6 }
                ?.let { if (it.length <= 8) it.uppercase(Locale.ROOT) else it }
            val result = runCatching {
                val res = api.authGoogle(GoogleAuthRequest(idToken, normalized))
                val token = res.sessionToken
                // An ok=false response or a missing token counts as a failure and falls to the
                // generic Google error message.
                if (!res.ok || token.isNullOrEmpty()) {
                    throw IllegalArgumentException("google_no_token")
                }
                secureStore.saveSessionToken(token)
            }
            val err = result.exceptionOrNull()
            if (err != null) {
                // A cancelled scope ends the sign-in without an error.
                if (err is CancellationException) throw err
                // Walks the cause chain so an ApiException that another exception wraps still gets
                // an API-specific message.
                val api = generateSequence(err) { it.cause }.filterIsInstance<ApiException>().firstOrNull()
                val msg = when {
                    api?.code == 503 -> "Server sedang sibuk. Coba lagi."
                    api != null -> "Akun Google ditolak. Coba lagi atau masuk dengan kode."
                    // Only the top-level exception is checked for IOException, not its causes.
                    err is IOException -> "Tidak bisa terhubung. Cek koneksi."
                    else -> "Gagal masuk dengan Google. Coba lagi."
                }
                mutableState.value = ErrorState(msg)
                return@launch
            }
            tabController.set(HideTabs)
            mutableState.value = IdleState.INSTANCE
            // Runs in a child coroutine, so the event below is emitted without waiting for the
            // catalog sync.
            launch { syncCatalog() }
            mutableEvents.tryEmit(Unit)
        }
    }

}
