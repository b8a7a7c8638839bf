/*
 * Handles taps on the viewer's bottom navigation bar: each menu id runs one action against the
 * CPPViewerActivity passed in, namely a theme picker, a share chooser for the open file, PDF
 * generation in a coroutine, a search dialog, or a clipboard copy. It reads the activity's
 * documentUri, filePath, fileName and cppContent at tap time, not at construction. It also writes
 * themeDialog, which the activity later dismisses, and reads loadingDialog, which onCreate sets
 * through showProgressDialog. Handled ids return true so the item shows as selected, while unknown
 * ids return false.
 */
package app.listeners

import adapters.ThemesAdapter
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.TransactionTooLargeException
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.codeview.Theme
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendazo.cppviewer.R
import com.zendazo.cppviewer.activities.CPPViewerActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Listener for CPP view navigation click event.
 * @property activity The activity containing this listener.
 */
class NavMenuListener(private val activity:CPPViewerActivity):BottomNavigationView.OnNavigationItemSelectedListener {
   /**
    * Called when an item in the bottom navigation menu is selected
    * @param item The item that was selected
    * @return true to display the item as the selected item
    */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when(item.itemId)
        {
            // Each tap inflates and builds a fresh dialog. The previous themeDialog reference is
            // simply replaced.
            R.id.navEditorTheme -> {
                // Show the theme dialog
                val dialogView=LayoutInflater.from(activity).inflate(R.layout.layout_editor_theme, null)
                val recyclerView=dialogView.findViewById<RecyclerView>(R.id.recyclerViewTheme)
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager=LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
                // Set the adapter of the recyclerview
                val adapter=ThemesAdapter(Theme.ALL,activity)
                // The adapter's second argument is the activity, which implements
                // ThemesAdapter.OnThemeSelectedListener. Its onThemeSelected dismisses the dialog
                // through activity.themeDialog.
                recyclerView.adapter=adapter
                // Create a dialog from the dialog view
                val themeDialog=AlertDialog.Builder(activity)
                    .setView(dialogView)
                    .create()
                // Assigned before show() so that onThemeSelected always finds an initialized
                // lateinit field when a theme is picked.
                activity.themeDialog=themeDialog
                themeDialog.show()
            }
            R.id.navShareCPP-> {

                val fileUri = if(activity.documentUri != null)
                    activity.documentUri!!
                else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val authority = activity.packageName + ".provider"
                    FileProvider.getUriForFile(
                        activity,
                        authority,
                        File(activity.filePath!!)
                    )
                }else {
                    Uri.fromFile(File(activity.filePath!!))
                }
                try
                {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "*/*"
                        flags= Intent.FLAG_GRANT_READ_URI_PERMISSION
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                    }
                    activity.startActivity(
                        Intent.createChooser(intent,
                            "Share CPP File Using...")
                    )
                }
                catch (activityNotFound:ActivityNotFoundException)
                {
                    // A missing handler only produces a toast; the menu tap still returns true.
                    Toast.makeText(activity,"No app is able to perform this action", Toast.LENGTH_SHORT).show()
                }

            }
            R.id.navGeneratePdf->{
                // Generate PDF from the C++ content in the background
                val fileName=activity.fileName
                val cppContent=activity.cppContent
                // showProgressDialog overwrites loadingDialog with a new dialog. Calling it while
                // one is showing would leave the old dialog on screen with no reference left to
                // dismiss it.
                if(!activity.loadingDialog.isShowing)
                {
                    activity.showProgressDialog("Creating PDF file from CPP")
                }
                // A failure in createPdf is caught inside the coroutine and shown on the UI thread.
                GlobalScope.launch {
                    try {
                        // fileName and cppContent were captured above on the main thread, so the
                        // coroutine works with the values current at the tap.
                        val generatePdfCoroutine= GeneratePdfCoroutine(activity,fileName,cppContent)
                        generatePdfCoroutine.createPdf()
                    }
                    catch (e:Exception)
                    {
                        // GlobalScope.launch runs off the main thread by default, so dismissing
                        // the dialog and showing the toast must be posted to the UI thread.
                        activity.runOnUiThread {
                            activity.loadingDialog.dismiss()
                            util.ToastUtils.show(activity,"Error= ${e.message}")
                        }
                    }
                }
            }
            R.id.navSearch->{
                // Show the search dialog
                val searchDialogView=LayoutInflater.from(activity).inflate(R.layout.layout_search_dialog, null)
                val etSearch=searchDialogView.findViewById<EditText>(R.id.etSearch)
                val btnSearch=searchDialogView.findViewById<Button>(R.id.btnSearch)
                val btnCancel=searchDialogView.findViewById<Button>(R.id.btnCancel)
                // Not cancelable, so back presses and outside taps do not close it. Both button
                // listeners are given the dialog itself.
                val searchDialog=AlertDialog.Builder(activity).create()
                searchDialog.setCancelable(false)
                btnSearch.setOnClickListener(SearchClickListener(etSearch,activity,searchDialog))
                btnCancel.setOnClickListener(CloseDialogClickListener(searchDialog))
                searchDialog.setView(searchDialogView)
                searchDialog.show()
            }
            R.id.navCopyCPPContent-> {
                try {
                    // Copy the c++ content into the clip board
                    val clipboardManager:ClipboardManager= activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "Copy data" is the clip's label. The whole cppContent travels to the
                    // clipboard service in one binder call, so a large file can exceed the
                    // transaction limit.
                    val clipData:ClipData= ClipData.newPlainText("Copy data",activity.cppContent)
                    clipboardManager.setPrimaryClip(clipData)
                    util.ToastUtils.show(activity,"CPP content successfully copied to clip board")
                }
                catch (e:RuntimeException)                {
                    // The system wraps the binder's TransactionTooLargeException; others go on.
                    if (e.cause !is TransactionTooLargeException) throw e
                    util.ToastUtils.show(activity,"Clipboard is unable to copy large amount of data")
                }

            }
            else-> return false
        }
        // Reached by every handled branch, including the failure paths that only show a toast.
        return true
    }

}
