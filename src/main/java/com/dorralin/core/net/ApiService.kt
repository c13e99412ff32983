/*
 * Declares the app's HTTP API as Retrofit suspend functions. Each path is relative, so it resolves
 * under the base URL of the Retrofit instance that builds this interface. Retrofit generates the
 * implementation at runtime: a call sends one request, decodes the JSON reply into the declared
 * model, and throws instead of returning when the status is not 2xx. Endpoints fall into auth,
 * catalog, shifts, orders, QRIS, sales, vendor sessions, and SPPG production, distribution and
 * attendance. Calls with an {id} or {sid} segment act on the order, batch, run, sale or session
 * named by that value, which Retrofit URL-encodes into the path.
 */
package com.dorralin.core.net

import com.dorralin.core.net.model.AttendanceRequest
import com.dorralin.core.net.model.AttendanceResponse
import com.dorralin.core.net.model.BatchListResponse
import com.dorralin.core.net.model.BatchResponse
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.ControlCardResponse
import com.dorralin.core.net.model.ControlCardWriteRequest
import com.dorralin.core.net.model.CreateBatchRequest
import com.dorralin.core.net.model.CreateOrderRequest
import com.dorralin.core.net.model.DeliveryStopRequest
import com.dorralin.core.net.model.DeliveryStopResponse
import com.dorralin.core.net.model.FinishRunRequest
import com.dorralin.core.net.model.FinishRunResponse
import com.dorralin.core.net.model.GoogleAuthRequest
import com.dorralin.core.net.model.LogoutResponse
import com.dorralin.core.net.model.OpenRunRequest
import com.dorralin.core.net.model.OpenRunResponse
import com.dorralin.core.net.model.OrderResponse
import com.dorralin.core.net.model.OrderStatusRequest
import com.dorralin.core.net.model.OrdersResponse
import com.dorralin.core.net.model.PatchBatchRequest
import com.dorralin.core.net.model.PingBatchRequest
import com.dorralin.core.net.model.PingResponse
import com.dorralin.core.net.model.QrisChargeRequest
import com.dorralin.core.net.model.QrisChargeResponse
import com.dorralin.core.net.model.QrisProofRequest
import com.dorralin.core.net.model.QrisProofResponse
import com.dorralin.core.net.model.QrisStatusResponse
import com.dorralin.core.net.model.SafetyLogRequest
import com.dorralin.core.net.model.SafetyLogResponse
import com.dorralin.core.net.model.SalesRequest
import com.dorralin.core.net.model.SalesResponse
import com.dorralin.core.net.model.SampleRequest
import com.dorralin.core.net.model.SampleResponse
import com.dorralin.core.net.model.SchoolListResponse
import com.dorralin.core.net.model.SessionCloseRequest
import com.dorralin.core.net.model.SessionCloseResponse
import com.dorralin.core.net.model.ShiftCloseRequest
import com.dorralin.core.net.model.ShiftCloseResponse
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.core.net.model.ShiftResponse
import com.dorralin.core.net.model.SppgAttendanceRequest
import com.dorralin.core.net.model.SppgAttendanceResponse
import com.dorralin.core.net.model.StaffListResponse
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.TokenResponse
import com.dorralin.core.net.model.VendorQrisRequest
import com.dorralin.core.net.model.VendorQrisResponse
import com.dorralin.core.net.model.VendorSessionResponse
import com.dorralin.core.net.model.VendorSessionStartRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Semua endpoint BE API (prefix /api).
 */
interface ApiService {
    // Auth
    @POST("api/auth/google")
    suspend fun authGoogle(@Body body: GoogleAuthRequest): TokenResponse
    /**
     * Both sign-in routes return TokenResponse, so whatever stores the token can treat a Google
     * sign-in and a token exchange alike.
     */
    @POST("api/auth/token")
    suspend fun authToken(@Body body: TokenRequest): TokenResponse
    /**
     * Takes no body and no parameters, so nothing in this call itself names the session being
     * ended.
     */
    @POST("api/auth/logout")
    suspend fun authLogout(): LogoutResponse

    // Catalog
    @GET("api/catalog")
    suspend fun getCatalog(): CatalogResponse

    // Shifts
    @GET("api/shifts/current")
    suspend fun getCurrentShift(): ShiftResponse
    /**
     * Opening a shift and reading the current one both decode into ShiftResponse; only closing
     * uses a separate type.
     */
    @POST("api/shifts/open")
    suspend fun openShift(@Body body: ShiftOpenRequest): ShiftResponse
    @POST("api/shifts/close")
    suspend fun closeShift(@Body body: ShiftCloseRequest): ShiftCloseResponse

