/*
 * Builds the list of converted PDFs once, in onCreate, from the files in GeneratePdfCoroutine's
 * documents folder whose names end in .pdf, sorted by name. PdfFilesAdapter reads pdfFiles
 * directly, so this list is the single source of rows. updateEmptyState shows the empty layout
 * only while pdfFiles is empty, so it has to run again after the list changes. openPdfViewer
 * starts PdfViewerActivity with either a URI or a path extra.
 */
package com.zendazo.cppviewer.activities

import adapters.PdfFilesAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.GeneratePdfCoroutine
import app.listeners.OpenPdfClickListener
import app.listeners.PickDocumentResultListener
import com.zendazo.cppviewer.R
import files.FileSizeUtils
import models.PdfFileItem
import java.text.SimpleDateFormat

/**
 * Lists the PDFs that the viewer converted, and opens any PDF.
 */
class ConvertedPdfFilesActivity : AppCompatActivity() {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val pdfFiles = ArrayList<PdfFileItem>()
    lateinit var adapter: PdfFilesAdapter
    lateinit var emptyLayout: LinearLayout

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as the result API requires. Results go to PickDocumentResultListener.
     */
    @JvmField
    val pdfPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PickDocumentResultListener(this) as ActivityResultCallback<ActivityResult>
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_converted_pdf_files)
        emptyLayout = findViewById(R.id.layoutNoPdf)
        // listFiles returns null if the folder cannot be listed; the safe calls below then add
        // nothing, and the empty layout shows.
        val files = GeneratePdfCoroutine.documentsFolder(this).listFiles { file -> file.name.endsWith(".pdf") }
        val dateFormat = SimpleDateFormat("EEEE, MMM dd,yyyy")
        files?.sortedBy { it.name }?.forEach {
            pdfFiles.add(PdfFileItem(it.absolutePath, FileSizeUtils.formatSize(it.length()), dateFormat.format(it.lastModified()), it))
        }
        adapter = PdfFilesAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewPdf)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<Button>(R.id.btnOpenPdf).setOnClickListener(OpenPdfClickListener(this))
        updateEmptyState()
    }

    /**
     * Opens the PDF viewer on a file path or a URI.
     */
    fun openPdfViewer(path: String?, uri: Uri?) {
        val intent = Intent(this, PdfViewerActivity::class.java)
        // A URI takes precedence when both are given; PdfViewerActivity also checks the "uri"
        // extra before "path".
        if (uri != null) intent.putExtra("uri", uri) else intent.putExtra("path", path)
        startActivity(intent)
    }

    fun updateEmptyState() {
        emptyLayout.visibility = if (pdfFiles.isEmpty()) View.VISIBLE else View.GONE
    }
}
