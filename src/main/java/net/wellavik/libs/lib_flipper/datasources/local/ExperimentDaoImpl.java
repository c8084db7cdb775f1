/*
 * Stores and loads experiment assignments in the experiments table of a Room database, one row per
 * experimentId. The constructor builds two reusable statements: an insert that ignores conflicting
 * rows and a delete by id. The three suspend-style methods run their work through
 * CoroutinesRoom.execute, which completes the passed Continuation with the result. Writes run
 * inside explicit transactions. The lookup is a plain cancellable read that maps at most the first
 * matching row to a LocalExperiment, or returns null.
 */
package net.wellavik.libs.lib_flipper.datasources.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.wellavik.libs.lib_flipper.datasources.local.model.LocalExperiment;

public final class ExperimentDaoImpl implements ExperimentDao {
  public final RoomDatabase __db;

  /**
   * Shared statement reused for every insert, with each entity bound into it in turn.
   */
  public final EntityInsertionAdapter<LocalExperiment> __insertionAdapterOfLocalExperiment;

  public final SharedSQLiteStatement __deletionAdapterOfLocalExperiment;

  public ExperimentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalExperiment = new EntityInsertionAdapter<LocalExperiment>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an insert whose experimentId already exists leaves the stored row
        // untouched and reports no error. Because experimentId and variantName are NOT NULL in the
        // schema, a row with either one null is also skipped silently rather than failing.
        return "INSERT OR IGNORE INTO `experiments` (`bucketingId`,`bucketingIdType`,`createdAt`,`experimentId`,`updatedAt`,`variantId`,`variantName`,`insertedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalExperiment entity) {
        if (entity.getBucketingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBucketingId());
        }
        if (entity.getBucketingIdType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBucketingIdType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedAt());
        }
        if (entity.getExperimentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExperimentId());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedAt());
        }
        if (entity.getVariantId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVariantId());
        }
        if (entity.getVariantName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVariantName());
        }
        statement.bindLong(8, entity.getInsertedAt());
      }
    };
    this.__deletionAdapterOfLocalExperiment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound on each call in deleteExperimentById.
        return "DELETE FROM experiments WHERE experimentId = ?";
      }
    };
  }

  @Override
  public Object insert(final LocalExperiment experiment,
      final Continuation<? super Unit> $completion) {
    // The true argument marks the block as a transaction for CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalExperiment.insert(experiment);
          // Without this call endTransaction rolls the insert back. An exception from insert skips
          // it, so a failed insert leaves no change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getExperimentById(final String experimentId, final Continuation<? super LocalExperiment> $completion) {
    final String _sql = "SELECT * FROM experiments WHERE experimentId = ?";
    // Takes a pooled query object sized for one argument. It must be released once the cursor is
    // done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and experimentId = NULL is never true in SQL, so the call then
    // completes with null rather than failing.
    if (experimentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, experimentId);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalExperiment>() {
      @Override
      public LocalExperiment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once, so the column order of SELECT * does not
          // matter. A missing column throws here.
          final int _cursorIndexOfBucketingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketingId");
          final int _cursorIndexOfBucketingIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketingIdType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExperimentId = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final LocalExperiment _result;
          // Only the first row is read; experimentId is the primary key, so at most one row can
          // match. No row yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpBucketingId;
            if (_cursor.isNull(_cursorIndexOfBucketingId)) {
              _tmpBucketingId = null;
            } else {
              _tmpBucketingId = _cursor.getString(_cursorIndexOfBucketingId);
            }
            final String _tmpBucketingIdType;
            if (_cursor.isNull(_cursorIndexOfBucketingIdType)) {
              _tmpBucketingIdType = null;
            } else {
              _tmpBucketingIdType = _cursor.getString(_cursorIndexOfBucketingIdType);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpExperimentId;
            if (_cursor.isNull(_cursorIndexOfExperimentId)) {
              _tmpExperimentId = null;
            } else {
              _tmpExperimentId = _cursor.getString(_cursorIndexOfExperimentId);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final String _tmpVariantName;
            if (_cursor.isNull(_cursorIndexOfVariantName)) {
              _tmpVariantName = null;
            } else {
              _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            }
            final long _tmpInsertedAt;
            _tmpInsertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
            _result = new LocalExperiment(_tmpBucketingId, _tmpBucketingIdType, _tmpCreatedAt, _tmpExperimentId, _tmpUpdatedAt, _tmpVariantId, _tmpVariantName, _tmpInsertedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, so the pooled query is handed back only after nothing
          // reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExperimentById(final String experimentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared delete statement; the finally block hands it back even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __deletionAdapterOfLocalExperiment.acquire();
        int _argIndex = 1;
        if (experimentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, experimentId);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is not used, so deleting an id that has no row completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deletionAdapterOfLocalExperiment.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empty, since the DAO needs no type converters; FlipperDatabase_Impl reports this list for
   * ExperimentDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
