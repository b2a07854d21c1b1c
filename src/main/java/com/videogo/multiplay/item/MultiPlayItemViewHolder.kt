/*
 * Binds one grid window's widgets, turns the window's view calls into changes of text, color,
 * visibility and progress, and turns its taps into listener calls. The info line is shared by
 * failures, hints and errors: showFailure writes red text, showHint writes white text, showError
 * only recolors what is already there, and clearView or passHint empties it. refreshView resets
 * the window for a new play: it clears the line and the progress bar, shows the player and enables
 * every button.
 */
package com.videogo.multiplay.item

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.stream.view.PlayerView
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationType

/** One window of the grid: its video, the camera's name, a line for its state and its toolbar. */
class MultiPlayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IMultiPlayItemViewHolder {

    val player: PlayerView = itemView.findViewById(R.id.window_player)
    private val name: TextView = itemView.findViewById(R.id.window_name)
    private val info: TextView = itemView.findViewById(R.id.window_info)
    private val progress: ProgressBar = itemView.findViewById(R.id.window_progress)
    private val toolbar: View = itemView.findViewById(R.id.window_toolbar)
    /**
     * The order matters, because setItemListener wires these buttons by index: talk, snapshot,
     * mute, retry.
     */
    private val buttons = listOf<Button>(itemView.findViewById(R.id.window_talk), itemView.findViewById(R.id.window_snapshot),
        itemView.findViewById(R.id.window_mute), itemView.findViewById(R.id.window_retry))
    var presenter: MultiPlayItemPresenter? = null

    override fun setEnabled(enable: Boolean) {
        buttons.forEach { it.isEnabled = enable }
    }

    override fun clearView() {
        progress.visibility = View.GONE
        info.text = null
    }

    /**
     * A true argument shows the toolbar and false hides it.
     */
    override fun setToolbarVisible(hide: Boolean) {
        toolbar.visibility = if (hide) View.VISIBLE else View.GONE
    }

    override fun showFailure(tips: String, tipsId: Int) {
        progress.visibility = View.GONE
        info.setTextColor(Color.RED)
        info.text = tips
    }

    override fun showHint(hint: String, showTip: Boolean, isPreset: Boolean) {
        // With showTip false the call leaves the line as it was.
        if (showTip) {
            info.setTextColor(Color.WHITE)
            info.text = hint
        }
    }

    override fun passHint(hint: String) {
        // After 3000 ms the line is emptied only if it still holds this hint, so a newer hint or
        // failure written in the meantime stays.
        info.postDelayed({ if (info.text.toString() == hint) info.text = null }, 3000)
    }

    override fun showPlayInfo(playInfo: String?, showView: Boolean) {
        name.text = playInfo
        name.visibility = if (showView) View.VISIBLE else View.GONE
    }

    override fun setProgress(progress: Int, max: Int) {
        this.progress.visibility = View.VISIBLE
        this.progress.max = max
        this.progress.progress = progress
    }

    override fun refreshView() {
        clearView()
        player.visibility = View.VISIBLE
        setEnabled(true)
    }

    override fun hideContent() {
        player.visibility = View.INVISIBLE
    }

    override fun showError() {
        info.setTextColor(Color.RED)
    }

    override fun isShowing(): Boolean = itemView.isShown

    override fun setItemListener(listener: IMultiPlayItemListener) {
        // getTalkState may return null, and only an explicit true stops talk; null or false starts
        // it.
        buttons[0].setOnClickListener { if (listener.getTalkState() == true) listener.onStopTalk() else listener.onTalkClick(OperationType.TALK) }
        buttons[1].setOnClickListener { listener.onSnapshot() }
        buttons[2].setOnClickListener { listener.onMute() }
        buttons[3].setOnClickListener { listener.onRetry() }
        // A tap on the video itself asks to reconnect.
        player.setOnClickListener { listener.onReconnect() }
    }
}
