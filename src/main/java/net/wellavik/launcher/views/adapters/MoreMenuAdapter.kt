/*
 * Feeds a two-level expandable menu from a mutable list, where each item is a group and its
 * optional submenu holds the children. Group and child rows share the list_item layout and a
 * ViewHolder kept in the view tag, so reused views skip the view lookups. Icons are resolved by
 * resource name, first as mipmap and then as drawable, and are hidden when neither exists. The
 * list is changed in place by removing pusher items and by updating message badges; only the badge
 * update refreshes the views.
 */
package net.wellavik.launcher.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import java.net.URL
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.models.MoreMenu

class MoreMenuAdapter(
  private val context: Context?,
  private val itemMenuList: MutableList<MoreMenu.Item>
) : AnimatedExpandableListView.AnimatedAdapterBase() {

  override fun getChild(groupPosition: Int, childPosition: Int): MoreMenu.Item? {
    // A null submenu gives null, but a position outside the list or the submenu throws.
    return itemMenuList[groupPosition].submenu?.get(index = childPosition)
  }

  override fun getChildId(groupId: Int, childId: Int): Long {
    // Ids are positions; since hasStableIds returns false, they need not stay the same when the
    // list changes.
    return childId.toLong()
  }

  override fun getSubmenuItemView(
    groupPosition: Int,
    childPosition: Int,
    isLastChild: Boolean,
    convertView: View?,
    parent: ViewGroup?
  ): View {
    return (convertView ?: LayoutInflater.from(context)
        .inflate(R.layout.list_item, parent, false)
        .apply {
          // The 75 px left padding is set only on newly inflated child rows and is what indents
          // them under their group.
          setPadding(75, 0, 0, 0)
          tag = ViewHolder(this)
        }
        ).apply {
        (tag as? ViewHolder)?.apply {
          val getItem = (getChild(groupPosition, childPosition))
          context?.apply {
            badgeView?.loadIcon(this, getItem?.icon ?: "")
            titleView?.text = getItem?.anchor
            badgeCountView?.text = getItem?.badge
            // Any badge other than the text "0" shows the count, including a null badge.
            badgeCountView?.visibleOrInvisible(getItem?.badge != "0")
            indicatorView?.gone()
          }
        }
    }
  }

  override fun getSubmenuItemCount(groupPosition: Int): Int {
    return itemMenuList[groupPosition].submenu?.count() ?: 0

  }

  override fun getGroup(groupPosition: Int): MoreMenu.Item {
    return itemMenuList[groupPosition]
  }

  override fun getGroupCount(): Int {
    return itemMenuList.size
  }

  override fun getGroupId(groupId: Int): Long {
    return groupId.toLong()
  }

  override fun getGroupView(
    groupPosition: Int,
    isExpanded: Boolean,
    convertView: View?,
    parent: ViewGroup
  ): View {
    return (convertView ?: LayoutInflater.from(context)
      .inflate(R.layout.list_item, parent, false)
      .apply { tag = ViewHolder(this) }
      ).apply {
      (tag as? ViewHolder)?.apply {
        val getItem = (getGroup(groupPosition))
        context?.apply {
          badgeView?.loadIcon(this, getItem.icon)
        }
        titleView?.text = getItem.anchor
        badgeCountView?.text = getItem.badge
        // Items without children show their badge count, while items with children hide it and
        // show an up or down arrow depending on isExpanded.
        if (getItem.submenu.isNullOrEmpty()) {
          badgeCountView?.visibleOrInvisible(getItem.badge != "0")
          indicatorView?.gone()
        } else {
          badgeCountView?.invisible()
          indicatorView?.apply {
            setImageResource(if (isExpanded) R.mipmap.up else R.mipmap.down)
            visible()
          }
        }
      }
    }
  }

  override fun hasStableIds(): Boolean {
    return false
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    return true
  }

  /**
   * A URL whose path contains "/web" removes every top-level item of type "pusher"; a null URL
   * leaves the list unchanged. Views are not refreshed here, and any exception is dropped.
   */
  fun removePusherItems(url: URL?) {
    try {
      if (url != null && (url.path.contains("/website") || url.path.contains("/web"))) {
        itemMenuList.removeAll { it.type == "pusher" }
      }
    } catch (e: Exception) { }
  }

  private class ViewHolder(view: View?) {
    var badgeView: ImageView? = null
    var badgeCountView: TextView? = null
    var indicatorView: ImageView? = null
    var titleView: TextView? = null

    init {
      view?.apply {
        badgeView = findViewById(R.id.imageView)
        titleView = findViewById(R.id.textView)
        badgeCountView = findViewById(R.id.badgeCount)
        indicatorView = findViewById(R.id.groupIndicator)
      }
    }
  }

  /**
   * For example, "messages" returns the mipmap id if one exists, otherwise the drawable id, and
   * returns 0 when neither exists.
   */
  private fun Context.getIconResourceId(name: String): Int {
    var resId = resources.getIdentifier(name, "mipmap", packageName)
    if (resId == 0) {
      resId = resources.getIdentifier(name, "drawable", packageName)
    }
    return resId
  }

  private fun ImageView.loadIcon(c: Context, name: String?) {
    // A null name becomes an empty string, which finds no resource, so the view is made invisible
    // but keeps its space.
    val resId = c.getIconResourceId(name ?: "")
    visibleOrInvisible(resId != 0)
    setImageResource(resId)
  }

  fun updateMessageBadge(count: Int) {
    // Only top-level items are checked; a count of 3 sets badge "3" and shows it on rows without
    // children, while 0 sets "0" and hides it.
    itemMenuList.forEach { item ->
      if (item.icon.equals("messages")) {
        item.badge = count.toString()
      }
    }
    notifyDataSetChanged()
  }
}
