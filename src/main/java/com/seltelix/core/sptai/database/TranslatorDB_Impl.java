/*
 * Builds and checks the SQLite schema for TranslatorDB and hands out its DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate with several jobs: it creates tbl_favorite and tbl_history on a
 * fresh file and drops them on a destructive migration. When Room asks, it also compares each live
 * table with expectedTable and reports any mismatch as an Expected/Found message. onOpen stores
 * the opened database and starts the invalidation tracker on both tables. clearAllTables empties
 * both tables in one transaction, and each DAO getter creates its implementation once for each
 * database object.
 */
package com.seltelix.core.sptai.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.FavoriteDao;
import app.database.FavoriteDaoImpl;
import app.database.HistoryDao;
import app.database.HistoryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of TranslatorDB: creates and checks tbl_favorite and tbl_history, and hands
 * out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslatorDB_Impl extends TranslatorDB {
  // Cached DAO that favoriteDao creates on first use. It is volatile so that a thread reading it
  // outside the lock sees a fully assigned reference.
  private volatile FavoriteDao _favoriteDao;

  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, which matches version = 1 in the @Database
    // annotation. RoomOpenHelper compares it with the file on disk to decide between creating and
    // migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Both tables share one column layout, and every column is nullable. AUTOINCREMENT fills
        // id when a row is inserted without one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_text` TEXT, `response_text` TEXT, `source_lang` TEXT, `target_lang` TEXT, `date` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_text` TEXT, `response_text` TEXT, `source_lang` TEXT, `target_lang` TEXT, `date` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is the same string that is passed to RoomOpenHelper below.
        // On later opens Room compares the stored value with it to notice a schema that no longer
        // matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e22d25c703a5965d804bcb2ae7308f4a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped. The registered callbacks are then notified of
        // the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `tbl_favorite`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the tracker is set up on this connection before the callbacks
        // run, so each callback's onOpen sees a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's standard pre-migration step, which drops FTS sync triggers; neither table here is
        // an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // TableInfo.read loads the live table's columns, foreign keys and indices and compares
        // them with the expected shape. For example, a tbl_favorite without the date column fails
        // here, and the message shows both descriptions.
        final TableInfo _infoTblFavorite = expectedTable("tbl_favorite");
        final TableInfo _existingTblFavorite = TableInfo.read(db, "tbl_favorite");
        if (!_infoTblFavorite.equals(_existingTblFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_favorite(app.entity.FavoriteRecord).\n"
                  + " Expected:\n" + _infoTblFavorite + "\n"
                  + " Found:\n" + _existingTblFavorite);
        }
        final TableInfo _infoTblHistory = expectedTable("tbl_history");
        final TableInfo _existingTblHistory = TableInfo.read(db, "tbl_history");
        if (!_infoTblHistory.equals(_existingTblHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_history(app.entity.HistoryRecord).\n"
                  + " Expected:\n" + _infoTblHistory + "\n"
                  + " Found:\n" + _existingTblHistory);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e22d25c703a5965d804bcb2ae7308f4a", "a3baccb7a48fae7c21da68bb329ea5ff");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The SQLite helper comes from the factory in the configuration, so whatever helper
    // implementation the builder was given is the one used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both tables have the same six columns.
  private static TableInfo expectedTable(String tableName) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
    // Primary-key position 1 marks id as the key, and position 0 on the other columns keeps them
    // out of it. notNull is false everywhere, which matches the CREATE TABLE statement, since it
    // declares no NOT NULL.
    _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("request_text", new TableInfo.Column("request_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("response_text", new TableInfo.Column("response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("source_lang", new TableInfo.Column("source_lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("target_lang", new TableInfo.Column("target_lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
    // No foreign keys or indices are expected, so an index added to the live table makes the
    // comparison in onValidateSchema fail.
    final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
    return new TableInfo(tableName, _columns, _foreignKeys, _indices);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; the tracker watches exactly the two named tables, so
    // queries observing them are told about writes to either one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_favorite", "tbl_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the deletes, the
    // checkpoint and VACUUM all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction. If the second one throws, setTransactionSuccessful is
      // skipped, the first delete is rolled back, and neither table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_favorite`");
      _db.execSQL("DELETE FROM `tbl_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM then compacts the file, but only when no outer transaction is still open, because
      // SQLite cannot run VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converters its implementation needs, so Room can check that
    // they were supplied when the database was built.
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this database declares no auto-migrations; getAutoMigrations likewise returns
    // an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Double-checked creation: the unlocked read serves the common case, and the second check
    // under the lock keeps two racing threads from each building a FavoriteDaoImpl.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Same one-time creation as favoriteDao, guarded by the same lock on this database.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