    // Orders
    @POST("api/orders")
    suspend fun createOrder(@Body body: CreateOrderRequest): OrderResponse
    /**
     * The status filter is required and is URL-encoded into the query string as status=.
     */
    @GET("api/orders")
    suspend fun getOrders(@Query("status") status: String): OrdersResponse
    /**
     * Because id is URL-encoded, a slash inside it becomes %2F and cannot reach a different path.
     */
    @PATCH("api/orders/{id}/status")
    suspend fun updateOrderStatus(
        @Path("id") id: String, @Body body: OrderStatusRequest
    ): OrderResponse

    // QRIS
    @POST("api/qris/charge")
    suspend fun createQrisCharge(@Body body: QrisChargeRequest): QrisChargeResponse
    @GET("api/qris/status/{orderId}")
    suspend fun getQrisStatus(@Path("orderId") orderId: String): QrisStatusResponse
    @POST("api/qris/proof")
    suspend fun uploadQrisProof(@Body body: QrisProofRequest): QrisProofResponse

    // Sales
    @POST("api/sales")
    suspend fun postSales(@Body body: SalesRequest): SalesResponse

    // Vendor
    @POST("api/vendor/sessions")
    suspend fun startVendorSession(@Body body: VendorSessionStartRequest): VendorSessionResponse
    /**
     * Ping and close both target the session named by sid; ping is a POST, while close is a PATCH.
     */
    @POST("api/vendor/sessions/{sid}/ping")
    suspend fun pingVendorSession(
        @Path("sid") sid: String, @Body body: PingBatchRequest
    ): PingResponse
    @PATCH("api/vendor/sessions/{sid}/close")
    suspend fun closeVendorSession(
        @Path("sid") sid: String, @Body body: SessionCloseRequest
    ): SessionCloseResponse
    /**
     * Vendor QRIS has its own request and response types, separate from the api/qris charge calls
     * above.
     */
    @POST("api/vendor/qris")
    suspend fun createVendorQris(@Body body: VendorQrisRequest): VendorQrisResponse
    /**
     * In AttendanceRequest only type is required; location, time and session id may be left null.
     */
    @POST("api/vendor/attendance")
    suspend fun postVendorAttendance(@Body body: AttendanceRequest): AttendanceResponse
    /**
     * Reading and writing the control card share ControlCardResponse: the GET picks a day through
     * the date query, while the PUT carries its data in the body.
     */
    @GET("api/vendor/control-card")
    suspend fun getVendorControlCard(@Query("date") date: String): ControlCardResponse
    @PUT("api/vendor/control-card")
    suspend fun putVendorControlCard(@Body body: ControlCardWriteRequest): ControlCardResponse

    // SPPG
    @GET("api/sppg/setup/schools")
    suspend fun getSppgSchools(): SchoolListResponse

    // SPPG — Produksi
    @POST("api/sppg/production/batches")
    suspend fun createSppgBatch(@Body body: CreateBatchRequest): BatchResponse
    /**
     * Creating and patching a batch both return BatchResponse, so the reply can replace the
     * caller's copy either way.
     */
    @PATCH("api/sppg/production/batches/{id}")
    suspend fun patchSppgBatch(
        @Path("id") id: String, @Body body: PatchBatchRequest
    ): BatchResponse
    @GET("api/sppg/production/batches")
    suspend fun getSppgBatches(@Query("date") date: String): BatchListResponse
    /**
     * Safety logs and samples each attach to the batch whose id is in the path.
     */
    @POST("api/sppg/production/batches/{id}/safety-log")
    suspend fun postSppgSafetyLog(
        @Path("id") id: String, @Body body: SafetyLogRequest
    ): SafetyLogResponse
    @POST("api/sppg/production/batches/{id}/sample")
    suspend fun postSppgSample(
        @Path("id") id: String, @Body body: SampleRequest
    ): SampleResponse

    // SPPG — Distribusi
    @POST("api/sppg/distribution/runs")
    suspend fun openSppgRun(@Body body: OpenRunRequest): OpenRunResponse
    /**
     * Stops are posted, and the run is finished, through the same run id in the path.
     */
    @POST("api/sppg/distribution/runs/{id}/stops")
    suspend fun postSppgStop(
        @Path("id") id: String, @Body body: DeliveryStopRequest
    ): DeliveryStopResponse
    @PATCH("api/sppg/distribution/runs/{id}/finish")
    suspend fun finishSppgRun(
        @Path("id") id: String, @Body body: FinishRunRequest
    ): FinishRunResponse

    // Void
    @POST("api/sales/{id}/void")
    suspend fun voidSale(
        @Path("id") id: String, @Body body: Map<String, String>
    ): Map<String, Any>

    // SPPG — Absensi
    @GET("api/sppg/absensi/staff")
    suspend fun getSppgStaff(@Query("all") all: String = "1"): StaffListResponse

    /**
     * SPPG staff attendance uses its own request and response types, distinct from the vendor
     * attendance call.
     */
    @POST("api/sppg/absensi/attendance")
    suspend fun postSppgAttendance(@Body body: SppgAttendanceRequest): SppgAttendanceResponse
}
