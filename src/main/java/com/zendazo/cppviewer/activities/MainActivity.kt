/*
 * Launcher screen whose three buttons get their listeners in onCreate, each listener given this
 * activity. openViewer starts CPPViewerActivity, openConvertedPdfFiles starts the PDF list, and
 * viewModel stores opened files in the recent list. interstitialAd stays null until the callback
 * passed to InterstitialAd.load sets it. prepareRecentFiles then makes the ad's dismissal open the
 * recent files.
 */
package com.zendazo.cppviewer.activities

import adsdk.InterstitialAd
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.listeners.DocumentPickedResultListener
import app.listeners.OpenDocumentClickListener
import app.listeners.OpenRecentFilesCallback
import app.listeners.RequestStoragePermissionClickListener
import app.listeners.ToggleRecentFilesClickListener
import com.zendazo.cppviewer.R
import viewmodel.CppFileViewModel

/**
 * The launcher: opens a C++ file, the converted PDFs or the recent files.
 */
class MainActivity : AppCompatActivity() {
    lateinit var viewModel: CppFileViewModel

    @JvmField
    var interstitialAd: InterstitialAd? = null

    /** Whether the next recent-files click shows the ad instead of the list. */
    @JvmField
    var adPendingShow = false

    /**
     * Created during construction, before onCreate, as the result API needs. Picked documents go
     * to DocumentPickedResultListener.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DocumentPickedResultListener(this) as ActivityResultCallback<ActivityResult>
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Scoped to this activity, so it is a different instance from the one
        // RecentlyViewedFilesActivity gets. Both instances read the same singleton database.
        viewModel = ViewModelProvider(this).get(CppFileViewModel::class.java)
        findViewById<Button>(R.id.btnOpenCpp).setOnClickListener(OpenDocumentClickListener(this))
        findViewById<Button>(R.id.btnConvertedPdfs).setOnClickListener(RequestStoragePermissionClickListener(this))
        findViewById<Button>(R.id.btnRecentFiles).setOnClickListener(ToggleRecentFilesClickListener(this))
        loadInterstitialAd()
    }

    fun loadInterstitialAd() {
        InterstitialAd.load(this) { ad -> interstitialAd = ad }
    }

    /**
     * Wires the loaded ad so that its dismissal opens the recent files.
     */
    fun prepareRecentFiles() {
        // Does nothing while interstitialAd is null, in which case no dismiss callback is set.
        interstitialAd?.setDismissCallback(OpenRecentFilesCallback(this))
    }

    /**
     * Opens the viewer on a file path or, when given, a document URI.
     */
    fun openViewer(path: String?, uri: Uri?) {
        val intent = Intent(this, CPPViewerActivity::class.java)
        // The URI goes in the "documentUri" extra, the same key the recent-files rows use from API
        // 29.
        if (uri != null) intent.putExtra("documentUri", uri) else intent.putExtra("path", path)
        startActivity(intent)
    }

    fun openConvertedPdfFiles() {
        startActivity(Intent(this, ConvertedPdfFilesActivity::class.java))
    }
}
