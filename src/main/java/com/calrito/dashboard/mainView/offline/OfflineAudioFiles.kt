/*
 * Lists the audio records from the Room table whose files still exist in the app's media folder,
 * and rebuilds the list each time the fragment starts. onCreateView only inflates the layout.
 * onStart reads every record, keeps those whose path resolves to an existing file, then shows
 * either the empty message or the list. The adapter holds that filtered list and opens a playback
 * dialog for the tapped row, passing its path and title.
 */
package com.calrito.dashboard.mainView.offline

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrito.base.App
import com.calrito.dashboard.mainView.library.audioPlayback.AudioPlayDialog
import com.calrito.databinding.FragmentOfflineAudioFilesBinding
import com.calrito.databinding.ItemAudioFilesBinding
import com.calrito.localDb.roomDb.AudioFilesBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.others.Utils
import java.io.File

/**
 * Flow audios downloaded from the library (DownloadFileFromUrl records them in Room); a tap plays
 * the file from the device. Entries whose file is gone are not listed.
 */
class OfflineAudioFiles : Fragment() {

    private lateinit var binding: FragmentOfflineAudioFilesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfflineAudioFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Building the list in onStart rather than onCreateView rechecks the files each time the
     * screen comes back into view, so a file deleted in the meantime drops out.
     */
    override fun onStart() {
        super.onStart()
        // The folder DownloadFileFromUrl writes to and AudioPlayDialog plays from
        val folder = File(Environment.getExternalStorageDirectory().toString() + "/Android/media/" + App.get().packageName)
        // A null path is skipped before File(folder, path) is built. A record whose file is gone
        // is left out, so an empty table and a table of only stale entries both end in the no-data
        // view.
        val files = DatabaseClient.getInstance(requireContext()).appDatabase.audioFilesDao().getAll()
            .filter { it.path != null && File(folder, it.path).exists() }
        if (files.isEmpty()) {
            Utils.viewVisible(binding.tvNoData)
            Utils.viewGone(binding.rvAudioFiles)
        } else {
            Utils.viewGone(binding.tvNoData)
            Utils.viewVisible(binding.rvAudioFiles)
            binding.rvAudioFiles.adapter = AudioFilesAdapter(files)
        }
    }

    private inner class AudioFilesAdapter(val files: List<AudioFilesBean>) :
        RecyclerView.Adapter<AudioFilesAdapter.ViewHolder>() {

        inner class ViewHolder(val item: ItemAudioFilesBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemAudioFilesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = files.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val file = files[position]
            // name falls back to the path when it is null; the filter in onStart ensures that path
            // itself is non-null here.
            holder.item.tvAudioFiles.text = file.name ?: file.path
            holder.item.cvAudioFiles.setOnClickListener {
                // activity is null once the fragment is detached, and the tap then does nothing
                // rather than opening a dialog without a host.
                activity?.let { AudioPlayDialog(it, file.path, file.name ?: file.path, false).show() }
            }
        }
    }
}
