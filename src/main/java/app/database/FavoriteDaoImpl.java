/*
 * Implements FavoriteDao on the tbl_favorite table of a Room database using prepared SQL. The
 * constructor builds one insertion adapter and two reusable delete statements. Each write runs its
 * statement inside a transaction, and each read binds a pooled query, walks the cursor and then
 * closes both. Columns map one to one onto FavoriteRecord fields, with SQL NULL and Java null
 * converted in both directions.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.entity.FavoriteRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteDaoImpl implements FavoriteDao {
  /**
   * Shared statements are compiled once and reused. Every acquire must be paired with a release,
   * as the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<FavoriteRecord> __insertionAdapterOfFavoriteRecord;
  
  public FavoriteDaoImpl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfFavoriteRecord = new EntityInsertionAdapter<FavoriteRecord>(db) {
        @Override
        public String createQuery() {
          // OR REPLACE means that inserting a record whose id matches an existing row overwrites
          // that row instead of failing.
          return "INSERT OR REPLACE INTO `tbl_favorite` (`id`,`request_text`,`response_text`,`source_lang`,`target_lang`,`date`) VALUES (?,?,?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, FavoriteRecord record) {
          // Parameter indexes follow the column list in createQuery, 1 for id through 6 for date.
          // Reordering one side requires the same change on the other.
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
          return "DELETE from tbl_favorite";
        }
      };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          return "DELETE from tbl_favorite where id = ?";
        }
      };
  }
  
  /**
   * No type converters are needed, because every column binds as a plain long or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  @Override
  public List<FavoriteRecord> getAll() {
    // Rows come back highest id first. The query has no parameters, hence the 0.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_favorite order by id desc", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is missing, so a schema
      // mismatch fails here instead of reading the wrong field.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int requestTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_text");
      int responseTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response_text");
      int sourceLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_lang");
      int targetLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_lang");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      // The list is presized to the row count, so an empty table yields an empty list, never null.
      ArrayList<FavoriteRecord> arrayList = new ArrayList<>(cursor.getCount());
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
        arrayList.add(new FavoriteRecord(id, requestText, responseText, sourceLang, targetLang, date));
      } 
      return arrayList;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public int countByRequestText(String requestText) {
    int count = 0;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_favorite where request_text = ?", 1);
    // Binding NULL turns the filter into request_text = NULL, which is never true in SQL, so a
    // null argument always counts 0.
    if (requestText == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, requestText);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try {
      // COUNT(*) returns one row; if the cursor were empty, the method would return the initial 0.
      if (cursor.moveToFirst())
        count = cursor.getInt(0); 
      return count;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back. The statement is released in either case.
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
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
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
  
  @Override
  public void insert(FavoriteRecord record) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter binds this record and runs the insert. Without the following
      // setTransactionSuccessful, endTransaction in finally would discard the insert.
      this.__insertionAdapterOfFavoriteRecord.insert(record);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
}
