/*
 * Robolectric test of the sale outbox DAO. It queues one sale, reads it back as its business's
 * pending batch and counts it, then deletes the batch by code and expects an empty table. The
 * database is built by DatabaseFactory under the app's file name and closed at the end.
 */
package com.dorralin.core.data

import android.app.Application
import app.database.DatabaseFactory
import com.dorralin.core.data.entity.SaleOutboxEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaleOutboxTest {
    @Test
    fun queuedSaleIsReadBackBySyncForItsBusiness() = runBlocking {
        val db = DatabaseFactory.buildFor(RuntimeEnvironment.getApplication(), "dorralin_vendor.db")
        val dao = db.getSaleOutboxDao()
        // Checkout queues the sale under the business id; the sync reads pending rows for it.
        dao.insert(SaleOutboxEntity("S-1", 0, "biz-1", System.currentTimeMillis(), "{\"code\":\"S-1\"}"))
        // A limit of 100 is far above the single row, so the batch holds it whole.
        val batch = dao.selectPendingForBusiness("biz-1", limit = 100)
        assertEquals(listOf("S-1" to "{\"code\":\"S-1\"}"), batch.map { it.code to it.payloadJson })
        assertEquals(1, dao.countAll())
        // Acknowledged codes leave the outbox.
        dao.deleteByCodes(batch.map { it.code })
        assertEquals(0, dao.countAll())
        db.close()
    }
}
