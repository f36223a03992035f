/*
 * Declares the count, list, insert and delete operations on favorite records, implemented by
 * FavoriteDaoImpl.
 */
package app.database;

import java.util.List;

import app.entity.FavoriteRecord;

public interface FavoriteDao {
  int countByRequestText(String requestText);
  
  void deleteAll();
  
  void deleteById(Long id);
  
  List<FavoriteRecord> getAll();
  
  void insert(FavoriteRecord record);
}
