/*
 * Binds menu rows from a list of items and keeps at most one marked as picked. A row click marks
 * that row, rebinds every row so the picked one takes its selected tint, then reports the position
 * to the optional listener.
 */
package drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pink.wallpaper.pinkcolor.backgrounds.offline.wallpapers.pinkwallpaper.girly.hd.R

class DrawerAdapter(private val items: List<DrawerItem?>) : RecyclerView.Adapter<DrawerAdapter.Holder>() {
    var onItemPickListener: OnItemPickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every entry must be non-null, here and in selectItem, or the !! throws.
        val item = items[position]!!
        holder.icon.setImageDrawable(item.icon)
        holder.title.text = item.title
        holder.title.setTextColor(if (item.isEnabled) item.selectedTextTint else item.textTint)
        // bindingAdapterPosition is read at click time, so the row reports its current position
        // even after rebinding.
        holder.itemView.setOnClickListener { selectItem(holder.bindingAdapterPosition) }
    }

    /** Makes the item at position the only picked one and tells the listener. */
    fun selectItem(position: Int) {
        // A position outside the list, such as -1, leaves no row picked but is still passed to the
        // listener.
        items.forEachIndexed { index, item -> item!!.isEnabled = index == position }
        // A full rebind is needed because two rows change tint at once, the old pick and the new
        // one.
        notifyDataSetChanged()
        onItemPickListener?.onItemPicked(position)
    }
}
