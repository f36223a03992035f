/*
 * Shows a list of languages, each row with a flag image, the language name and a divider, and
 * marks one row as selected by its text color. The list and the selected index come from the
 * constructor and can be replaced through updateData. getView reuses row views through a holder
 * kept in the view tag and sets every row attribute on each call, so a recycled row carries
 * nothing over from its earlier position.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seltelix.core.sptai.util.CommonUtils
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import model.LanguageItem

class LanguageAdapter(
    ctx: Context,
    dataArr: ArrayList<LanguageItem>,
    selectedIdx: Int
) : BaseAdapter() {
    private var context = ctx
    private var languages = dataArr
    private var selectedIndex = selectedIdx

    override fun getItem(position: Int): String {
        return languages[position].name
    }

    /**
     * Replaces the list and the selected index by reference. No change notification is sent here,
     * so rows already on screen keep their old content until the list asks for views again.
     */
    fun updateData(dataArr: ArrayList<LanguageItem>, selectedIdx: Int) {
        languages = dataArr
        selectedIndex = selectedIdx
    }

    override fun getCount(): Int {
        return languages.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        val v: View?
        val holder: LanguageViewHolder
        if (view == null) {
            v = LayoutInflater.from(context).inflate(LayoutIds.itemLanguage, parent, false)
            holder = LanguageViewHolder()
            holder.flagIcon = v.findViewById(ViewIds.flagIcon)
            holder.label = v.findViewById(ViewIds.languageLabel)
            holder.divider = v.findViewById(ViewIds.divider)
            v.tag = holder
        } else {
            v = view
            holder = view.tag as LanguageViewHolder
        }
        holder.label?.text = getItem(position)
        // The language name is mapped by CommonUtils.getLanguageCode to a drawable resource id
        // that is used as the flag image.
        holder.flagIcon?.setImageResource(CommonUtils.getLanguageCode(getItem(position)))
        // Both branches set a color, so a recycled row that was once selected loses its highlight.
        // If selectedIndex matches no position, for example -1, every row is drawn as unselected.
        if (position == selectedIndex) {
            holder.label?.setTextColor(
                ContextCompat.getColor(
                    context, ColorIds.selected
                )
            )
        } else {
            holder.label?.setTextColor(
                ContextCompat.getColor(
                    context, ColorIds.unselected
                )
            )
        }
        // Every row but the last shows a divider. With 4 languages, positions 0 to 2 show it and
        // position 3 hides it with GONE, so it takes no space.
        if (position < count - 1) {
            holder.divider?.visibility = View.VISIBLE
        } else {
            holder.divider?.visibility = View.GONE
        }
        return v
    }

    private class LanguageViewHolder() {
        var flagIcon: ImageView? = null
        var label: TextView? = null
        var divider: View? = null
    }
}
