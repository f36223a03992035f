/*
 * Declares the Room database that holds the favourite and history tables, and keeps one instance
 * of it for the whole process. getDatabase builds that instance lazily from the application
 * context, so the cache never holds an Activity. Later calls return the same object until
 * clearInstance drops it.
 */
package com.seltelix.core.sptai.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.FavoriteDao
import app.database.HistoryDao
import app.entity.FavoriteRecord
import app.entity.HistoryRecord

/**
 * The app's Room database: favourites and translation history.
 */
@Database(entities = [FavoriteRecord::class, HistoryRecord::class], version = 1, exportSchema = false)
abstract class TranslatorDB : RoomDatabase() {

    abstract fun favoriteDao(): FavoriteDao

    abstract fun historyDao(): HistoryDao

    companion object {
        private const val DB_NAME = "translator.db"

        @Volatile
        private var instance: TranslatorDB? = null

        fun getDatabase(context: Context): TranslatorDB {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null on
                // the fast path from building two databases; the thread that loses the race
                // returns the winner's instance.
                instance ?: Room.databaseBuilder(context.applicationContext, TranslatorDB::class.java, DB_NAME)
                    .build()
                    .also { instance = it }
            }
        }

        // Only forgets the cached instance; screens that still hold it keep using it.
        fun clearInstance() {
            instance = null
        }
    }
}
