/*
 * Shows a ToolsContent as a list with a header at position 0, one cell per planning tool and, when
 * isPusherEnabled is true, a concierge footer at the last position. getItemCount, getItemViewType
 * and ToolViewHolder all rely on this layout, so changing one means changing the others. A tap on
 * a tool cell passes its title resource, both URLs and its optional title to openTool. A tap on
 * the footer passes the chat script and profile picture URL to openConcierge. Only tool cells are
 * bound per position; the header is static and the footer sets itself up once.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.databinding.PlanningToolsFooterBinding
import net.wellavik.launcher.databinding.PlanningToolsHeaderBinding
import net.wellavik.launcher.databinding.PlanningToolsItemBinding
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

class ToolsAdapter(
    private val toolsContent: ToolsContent,
    private var openTool: (Int, String, String, String?) -> Unit,
    private var openConcierge: (String?, String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Counts the tools, one extra for the footer when enabled, and one for the header: 4 tools
     * give 6 with the footer and 5 without.
     */
    override fun getItemCount(): Int {
        var count = toolsContent.planningTools.size
        if (toolsContent.isPusherEnabled) count++
        return count + 1
    }

    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> TYPE_HEADER
            // The last position is the footer only when it is enabled; otherwise it is the last
            // tool. With no tools and no footer the count is 1, and position 0 matches the header
            // first.
            itemCount - 1 -> if (toolsContent.isPusherEnabled) TYPE_FOOTER else TYPE_TOOL
            else -> TYPE_TOOL
        }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> HeaderViewHolder(
            PlanningToolsHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )

        TYPE_FOOTER -> ConciergeViewHolder(
            PlanningToolsFooterBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )

        else -> ToolViewHolder(
            PlanningToolsItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    /**
     * Header and footer need no position data, so only tool holders are bound here.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? ToolViewHolder)?.bind(position)
    }

    inner class HeaderViewHolder(
        viewBinding: PlanningToolsHeaderBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    inner class ToolViewHolder(
        private val binding: PlanningToolsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The header sits at position 0, so position 1 maps to the first tool.
            val item = toolsContent.planningTools[position - 1]

            binding.apply {
                icon.setImageResource(item.iconRes)
                title.setText(item.titleRes)
                // The listener is set again on every bind, so a recycled holder opens the tool it
                // now shows.
                root.setOnClickListener {
                    openTool(
                        item.titleRes,
                        item.authUrl,
                        item.unauthUrl,
                        item.title
                    )
                }
            }
        }
    }

    inner class ConciergeViewHolder(viewBinding: PlanningToolsFooterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The footer's content does not depend on position, so it is set up once when the holder
         * is created.
         */
        init {
            viewBinding.root.setOnClickListener {
                openConcierge(
                    toolsContent.openPusherChatScript,
                    toolsContent.profilePictureUrl
                )
            }
            // Fills the subtitle's format argument with the launcher's app name.
            viewBinding.conciergeSubtitle.text =
                viewBinding.root.context.getString(
                    R.string.tools_dialog_concierge_subtitle,
                    viewBinding.root.context.getString(R.string.app_name_launcher)
                )
        }
    }

    /**
     * Any view type other than header or footer falls to the tool holder in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_TOOL = 1
        private const val TYPE_FOOTER = 2
    }
}
