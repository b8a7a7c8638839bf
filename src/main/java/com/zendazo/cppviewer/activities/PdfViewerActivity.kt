/*
 * Renders every page of one PDF into image views stacked in a layout, then stores the file's path
 * in pdfPath for PrintClickListener. A "uri" extra is first copied into a cache file, because
 * PdfRenderer and the printer both work from a file. Otherwise the "path" extra is opened
 * directly. Any failure, including a missing extra, ends in a toast.
 */
package com.zendazo.cppviewer.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.listeners.PrintClickListener
import com.zendazo.cppviewer.R
import java.io.File

/**
 * Shows a PDF's pages, from a "path" or a "uri" extra, and prints it.
 */
class PdfViewerActivity : AppCompatActivity() {
    /** A readable path of the PDF, "" until it is loaded. */
    var pdfPath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        findViewById<Button>(R.id.btnPrint).setOnClickListener(PrintClickListener(this))
        try {
            val uri = intent.getParcelableExtra<Uri>("uri")
            val file = if (uri != null) {
                // A URI's content is copied to the cache first, so the PDF has a path to print
                val copy = File(cacheDir, "viewed.pdf")
                contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
                copy
            } else {
                File(intent.getStringExtra("path")!!)
            }
            showPages(file)
            // Set only after every page has rendered, so a failure anywhere leaves pdfPath at "".
            pdfPath = file.absolutePath
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to open the PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private fun showPages(file: File) {
        val pages = findViewById<LinearLayout>(R.id.layoutPdfPages)
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                renderer.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // render leaves unpainted areas transparent, so the white fill gives each page
                    // a paper background.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
            }
        }
    }
}
