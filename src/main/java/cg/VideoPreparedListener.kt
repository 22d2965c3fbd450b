/*
 * Once a video is prepared, shows the controls for 120000 ms and, if the fragment requested it,
 * jumps to its saved position and pauses.
 */
package cg

import android.media.MediaPlayer
import android.widget.MediaController
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment

class VideoPreparedListener(private val mediaController: MediaController, private val fragment: RecordsFragment) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.seekTo(1)
        mediaController.show(120000)
        if (fragment.seek) {
            fragment.binding!!.videoView.seekTo(fragment.progress)
            fragment.binding!!.videoView.pause()
            // Cleared so the saved position is applied only once.
            fragment.seek = false
        }
    }
}
