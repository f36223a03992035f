package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of tbl_history.
 */
@Entity(tableName = "tbl_history")
data class HistoryRecord(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "request_text") var requestText: String? = null,
    @ColumnInfo(name = "response_text") var responseText: String? = null,
    @ColumnInfo(name = "source_lang") var sourceLang: String? = null,
    @ColumnInfo(name = "target_lang") var targetLang: String? = null,
    var date: String? = null
) {
    // third line of a list row: languages and save time
    val detail: String
        get() = "$sourceLang → $targetLang  $date"
}
