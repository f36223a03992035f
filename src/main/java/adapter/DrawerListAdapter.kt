/*
 * Supplies the rows of a side-menu list. One string-array resource is picked at construction
 * depending on CommonUtils.shouldShowAd(). getView inflates a row or reuses one, keeping its icon
 * and title in a holder stored on the view's tag. bindView then fills the row by position: most
 * positions get a fixed icon, and one position (7 with ads, 6 without) becomes a highlighted
 * app-version line through bindVersion.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.seltelix.core.sptai.util.CommonUtils
import res.ArrayIds
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import common.ProgressIndicator

class DrawerListAdapter(ctx: Context) : BaseAdapter() {
    private var context = ctx
    private var menuItems: Array<String>

    init {
        val resources = ctx.resources
        // The array is chosen once per adapter instance. bindView tests the same condition for
        // every row to decide which position maps to which icon, so the two choices must stay in
        // step.
        menuItems = if (CommonUtils.shouldShowAd()) {
            resources.getStringArray(ArrayIds.sideMenuArray)
        } else {
            resources.getStringArray(ArrayIds.sideMenuUploadArray)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(holder: DrawerViewHolder, position: Int) {
        // The title is set from the array first, so every row starts with its menu text; the
        // version row's text is then replaced in bindVersion.
        holder.title?.text = getItem(position)
        // A recycled version row gets back the row layout's icon and text size (15sp).
        holder.icon?.visibility = View.VISIBLE
        holder.title?.textSize = 15f
        if (CommonUtils.shouldShowAd()) {
            when (position) {
                0 -> holder.icon?.setImageResource(DrawableIds.icon0)
                1 -> holder.icon?.setImageResource(DrawableIds.icon1)
                2 -> holder.icon?.setImageResource(DrawableIds.icon2)
                3 -> holder.icon?.setImageResource(DrawableIds.icon3)
                4 -> holder.icon?.setImageResource(DrawableIds.icon4)
                5 -> holder.icon?.setImageResource(DrawableIds.icon5)
                6 -> holder.icon?.setImageResource(DrawableIds.icon6)
                7 -> bindVersion(holder)
            }
        } else {
            // In this branch position 5 takes icon6 and position 6 is the version row, one slot
            // earlier than in the ad branch, matching the shorter upload array.
            when (position) {
                0 -> holder.icon?.setImageResource(DrawableIds.icon0)
                1 -> holder.icon?.setImageResource(DrawableIds.icon1)
                2 -> holder.icon?.setImageResource(DrawableIds.icon2)
                3 -> holder.icon?.setImageResource(DrawableIds.icon3)
                4 -> holder.icon?.setImageResource(DrawableIds.icon4)
                5 -> holder.icon?.setImageResource(DrawableIds.icon6)
                6 -> bindVersion(holder)
            }
        }
    }

    /**
     * Turns a row into the version line. The icon is made INVISIBLE rather than GONE, so it still
     * takes its space and the text stays aligned with the other rows. The title becomes the
     * sideMenuVersion format filled with the version name, colored with ColorIds.highlight over
     * its whole length, from 0 to versionText.length, and shown at 16sp instead of 15sp.
     */
    private fun bindVersion(holder: DrawerViewHolder) {
        holder.icon?.visibility = View.INVISIBLE
        val versionFormat = context.getString(StringIds.sideMenuVersion)
        val version = ProgressIndicator.getVersionName(context)
        val versionText = String.format(versionFormat, version)
        holder.title?.text = ProgressIndicator.applyColorSpan(
            context,
            versionText,
            ColorIds.highlight,
            0,
            versionText.length
        )

        holder.title?.textSize = 16f
    }

    /**
     * Caches the two child views, so a reused row needs no further findViewById calls.
     */
    private class DrawerViewHolder() {
        var icon: ImageView? = null
        var title: TextView? = null
    }

    override fun getItem(position: Int): String {
        return menuItems[position]
    }

    override fun getCount(): Int {
        return menuItems.size
    }

    /**
     * The position doubles as the id; since the array never changes after construction, each id
     * keeps pointing at the same item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        var v = view
        val holder: DrawerViewHolder
        // A null view means there is no row to reuse. The layout is inflated with parent's layout
        // params but not attached, and its holder is kept as the tag. Otherwise the holder is read
        // back from the tag, so any view passed in must have come from this method.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(LayoutIds.drawerListItem, parent, false)
            holder = DrawerViewHolder()
            holder.icon = v.findViewById(ViewIds.drawerIcon)
            holder.title = v.findViewById(ViewIds.drawerTitle)
            v.tag = holder
        } else {
            holder = view.tag as DrawerViewHolder
        }
        bindView(holder, position)
        return v
    }
}
