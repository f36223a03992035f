/*
 * Implements HistoryDao on the tbl_history table of a Room database. The constructor prepares an
 * insertion adapter and two reusable delete statements. Writes run inside a transaction that
 * commits only if the statement completes, and reads map each cursor row onto a HistoryRecord.
 * Pooled queries and shared statements are released in finally blocks, so an exception never leaks
 * them.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.entity.HistoryRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDaoImpl implements HistoryDao {
  /**
   * Compiled once and reused; acquire and release must stay paired, as they are in the delete
   * methods.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;
  
  public HistoryDaoImpl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(db) {
        @Override
        public String createQuery() {
          // A record whose id already exists replaces that row rather than causing a constraint
          // failure.
          return "INSERT OR REPLACE INTO `tbl_history` (`id`,`request_text`,`response_text`,`source_lang`,`target_lang`,`date`) VALUES (?,?,?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, HistoryRecord record) {
          // Each nullable field is bound as NULL or as its value, at the index matching its column
          // position in the insert query (1 for id through 6 for date).
          if (record.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindLong(1, record.getId());
          } 
          if (record.getRequestText() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, record.getRequestText());
          } 
          if (record.getResponseText() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, record.getResponseText());
          } 
          if (record.getSourceLang() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, record.getSourceLang());
          } 
          if (record.getTargetLang() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, record.getTargetLang());
          } 
          if (record.getDate() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, record.getDate());
          } 
        }
      };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "DELETE from tbl_history";
        }
      };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "DELETE from tbl_history where id = ?";
        }
      };
  }
  
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public List<HistoryRecord> getAll() {
    // Sorted by id descending, so rows with higher ids come first; the 0 is the number of bound
    // parameters.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_history order by id desc", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      // A missing column throws here, before any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int requestTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_text");
      int responseTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response_text");
      int sourceLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_lang");
      int targetLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_lang");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      // Sized from the row count; with no rows, the loop never runs and an empty list is returned.
      ArrayList<HistoryRecord> arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Long id;
        if (cursor.isNull(idIndex)) {
          id = null;
        } else {
          id = Long.valueOf(cursor.getLong(idIndex));
        } 
        String requestText;
        if (cursor.isNull(requestTextIndex)) {
          requestText = null;
        } else {
          requestText = cursor.getString(requestTextIndex);
        } 
        String responseText;
        if (cursor.isNull(responseTextIndex)) {
          responseText = null;
        } else {
          responseText = cursor.getString(responseTextIndex);
        } 
        String sourceLang;
        if (cursor.isNull(sourceLangIndex)) {
          sourceLang = null;
        } else {
          sourceLang = cursor.getString(sourceLangIndex);
        } 
        String targetLang;
        if (cursor.isNull(targetLangIndex)) {
          targetLang = null;
        } else {
          targetLang = cursor.getString(targetLangIndex);
        } 
        String date;
        if (cursor.isNull(dateIndex)) {
          date = null;
        } else {
          date = cursor.getString(dateIndex);
        } 
        arrayList.add(new HistoryRecord(id, requestText, responseText, sourceLang, targetLang, date));
      } 
      return arrayList;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public void insert(HistoryRecord record) {
    // This check runs before a transaction is opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHistoryRecord.insert(record);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
    // A failed delete skips setTransactionSuccessful, so endTransaction rolls it back and nothing
    // is removed.
    this.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(statement);
    } 
  }
  
  @Override
  public void deleteById(Long id) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
    // Binding NULL makes id = NULL, which matches no row, so a null id deletes nothing.
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, id);
    } 
    this.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(statement);
    } 
  }
}
