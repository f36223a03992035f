/*
 * Declares the list, insert and delete operations on history records, implemented by
 * HistoryDaoImpl.
 */
package app.database;

import java.util.List;

import app.entity.HistoryRecord;

public interface HistoryDao {
  List<HistoryRecord> getAll();
  
  void insert(HistoryRecord record);
  
  void deleteAll();
  
  void deleteById(Long id);
}
