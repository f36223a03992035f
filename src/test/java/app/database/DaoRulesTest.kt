/*
 * Runs the DAO rules against a fresh in-memory Room database. setUp builds the database and
 * tearDown closes it, so each test starts with empty tables. The favorite and history helpers pass
 * a null id so the database assigns the key, and they derive each response text by appending
 * "-out". Most tests insert rows and then read them back through getAll to check ordering,
 * counting, deletion and replacement on a reused id. The last test works on the TranslatorDB
 * companion's getDatabase/clearInstance cache instead of the in-memory database.
 */
package app.database

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.entity.FavoriteRecord
import app.entity.HistoryRecord
import com.seltelix.core.sptai.database.TranslatorDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The DAO rules against Robolectric's SQLite, through TranslatorDB's Room implementation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoRulesTest {
    private lateinit var db: TranslatorDB

    @Before
    fun setUp() {
        // Robolectric runs tests on the main looper thread, and Room refuses queries there unless
        // allowMainThreadQueries is set, so every DAO call below would throw without it.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TranslatorDB::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        // An in-memory database's rows vanish when it is closed, so nothing carries over into the
        // next test.
        db.close()
    }

    /**
     * Only the date can vary; a test passes a later date to check which row getAll puts first.
     */
    private fun favorite(text: String, date: String = "2024.01.01 10:00:00") =
        FavoriteRecord(null, text, "$text-out", "ko", "en", date)

    private fun history(text: String) = HistoryRecord(null, text, "$text-out", "en", "ja", "2024.01.01 10:00:00")

    @Test
    fun historyListsNewestFirstAndDeletes() {
        val dao = db.historyDao()
        // Inserted in the order one, two, three, so the newest-first listing from getAll comes
        // back reversed.
        listOf("one", "two", "three").forEach { dao.insert(history(it)) }

        val all = dao.getAll()
        assertEquals(listOf("three", "two", "one"), all.map { it.requestText })
        assertEquals(listOf("three-out", "two-out", "one-out"), all.map { it.responseText })
        assertEquals("en", all[0].sourceLang)
        assertEquals("ja", all[0].targetLang)

        // all[1] is "two", the middle row, so the check proves deleteById removes only the row
        // with that id.
        dao.deleteById(all[1].id)
        assertEquals(listOf("three", "one"), dao.getAll().map { it.requestText })

        // a null id matches no row
        dao.deleteById(null)
        // Still 2 rows after deleteById(null).
        assertEquals(2, dao.getAll().size)

        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun favoritesCountByRequestTextAndDelete() {
        val dao = db.favoriteDao()
        dao.insert(favorite("hello"))
        dao.insert(favorite("world"))
        dao.insert(favorite("hello", "2024.01.02 11:00:00"))

        // Counting is exact: the two "hello" rows give 2, a different case gives 0, and null
        // matches no row.
        assertEquals(2, dao.countByRequestText("hello"))
        assertEquals(1, dao.countByRequestText("world"))
        assertEquals(0, dao.countByRequestText("Hello"))
        assertEquals(0, dao.countByRequestText(null))

        val all = dao.getAll()
        // The later "hello" (third insert, dated a day later) comes first, then "world", then the
        // first "hello".
        assertEquals(listOf("hello", "world", "hello"), all.map { it.requestText })
        assertEquals("2024.01.02 11:00:00", all[0].date)
        // Records read back carry their assigned ids, so the !! holds; the newest row also has the
        // larger id.
        assertTrue(all[0].id!! > all[1].id!!)

        dao.deleteById(all[0].id)
        assertEquals(1, dao.countByRequestText("hello"))

        dao.deleteAll()
        assertEquals(0, dao.countByRequestText("world"))
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun insertWithSameIdReplacesTheRow() {
        val dao = db.favoriteDao()
        dao.insert(favorite("first"))
        val id = dao.getAll()[0].id
        // The stored id is reused with new contents; the expected size of 1 shows that insert
        // replaces the row instead of adding a second one or failing.
        dao.insert(FavoriteRecord(id, "second", "second-out", "ko", "en", "2024.01.03 09:00:00"))

        val all = dao.getAll()
        assertEquals(1, all.size)
        assertEquals("second", all[0].requestText)
    }

    @Test
    fun recordDetailLineShowsLanguagesAndDate() {
        // Only containment is checked, so the layout of detail (separators, order) is free to
        // change.
        val record = HistoryRecord(1L, "a", "b", "ko", "en", "2024.01.01 10:00:00")
        assertTrue(record.detail.contains("ko"))
        assertTrue(record.detail.contains("en"))
        assertTrue(record.detail.contains("2024.01.01 10:00:00"))
    }

    @Test
    fun getDatabaseCachesOneInstanceAndClearInstanceKeepsItOpen() {
        val context = RuntimeEnvironment.getApplication()
        // Clearing first keeps an instance cached by another test from satisfying the assertSame
        // below.
        TranslatorDB.clearInstance()
        val first = TranslatorDB.getDatabase(context)
        assertSame(first, TranslatorDB.getDatabase(context))

        TranslatorDB.clearInstance()
        val second = TranslatorDB.getDatabase(context)
        // After clearInstance, getDatabase builds a new object, while the first one is left open
        // rather than closed.
        assertNotSame(first, second)

        // the forgotten instance still works for whoever holds it, and both see the same file
        val executor = Executors.newSingleThreadExecutor()
        try {
            executor.submit(Callable { first.historyDao().insert(history("kept")) }).get()
            val seen = executor.submit(Callable { second.historyDao().getAll() }).get()
            assertEquals(listOf("kept"), seen.map { it.requestText })
        } finally {
            executor.shutdown()
            // Both instances are closed and the cache cleared, so no open database outlives the
            // test.
            first.close()
            second.close()
            TranslatorDB.clearInstance()
        }
    }
}
