/*
 * Defines the schema side of a Room database. It creates eleven tables with their indexes and a
 * master row, and drops those tables on a destructive migration. It forwards lifecycle events to
 * the callbacks registered on the owning database, and on open it checks that each table on disk
 * still matches the expected columns and indexes. RoomOpenHelper drives it: createAllTables and
 * then onCreate on a fresh file, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to accept or reject the result, and onOpen once the connection is ready. The
 * only shared state is the owning database object, which supplies the callback list and receives
 * the open connection.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.dorralin.core.data.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Each statement in createAllTables has a matching expectation in onValidateSchema. Editing a
 * table means editing both places, or a freshly created file fails its own validation.
 */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database. The lifecycle methods read its callback list through
     * AppDatabase_Impl.getCallbacks, and onOpen hands it the live connection.
     */
    public final AppDatabase_Impl database;

    public RoomSchemaDelegate(AppDatabase_Impl database) {
        // Passes 4 to RoomOpenHelper.Delegate as the schema version this delegate describes.
        // Raising it requires Room to find a migration path from older stored versions.
        super(4);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an already present table untouched instead of failing. The
        // backticks quote identifiers. `code` is a text primary key, so two rows with the same
        // code cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleOutboxEntity` (`code` TEXT NOT NULL, `status` INTEGER NOT NULL, `businessId` TEXT, `createdAt` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // These index names and columns must match the TableInfo.Index entries in
        // onValidateSchema, because the index name is part of that comparison.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SaleOutboxEntity_status` ON `SaleOutboxEntity` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SaleOutboxEntity_businessId` ON `SaleOutboxEntity` (`businessId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SaleOutboxEntity_createdAt` ON `SaleOutboxEntity` (`createdAt`)");
        // rowId uses AUTOINCREMENT, so SQLite hands out increasing ids and does not reuse the id
        // of a deleted row. acc and battery are the only nullable columns, and the validator
        // mirrors this with a not-null flag of false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PingOutboxEntity` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `sid` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `at` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `acc` REAL, `battery` INTEGER, `mock` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PingOutboxEntity_status` ON `PingOutboxEntity` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PingOutboxEntity_sid` ON `PingOutboxEntity` (`sid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PingOutboxEntity_createdAt` ON `PingOutboxEntity` (`createdAt`)");
        // SessionEventEntity gets no secondary indexes, so its validator passes an empty index
        // set. seq is AUTOINCREMENT like rowId above.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEventEntity` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `sid` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `at` TEXT NOT NULL)");
        // `order` is an SQL keyword, so it only works as a column name because it is quoted. Any
        // SQL that refers to it must quote it too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaleHistoryEntity` (`order` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`order`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZalvoMexEntity` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogCacheEntity` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QueueCacheEntity` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ShiftMirrorEntity and the next table allow a null json, unlike the other json columns,
        // and their validators declare the flag false to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShiftMirrorEntity` (`id` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VendorSessionEntity` (`id` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        // All five DailyTallyEntity columns are NOT NULL INTEGER, so every insert must supply each
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DailyTallyEntity` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `cash` INTEGER NOT NULL, `qris` INTEGER NOT NULL, `gross` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // productId is the primary key, so a second row for the same product violates the key
        // unless the insert replaces the first. discountValue is the only REAL column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CartLineEntity` (`productId` TEXT NOT NULL, `name` TEXT NOT NULL, `price` INTEGER NOT NULL, `qty` INTEGER NOT NULL, `basePrice` INTEGER NOT NULL, `gojekPrice` INTEGER, `gojek` INTEGER NOT NULL, `discountType` TEXT NOT NULL, `discountValue` REAL NOT NULL, `discountCode` TEXT, PRIMARY KEY(`productId`))");
        // room_master_table is created outside the entity list, and dropAllTables does not remove
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42 and overwrites any earlier hash.
        // RoomOpenHelper compares this stored identity_hash with the one it expects when opening,
        // so the literal has to change whenever the table definitions above change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19fdf4f78a8528ed24d0c2c2ce65bc16')");
    }

    /**
     * Drops every entity table first and only then notifies each callback through
     * onDestructiveMigration, so a callback sees a schema without those tables. IF EXISTS lets
     * this run on a file where some tables were never created.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SaleOutboxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PingOutboxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SessionEventEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SaleHistoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ZalvoMexEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CatalogCacheEntity`");
        db.execSQL("DROP TABLE IF EXISTS `QueueCacheEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ShiftMirrorEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VendorSessionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DailyTallyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CartLineEntity`");
        // A null callback list counts as no callbacks. Otherwise each callback is notified in list
        // order.
        List list = AppDatabase_Impl.getCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    /**
     * Runs after createAllTables on a brand-new file and creates nothing itself. It only passes
     * the event on to callbacks.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase db) {
        List list = AppDatabase_Impl.getCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase db) {
        // Storing the connection on the database before anything else means code run by a callback
        // through the database object uses this open handle.
        AppDatabase_Impl.setDatabase(this.database, db);
        // The invalidation tracker is set up on the same connection before the callback loop, so
        // it is ready before any callback code executes.
        this.database.internalInitInvalidationTracker(db);
        List list = AppDatabase_Impl.getCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs before migrations. DBUtil.dropFtsSyncTriggers removes any Room full-text sync triggers
     * present in the file before migrations alter its tables.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Builds the expected TableInfo for each table in createAllTables order, reads the actual one
     * with TableInfo.read, and returns at the first mismatch without checking later tables. Only
     * when all eleven tables match does it report success.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity equals the column count. Each TableInfo.Column takes the name, SQL
        // type, not-null flag, primary key position, default value and creation source. Position 1
        // marks the first, and here only, key column, and 0 means the column is not part of the
        // key.
        HashMap saleOutboxColumns = new HashMap(5);
        saleOutboxColumns.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        saleOutboxColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // businessId is nullable in the CREATE statement, so its flag is false here. Flipping
        // either side alone makes validation fail.
        saleOutboxColumns.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, 1));
        saleOutboxColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        saleOutboxColumns.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1));
        // No table declares foreign keys, so every expected foreign key set is empty.
        HashSet saleOutboxForeignKeys = new HashSet(0);
        // Each expected index is non-unique with one ascending column, mirroring the three CREATE
        // INDEX statements for this table.
        HashSet saleOutboxIndices = new HashSet(3);
        saleOutboxIndices.add(new TableInfo.Index("index_SaleOutboxEntity_status", false,
                Arrays.asList("status"), Arrays.asList("ASC")));
        saleOutboxIndices.add(new TableInfo.Index("index_SaleOutboxEntity_businessId", false,
                Arrays.asList("businessId"), Arrays.asList("ASC")));
        saleOutboxIndices.add(new TableInfo.Index("index_SaleOutboxEntity_createdAt", false,
                Arrays.asList("createdAt"), Arrays.asList("ASC")));
        TableInfo saleOutboxInfo = new TableInfo("SaleOutboxEntity", saleOutboxColumns, saleOutboxForeignKeys, saleOutboxIndices);
        // TableInfo.read builds the description of the table as it actually exists in the open
        // file.
        TableInfo saleOutboxExisting = TableInfo.read(db, "SaleOutboxEntity");
        // Example: if an older file's SaleOutboxEntity lacks createdAt, four columns are read,
        // equals fails, and this returns invalid without looking at PingOutboxEntity or any later
        // table.
        if (!saleOutboxInfo.equals(saleOutboxExisting)) {
            // The message names the entity and prints the expected and found descriptions one
            // after the other, so both schemas can be compared from the report alone.
            return new RoomOpenHelper.ValidationResult(false, "SaleOutboxEntity(com.dorralin.core.data.entity.SaleOutboxEntity).\n Expected:\n" + saleOutboxInfo + "\n Found:\n" + saleOutboxExisting);
        } else {
            // Ten columns, matching the ten in the PingOutboxEntity CREATE statement, with rowId
            // as the key at position 1.
            HashMap pingOutboxColumns = new HashMap(10);
            pingOutboxColumns.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
            pingOutboxColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            pingOutboxColumns.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, 1));
            pingOutboxColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
            pingOutboxColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
            pingOutboxColumns.put("at", new TableInfo.Column("at", "TEXT", true, 0, null, 1));
            pingOutboxColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            // acc and battery are the only columns of this table declared nullable.
            pingOutboxColumns.put("acc", new TableInfo.Column("acc", "REAL", false, 0, null, 1));
            pingOutboxColumns.put("battery", new TableInfo.Column("battery", "INTEGER", false, 0, null, 1));
            pingOutboxColumns.put("mock", new TableInfo.Column("mock", "INTEGER", true, 0, null, 1));
            HashSet pingOutboxForeignKeys = new HashSet(0);
            HashSet pingOutboxIndices = new HashSet(3);
            pingOutboxIndices.add(new TableInfo.Index("index_PingOutboxEntity_status", false,
                    Arrays.asList("status"), Arrays.asList("ASC")));
            pingOutboxIndices.add(new TableInfo.Index("index_PingOutboxEntity_sid", false,
                    Arrays.asList("sid"), Arrays.asList("ASC")));
            pingOutboxIndices.add(new TableInfo.Index("index_PingOutboxEntity_createdAt", false,
                    Arrays.asList("createdAt"), Arrays.asList("ASC")));
            TableInfo pingOutboxInfo = new TableInfo("PingOutboxEntity", pingOutboxColumns, pingOutboxForeignKeys, pingOutboxIndices);
            TableInfo pingOutboxExisting = TableInfo.read(db, "PingOutboxEntity");
            // Reached only if SaleOutboxEntity matched. A mismatch here ends the chain in the same
            // way.
            if (!pingOutboxInfo.equals(pingOutboxExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "PingOutboxEntity(com.dorralin.core.data.entity.PingOutboxEntity).\n Expected:\n" + pingOutboxInfo + "\n Found:\n" + pingOutboxExisting);
            } else {
                HashMap sessionEventColumns = new HashMap(5);
                sessionEventColumns.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, 1));
                sessionEventColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                sessionEventColumns.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, 1));
                sessionEventColumns.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1));
                sessionEventColumns.put("at", new TableInfo.Column("at", "TEXT", true, 0, null, 1));
                HashSet sessionEventForeignKeys = new HashSet(0);
                // The index set is empty because SessionEventEntity is created without indexes.
                // Adding a CREATE INDEX without an entry here would make this comparison fail.
                HashSet sessionEventIndices = new HashSet(0);
                TableInfo sessionEventInfo = new TableInfo("SessionEventEntity", sessionEventColumns, sessionEventForeignKeys, sessionEventIndices);
                TableInfo sessionEventExisting = TableInfo.read(db, "SessionEventEntity");
                if (!sessionEventInfo.equals(sessionEventExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "SessionEventEntity(com.dorralin.core.data.entity.SessionEventEntity).\n Expected:\n" + sessionEventInfo + "\n Found:\n" + sessionEventExisting);
                } else {
                    HashMap saleHistoryColumns = new HashMap(3);
                    // The expected map uses the bare name order, while SQL text must quote it.
                    saleHistoryColumns.put("order", new TableInfo.Column("order", "INTEGER", true, 1, null, 1));
                    saleHistoryColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                    saleHistoryColumns.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                    HashSet saleHistoryForeignKeys = new HashSet(0);
                    HashSet saleHistoryIndices = new HashSet(0);
                    TableInfo saleHistoryInfo = new TableInfo("SaleHistoryEntity", saleHistoryColumns, saleHistoryForeignKeys, saleHistoryIndices);
                    TableInfo saleHistoryExisting = TableInfo.read(db, "SaleHistoryEntity");
                    if (!saleHistoryInfo.equals(saleHistoryExisting)) {
                        return new RoomOpenHelper.ValidationResult(false, "SaleHistoryEntity(com.dorralin.core.data.entity.SaleHistoryEntity).\n Expected:\n" + saleHistoryInfo + "\n Found:\n" + saleHistoryExisting);
                    } else {
                        // ZalvoMexEntity keys on a TEXT id, unlike the INTEGER ids of the tables
                        // checked after it.
                        HashMap zalvoMexColumns = new HashMap(3);
                        zalvoMexColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        zalvoMexColumns.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                        zalvoMexColumns.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                        HashSet zalvoMexForeignKeys = new HashSet(0);
                        HashSet zalvoMexIndices = new HashSet(0);
                        TableInfo zalvoMexInfo = new TableInfo("ZalvoMexEntity", zalvoMexColumns, zalvoMexForeignKeys, zalvoMexIndices);
                        TableInfo zalvoMexExisting = TableInfo.read(db, "ZalvoMexEntity");
                        if (!zalvoMexInfo.equals(zalvoMexExisting)) {
                            return new RoomOpenHelper.ValidationResult(false, "ZalvoMexEntity(com.dorralin.core.data.entity.ZalvoMexEntity).\n Expected:\n" + zalvoMexInfo + "\n Found:\n" + zalvoMexExisting);
                        } else {
                            // CatalogCacheEntity has a not-null fetchedAt alongside its json.
                            HashMap catalogCacheColumns = new HashMap(3);
                            catalogCacheColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            catalogCacheColumns.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                            catalogCacheColumns.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", true, 0, null, 1));
                            HashSet catalogCacheForeignKeys = new HashSet(0);
                            HashSet catalogCacheIndices = new HashSet(0);
                            TableInfo catalogCacheInfo = new TableInfo("CatalogCacheEntity", catalogCacheColumns, catalogCacheForeignKeys, catalogCacheIndices);
                            TableInfo catalogCacheExisting = TableInfo.read(db, "CatalogCacheEntity");
                            if (!catalogCacheInfo.equals(catalogCacheExisting)) {
                                return new RoomOpenHelper.ValidationResult(false, "CatalogCacheEntity(com.dorralin.core.data.entity.CatalogCacheEntity).\n Expected:\n" + catalogCacheInfo + "\n Found:\n" + catalogCacheExisting);
                            } else {
                                // Two columns, both not null, with id as the key.
                                HashMap queueCacheColumns = new HashMap(2);
                                queueCacheColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                queueCacheColumns.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
                                HashSet queueCacheForeignKeys = new HashSet(0);
                                HashSet queueCacheIndices = new HashSet(0);
                                TableInfo queueCacheInfo = new TableInfo("QueueCacheEntity", queueCacheColumns, queueCacheForeignKeys, queueCacheIndices);
                                TableInfo queueCacheExisting = TableInfo.read(db, "QueueCacheEntity");
                                if (!queueCacheInfo.equals(queueCacheExisting)) {
                                    return new RoomOpenHelper.ValidationResult(false, "QueueCacheEntity(com.dorralin.core.data.entity.QueueCacheEntity).\n Expected:\n" + queueCacheInfo + "\n Found:\n" + queueCacheExisting);
                                } else {
                                    HashMap shiftMirrorColumns = new HashMap(2);
                                    shiftMirrorColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                    // json is nullable here, as in the CREATE statement.
                                    shiftMirrorColumns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
                                    HashSet shiftMirrorForeignKeys = new HashSet(0);
                                    HashSet shiftMirrorIndices = new HashSet(0);
                                    TableInfo shiftMirrorInfo = new TableInfo("ShiftMirrorEntity", shiftMirrorColumns, shiftMirrorForeignKeys, shiftMirrorIndices);
                                    TableInfo shiftMirrorExisting = TableInfo.read(db, "ShiftMirrorEntity");
                                    if (!shiftMirrorInfo.equals(shiftMirrorExisting)) {
                                        return new RoomOpenHelper.ValidationResult(false, "ShiftMirrorEntity(com.dorralin.core.data.entity.ShiftMirrorEntity).\n Expected:\n" + shiftMirrorInfo + "\n Found:\n" + shiftMirrorExisting);
                                    } else {
                                        HashMap vendorSessionColumns = new HashMap(2);
                                        vendorSessionColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                        // Same shape as ShiftMirrorEntity, with a nullable json.
                                        vendorSessionColumns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
                                        HashSet vendorSessionForeignKeys = new HashSet(0);
                                        HashSet vendorSessionIndices = new HashSet(0);
                                        TableInfo vendorSessionInfo = new TableInfo("VendorSessionEntity", vendorSessionColumns, vendorSessionForeignKeys, vendorSessionIndices);
                                        TableInfo vendorSessionExisting = TableInfo.read(db, "VendorSessionEntity");
                                        if (!vendorSessionInfo.equals(vendorSessionExisting)) {
                                            return new RoomOpenHelper.ValidationResult(false, "VendorSessionEntity(com.dorralin.core.data.entity.VendorSessionEntity).\n Expected:\n" + vendorSessionInfo + "\n Found:\n" + vendorSessionExisting);
                                        } else {
                                            // Five not-null INTEGER columns, with id as the key.
                                            HashMap dailyTallyColumns = new HashMap(5);
                                            dailyTallyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                            dailyTallyColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                                            dailyTallyColumns.put("cash", new TableInfo.Column("cash", "INTEGER", true, 0, null, 1));
                                            dailyTallyColumns.put("qris", new TableInfo.Column("qris", "INTEGER", true, 0, null, 1));
                                            dailyTallyColumns.put("gross", new TableInfo.Column("gross", "INTEGER", true, 0, null, 1));
                                            HashSet dailyTallyForeignKeys = new HashSet(0);
                                            HashSet dailyTallyIndices = new HashSet(0);
                                            TableInfo dailyTallyInfo = new TableInfo("DailyTallyEntity", dailyTallyColumns, dailyTallyForeignKeys, dailyTallyIndices);
                                            TableInfo dailyTallyExisting = TableInfo.read(db, "DailyTallyEntity");
                                            if (!dailyTallyInfo.equals(dailyTallyExisting)) {
                                                return new RoomOpenHelper.ValidationResult(false, "DailyTallyEntity(com.dorralin.core.data.entity.DailyTallyEntity).\n Expected:\n" + dailyTallyInfo + "\n Found:\n" + dailyTallyExisting);
                                            } else {
                                                // CartLineEntity is the last table both created and
                                                // checked. Its ten columns match the CREATE
                                                // statement.
                                                HashMap cartLineColumns = new HashMap(10);
                                                cartLineColumns.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
                                                cartLineColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                cartLineColumns.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                                                cartLineColumns.put("qty", new TableInfo.Column("qty", "INTEGER", true, 0, null, 1));
                                                cartLineColumns.put("basePrice", new TableInfo.Column("basePrice", "INTEGER", true, 0, null, 1));
                                                // This price column and discountCode are the only
                                                // nullable columns in the cart table. Every other
                                                // column carries NOT NULL.
                                                cartLineColumns.put("gojekPrice", new TableInfo.Column("gojekPrice", "INTEGER", false, 0, null, 1));
                                                cartLineColumns.put("gojek", new TableInfo.Column("gojek", "INTEGER", true, 0, null, 1));
                                                cartLineColumns.put("discountType", new TableInfo.Column("discountType", "TEXT", true, 0, null, 1));
                                                cartLineColumns.put("discountValue", new TableInfo.Column("discountValue", "REAL", true, 0, null, 1));
                                                cartLineColumns.put("discountCode", new TableInfo.Column("discountCode", "TEXT", false, 0, null, 1));
                                                HashSet cartLineForeignKeys = new HashSet(0);
                                                HashSet cartLineIndices = new HashSet(0);
                                                TableInfo cartLineInfo = new TableInfo("CartLineEntity", cartLineColumns, cartLineForeignKeys, cartLineIndices);
                                                TableInfo cartLineExisting = TableInfo.read(db, "CartLineEntity");
                                                // A mismatch in this final table still returns
                                                // invalid even though all ten earlier tables passed.
                                                if (!cartLineInfo.equals(cartLineExisting)) {
                                                    return new RoomOpenHelper.ValidationResult(false, "CartLineEntity(com.dorralin.core.data.entity.CartLineEntity).\n Expected:\n" + cartLineInfo + "\n Found:\n" + cartLineExisting);
                                                } else {
                                                    // Reached only after all eleven comparisons succeed.
                                                    // A valid result carries a null message.
                                                    return new RoomOpenHelper.ValidationResult(true, null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
