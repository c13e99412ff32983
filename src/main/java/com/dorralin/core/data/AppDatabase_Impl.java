/*
 * Room database implementation that hands out one lazily created DAO per type, builds the SQLite
 * open helper from the given configuration and registers eleven tables with an invalidation
 * tracker. Each getter creates its DAO on first call under a lock on this database and caches it
 * in a volatile field. clearAllTables empties every table in one transaction, then checkpoints the
 * write-ahead log and vacuums. Static accessors let the schema delegate reach base-class state.
 */
package com.dorralin.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.RoomSchemaDelegate;

import com.dorralin.core.data.dao.CartDao;
import com.dorralin.core.data.dao.CartDao_Impl;
import com.dorralin.core.data.dao.CatalogDao;
import com.dorralin.core.data.dao.CatalogDao_Impl;
import com.dorralin.core.data.dao.DailyTallyDao;
import com.dorralin.core.data.dao.DailyTallyDao_Impl;
import com.dorralin.core.data.dao.ParkedOrderDao;
import com.dorralin.core.data.dao.ParkedOrderDao_Impl;
import com.dorralin.core.data.dao.PingOutboxDao;
import com.dorralin.core.data.dao.PingOutboxDao_Impl;
import com.dorralin.core.data.dao.QueueDao;
import com.dorralin.core.data.dao.QueueDao_Impl;
import com.dorralin.core.data.dao.SaleHistoryDao;
import com.dorralin.core.data.dao.SaleHistoryDao_Impl;
import com.dorralin.core.data.dao.SaleOutboxDao;
import com.dorralin.core.data.dao.SaleOutboxDao_Impl;
import com.dorralin.core.data.dao.SessionEventDao;
import com.dorralin.core.data.dao.SessionEventDao_Impl;
import com.dorralin.core.data.dao.ShiftDao;
import com.dorralin.core.data.dao.ShiftDao_Impl;
import com.dorralin.core.data.dao.VendorSessionDao;
import com.dorralin.core.data.dao.VendorSessionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Each DAO field stays null until its getter first runs; volatile makes a fully constructed
	 * instance visible to threads that read it without taking the lock.
	 */
	public volatile SaleOutboxDao_Impl saleOutboxDao;
	public volatile PingOutboxDao_Impl pingOutboxDao;
	public volatile SessionEventDao_Impl sessionEventDao;
	public volatile SaleHistoryDao_Impl saleHistoryDao;
	public volatile ParkedOrderDao_Impl parkedOrderDao;
	public volatile CatalogDao_Impl catalogDao;
	public volatile QueueDao_Impl queueDao;
	public volatile ShiftDao_Impl shiftDao;
	public volatile VendorSessionDao_Impl vendorSessionDao;
	public volatile DailyTallyDao_Impl dailyTallyDao;
	public volatile CartDao_Impl cartDao;

	@Override
	public final CartDao getCartDao() {
		// Fast path without locking once the DAO exists. The second null check inside the
		// synchronized block stops two threads that both saw null from each building an instance,
		// so every caller gets the same CartDao_Impl.
		if (cartDao != null) {
			return cartDao;
		}
		synchronized (this) {
			if (cartDao == null) {
				cartDao = new CartDao_Impl(this);
			}
			return cartDao;
		}
	}

	@Override
	public final CatalogDao getCatalogDao() {
		// Same double-checked pattern as getCartDao; every getter locks on this database object,
		// so first calls to different getters briefly wait on each other.
		if (catalogDao != null) {
			return catalogDao;
		}
		synchronized (this) {
			if (catalogDao == null) {
				catalogDao = new CatalogDao_Impl(this);
			}
			return catalogDao;
		}
	}

	@Override
	public final DailyTallyDao getDailyTallyDao() {
		if (dailyTallyDao != null) {
			return dailyTallyDao;
		}
		synchronized (this) {
			if (dailyTallyDao == null) {
				dailyTallyDao = new DailyTallyDao_Impl(this);
			}
			return dailyTallyDao;
		}
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
		// RoomOpenHelper checks these hash strings against the one stored in an existing database
		// file to detect a schema that does not match; the delegate is given this database
		// instance.
		RoomOpenHelper openCallback = new RoomOpenHelper(databaseConfiguration, new RoomSchemaDelegate(this), "19fdf4f78a8528ed24d0c2c2ce65bc16", "ee510f9d02050bb9b3a9bd72f3510ebe");
		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
		builder.name(databaseConfiguration.name);
		builder.callback(openCallback);
		// The concrete SQLite helper comes from the factory in the configuration; this method only
		// supplies context, name and the RoomOpenHelper callback.
		return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
	}

	@Override
	public final ParkedOrderDao getParkedOrderDao() {
		if (parkedOrderDao != null) {
			return parkedOrderDao;
		}
		synchronized (this) {
			if (parkedOrderDao == null) {
				parkedOrderDao = new ParkedOrderDao_Impl(this);
			}
			return parkedOrderDao;
		}
	}

	@Override
	public final PingOutboxDao getPingOutboxDao() {
		if (pingOutboxDao != null) {
			return pingOutboxDao;
		}
		synchronized (this) {
			if (pingOutboxDao == null) {
				pingOutboxDao = new PingOutboxDao_Impl(this);
			}
			return pingOutboxDao;
		}
	}

	@Override
	public final QueueDao getQueueDao() {
		if (queueDao != null) {
			return queueDao;
		}
		synchronized (this) {
			if (queueDao == null) {
				queueDao = new QueueDao_Impl(this);
			}
			return queueDao;
		}
	}

	@Override
	public final SaleHistoryDao getSaleHistoryDao() {
		if (saleHistoryDao != null) {
			return saleHistoryDao;
		}
		synchronized (this) {
			if (saleHistoryDao == null) {
				saleHistoryDao = new SaleHistoryDao_Impl(this);
			}
			return saleHistoryDao;
		}
	}

	@Override
	public final SaleOutboxDao getSaleOutboxDao() {
		if (saleOutboxDao != null) {
			return saleOutboxDao;
		}
		synchronized (this) {
			if (saleOutboxDao == null) {
				saleOutboxDao = new SaleOutboxDao_Impl(this);
			}
			return saleOutboxDao;
		}
	}

	@Override
	public final SessionEventDao getSessionEventDao() {
		if (sessionEventDao != null) {
			return sessionEventDao;
		}
		synchronized (this) {
			if (sessionEventDao == null) {
				sessionEventDao = new SessionEventDao_Impl(this);
			}
			return sessionEventDao;
		}
	}

	@Override
	public final ShiftDao getShiftDao() {
		if (shiftDao != null) {
			return shiftDao;
		}
		synchronized (this) {
			if (shiftDao == null) {
				shiftDao = new ShiftDao_Impl(this);
			}
			return shiftDao;
		}
	}

	@Override
	public final VendorSessionDao getVendorSessionDao() {
		if (vendorSessionDao != null) {
			return vendorSessionDao;
		}
		synchronized (this) {
			if (vendorSessionDao == null) {
				vendorSessionDao = new VendorSessionDao_Impl(this);
			}
			return vendorSessionDao;
		}
	}

	@Override
	public final void clearAllTables() {
		// Fails when called on the main thread unless main-thread queries are allowed, since the
		// deletes and VACUUM below block on disk work.
		super.assertNotMainThread();
		SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			// The same eleven names are registered in createInvalidationTracker; a table left out
			// here keeps its rows, and one left out there would not notify observers of changes.
			String[] tableNames = new String[] {
				"SaleOutboxEntity",
				"PingOutboxEntity",
				"SessionEventEntity",
				"SaleHistoryEntity",
				"ZalvoMexEntity",
				"CatalogCacheEntity",
				"QueueCacheEntity",
				"ShiftMirrorEntity",
				"VendorSessionEntity",
				"DailyTallyEntity",
				"CartLineEntity"
			};
			for (String tableName : tableNames) {
				_db.execSQL("DELETE FROM `" + tableName + "`");
			}
			// Success is marked only after every DELETE ran; if one throws, endTransaction rolls
			// all of them back.
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// Runs even when the deletes failed. The full checkpoint writes the write-ahead log
			// back into the main file before VACUUM rebuilds it to release freed pages.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
			// is still open on this connection, as when clearAllTables is called from inside one.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// Both maps are empty: no table has a shadow table and no view maps to tables, so the
		// tracker watches only the eleven named tables.
		HashMap<String, String> shadowTableNames = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, shadowTableNames, viewTables, "SaleOutboxEntity", "PingOutboxEntity", "SessionEventEntity", "SaleHistoryEntity", "ZalvoMexEntity", "CatalogCacheEntity", "QueueCacheEntity", "ShiftMirrorEntity", "VendorSessionEntity", "DailyTallyEntity", "CartLineEntity");
	}

	@Override
	public final List getAutoMigrations(Map autoMigrationSpecsMap) {
		// No auto-migrations are declared, and the required spec set below is empty to match.
		return new ArrayList();
	}

	@Override
	public final Set getRequiredAutoMigrationSpecs() {
		return new HashSet();
	}

	@Override
	public final Map getRequiredTypeConverters() {
		// Keyed by DAO interface; each value is the converter list that DAO's implementation
		// reports, which Room uses to match converters supplied when the database is built.
		Map typeConvertersMap = new HashMap();
		typeConvertersMap.put(SaleOutboxDao.class, SaleOutboxDao_Impl.getRequiredConverters());
		typeConvertersMap.put(PingOutboxDao.class, PingOutboxDao_Impl.getRequiredConverters());
		typeConvertersMap.put(SessionEventDao.class, SessionEventDao_Impl.getRequiredConverters());
		typeConvertersMap.put(SaleHistoryDao.class, SaleHistoryDao_Impl.getRequiredConverters());
		typeConvertersMap.put(ParkedOrderDao.class, ParkedOrderDao_Impl.getRequiredConverters());
		typeConvertersMap.put(CatalogDao.class, CatalogDao_Impl.getRequiredConverters());
		typeConvertersMap.put(QueueDao.class, QueueDao_Impl.getRequiredConverters());
		typeConvertersMap.put(ShiftDao.class, ShiftDao_Impl.getRequiredConverters());
		typeConvertersMap.put(VendorSessionDao.class, VendorSessionDao_Impl.getRequiredConverters());
		typeConvertersMap.put(DailyTallyDao.class, DailyTallyDao_Impl.getRequiredConverters());
		typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
		return typeConvertersMap;
	}

	/**
	 * RoomSchemaDelegate sits outside this class, so it reaches RoomDatabase's protected callbacks,
	 * handle and invalidation tracker through these.
	 */
	public static List<? extends RoomDatabase.Callback> getCallbacks(AppDatabase_Impl database) {
		return database.mCallbacks;
	}

	/**
	 * Sets the base-class database handle field; nothing else in this class writes it.
	 */
	public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
		database.mDatabase = db;
	}

	@Override
	public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
		// Only forwards to RoomDatabase; the override declares the method public.
		super.internalInitInvalidationTracker(db);
	}
}
