/*
 * Builds the Room database that holds the experiments table and hands out its single
 * ExperimentDao. createOpenHelper supplies the callbacks Room uses when the file is opened:
 * creating tables on first use, checking the existing schema against the expected one, and
 * notifying registered callbacks on create, open and destructive migration.
 * createInvalidationTracker names the experiments table so observers learn of writes to it.
 * clearAllTables empties the table and compacts the file.
 */
package net.wellavik.libs.lib_flipper.datasources.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlipperDatabase_Impl extends FlipperDatabase {
  /**
   * volatile so the unlocked fast-path read in experimentDao sees a fully built instance published
   * by another thread.
   */
  public volatile ExperimentDao _experimentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash string passed after the delegate is the same one
    // createAllTables writes into room_master_table. RoomOpenHelper compares the stored value with
    // it on open, so the two must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // experimentId is the primary key, which lets the insert-or-ignore in ExperimentDaoImpl
        // skip duplicates. bucketingId, bucketingIdType, createdAt, updatedAt and variantId may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `experiments` (`bucketingId` TEXT, `bucketingIdType` TEXT, `createdAt` TEXT, `experimentId` TEXT NOT NULL, `updatedAt` TEXT, `variantId` TEXT, `variantName` TEXT NOT NULL, `insertedAt` INTEGER NOT NULL, PRIMARY KEY(`experimentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623209be8b3f8ca2d0d6f126825b3c91')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `experiments`");
        // mCallbacks may be null, so every notification loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised before the callbacks
        // run, so a callback's onOpen can already query and observe.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsExperiments = new HashMap<String, TableInfo.Column>(8);
        // Each Column gives name, SQL type, NOT NULL flag, primary-key position and default.
        // experimentId is the only column with position 1, matching PRIMARY KEY(experimentId).
        // experimentId, variantName and insertedAt are the NOT NULL columns, as in
        // createAllTables.
        _columnsExperiments.put("bucketingId", new TableInfo.Column("bucketingId", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("bucketingIdType", new TableInfo.Column("bucketingIdType", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("experimentId", new TableInfo.Column("experimentId", "TEXT", true, 1, null, 1));
        _columnsExperiments.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("variantId", new TableInfo.Column("variantId", "TEXT", false, 0, null, 1));
        _columnsExperiments.put("variantName", new TableInfo.Column("variantName", "TEXT", true, 0, null, 1));
        _columnsExperiments.put("insertedAt", new TableInfo.Column("insertedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperiments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperiments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperiments = new TableInfo("experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
        // Reads the table's actual shape from the opened file. Any difference in columns, foreign
        // keys or indices from the expected TableInfo fails validation, and the returned message
        // lists both shapes.
        final TableInfo _existingExperiments = TableInfo.read(db, "experiments");
        if (!_infoExperiments.equals(_existingExperiments)) {
          return new RoomOpenHelper.ValidationResult(false, "experiments(net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment).\n"
                  + " Expected:\n" + _infoExperiments + "\n"
                  + " Found:\n" + _existingExperiments);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "623209be8b3f8ca2d0d6f126825b3c91", "a687a4d1a5b23ba34489eb42d09045ef");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only direct writes to experiments trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "experiments");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `experiments`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint moves the change into the main file before
      // compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExperimentDao.class, ExperimentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ExperimentDao experimentDao() {
    // Double-checked locking: the common path returns without locking. The second null check
    // inside the lock stops two threads that both saw null from creating two DAOs.
    if (_experimentDao != null) {
      return _experimentDao;
    } else {
      synchronized(this) {
        if(_experimentDao == null) {
          _experimentDao = new ExperimentDaoImpl(this);
        }
        return _experimentDao;
      }
    }
  }
}
