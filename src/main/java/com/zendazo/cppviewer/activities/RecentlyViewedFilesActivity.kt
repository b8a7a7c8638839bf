/*
 * Shows the recent-files list. The adapter is attached first, then the view model's allFiles
 * LiveData is observed through RecentFilesObserver, which receives this activity and so can reach
 * adapter, progressBar and noFilesLayout. Those fields are lateinit, so they are all set before
 * observe, whose first delivery can arrive as soon as the activity starts.
 */
package com.zendazo.cppviewer.activities

import adapters.CppListAdapter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecentFilesObserver
import com.zendazo.cppviewer.R
import viewmodel.CppFileViewModel

/**
 * Lists the recently viewed C++ files.
 */
class RecentlyViewedFilesActivity : AppCompatActivity() {
    lateinit var viewModel: CppFileViewModel
    lateinit var progressBar: ProgressBar
    lateinit var adapter: CppListAdapter
    lateinit var noFilesLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recently_viewed_files)
        progressBar = findViewById(R.id.progressBar)
        noFilesLayout = findViewById(R.id.layoutNoCPPExist)
        adapter = CppListAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewRecent)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        viewModel = ViewModelProvider(this).get(CppFileViewModel::class.java)
        // With this activity as owner, updates arrive only while it is started and stop when it is
        // destroyed.
        viewModel.allFiles.observe(this, RecentFilesObserver(this))
    }
}
