/*
 * Shows one C++ source file with syntax highlighting in a CodeView and hosts the bottom-bar
 * actions. onCreate takes either a "documentUri" or a "path" extra, turns it into a URI, and
 * titles the toolbar with the name cut at its first dot. It then shows a progress dialog and opens
 * the stream on the main thread. A GlobalScope coroutine reads the text into cppContent, then
 * posts UpdateCodeViewTask back to the UI thread. The progress dialog closes in
 * onFinishCodeHighlight or on any error path. Its public fields are the state shared with
 * NavMenuListener and the search listeners, which read and assign them directly.
 */
package com.zendazo.cppviewer.activities

import adapters.ThemesAdapter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.listeners.ClearSearchClickListener
import app.listeners.FindNextClickListener
import app.listeners.FindPreviousClickListener
import app.listeners.NavMenuListener
import app.listeners.UpdateCodeViewTask
import br.tiagohm.codeview.CodeView
import br.tiagohm.codeview.Language
import br.tiagohm.codeview.Theme
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendazo.cppviewer.R
import files.FileNameUtils
import helpers.AdBanner
import helpers.AppPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * The activity is both the CodeView callback and the theme listener. Of the callbacks, only
 * onFinishCodeHighlight() has a body.
 */
class CPPViewerActivity:AppCompatActivity(), CodeView.OnHighlightListener  , ThemesAdapter.OnThemeSelectedListener {
    /**
     * onCreate sets only one of these two. documentUri is used when that extra exists; otherwise
     * filePath comes from the "path" extra and may still be null.
     */
    var filePath:String?=null
    var documentUri:Uri?=null

    /**
     * Stays empty until the background read finishes, so copy or PDF actions tapped earlier see
     * "".
     */
    var cppContent=""

    lateinit var codeViewer: CodeView
    lateinit var pageUpButton:ImageView
    lateinit var pageDownButton:ImageView
    lateinit var pageUpDownLayout:LinearLayout
    lateinit var errorLayout:LinearLayout
    lateinit var bottomNavView: BottomNavigationView
    /**
     * Assigned only by NavMenuListener's theme branch. onThemeSelected is reached from that
     * dialog, so the field is set by then.
     */
    lateinit var themeDialog:AlertDialog
    /**
     * Reading this before the first showProgressDialog call throws
     * UninitializedPropertyAccessException. onCreate calls it before any reader can run.
     */
    lateinit var loadingDialog:AlertDialog
    var fileName="xmlToPDF"

    companion object{
        /**
         * Used as a menu group id. 0 is Menu.NONE, the group that menu items declared without a
         * group belong to.
         */
        const val DEFAULT_INDEX=0
    }
    /**
     * Built during construction, before onCreate. The listener only stores the reference and reads
     * fields when tapped.
     */
    val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener = NavMenuListener(this)

    /**
     * Every call inflates a new dialog and replaces loadingDialog. That is why callers check
     * isShowing before calling it again.
     */
    fun showProgressDialog(taskText:String) {
        val progressDialogView =
            LayoutInflater.from(this).inflate(R.layout.layout_progress_dialog, null)
        val tvDialogTitle = progressDialogView.findViewById<TextView>(R.id.tvDialogTitle)
        tvDialogTitle.text = taskText
        val progressDialog= AlertDialog.Builder(this).create()
        // Assigned before show(), so any code path can dismiss the current dialog through the
        // field.
        loadingDialog= progressDialog
        progressDialog.setView(progressDialogView)
        progressDialog.setCancelable(false)
        loadingDialog.show()
    }

    /**
     * Called when theme item is selected
     * @param theme The theme object selected
     */
    override fun onThemeSelected(theme: Theme) {
        themeDialog.dismiss()
        // apply() re-renders the code with the new theme. Because that takes a moment, a long
        // centered custom toast tells the user to wait.
        codeViewer.theme=theme
        codeViewer.apply()
        val toastMessage=getString(R.string.str_wait_theme_applied)
        val toastView=LayoutInflater.from(this).inflate(R.layout.layout_toast, null)
        toastView.findViewById<TextView>(R.id.tvToastMessage).text=toastMessage
        val toast=Toast(this)
        toast.view=toastView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration=Toast.LENGTH_LONG
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cpp_viewer)
        errorLayout=findViewById(R.id.layoutError)
        val tvErrorMsg=findViewById<TextView>(R.id.tvErrorMsg)
        val tvToolbarTitle=findViewById<TextView>(R.id.tvToolbarTitle)
        val layoutAdContainer=findViewById<FrameLayout>(R.id.layoutAdContainer)
        bottomNavView=findViewById(R.id.bottomNavView)
        codeViewer=findViewById(R.id.codeViewer)
        pageUpButton=findViewById(R.id.imgPageUp)
        pageDownButton=findViewById(R.id.imgPageDown)
        val imgClearFindFocus=findViewById<ImageView>(R.id.imgClearFindFocus)
        pageUpDownLayout=findViewById(R.id.layoutPageUpDown)

        // The launching intent must carry extras, or the !! throws here.
        val bundleExtra=intent?.extras!!
        if(bundleExtra.get("documentUri")!=null)
        {
            documentUri= intent?.extras!!.get("documentUri") as Uri
        }
        else
        {
            filePath=intent?.getStringExtra("path")
        }

        // If both documentUri and filePath are null, the else branch casts null to Uri and throws.
        // The FileProvider branch mirrors NavMenuListener's share logic.
        val fileUri:Uri=if (documentUri == null && filePath != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val authority = packageName + ".provider"
                FileProvider.getUriForFile(
                    this,
                    authority,
                    File(filePath!!)
                )
            } else {
                Uri.fromFile(File(filePath!!))
            }
        } else {
            documentUri as Uri
        }
        // The name is cut at the first dot, not the last: "main.test.cpp" becomes "main". A name
        // without a dot is kept whole.
        fileName=FileNameUtils.getFileName(fileUri,this)
        val dotIndex=fileName.indexOf(".")
        if(dotIndex>=0)
        {
            fileName=fileName.substring(0,dotIndex)
        }
        tvToolbarTitle.text=fileName
        AdBanner.load(this,layoutAdContainer)
        val loadingMessage=getString(R.string.str_preparing_html_code)
        // This also assigns loadingDialog, which the catch blocks and onFinishCodeHighlight() dismiss.
        showProgressDialog(loadingMessage)
        // Set the navigation listener for handling navigation events
        bottomNavView.setOnItemSelectedListener(navigationListener)
        // Disable selected navigation item
        bottomNavView.menu.setGroupCheckable(DEFAULT_INDEX, true, false);
        // Checking is made non-exclusive first, because exclusive mode keeps one item checked.
        // Then every item is unchecked and exclusivity is restored, so no action appears selected
        // at start.
        for (i in 0 until  bottomNavView.menu.size()) {
            bottomNavView.menu.getItem(i).isChecked = false;
        }
        bottomNavView.menu.setGroupCheckable(DEFAULT_INDEX, true, true);
        // Read on the main thread before launching; the value is passed to UpdateCodeViewTask.
        val themeIndex=AppPreferences.getInstance(this).getThemeIndex()
        try{
            // Opening the stream on the main thread means a missing or unreadable file is caught
            // below. Errors during the read are caught inside the coroutine.
            val inputStream=contentResolver?.openInputStream(fileUri)
            // Read the whole file in the background, then update the viewer on the UI thread
            GlobalScope.launch {
                // openInputStream can return null. The read is then skipped, and
                // UpdateCodeViewTask still runs with cppContent left empty.
                if(inputStream!=null)
                {
                    // use() closes the stream even when reading fails. readText() holds the whole
                    // file in memory as one String.
                    try { cppContent=inputStream.bufferedReader().use { it.readText() } }
                    catch (e: IOException)
                    {
                        // Shown like an error on opening: the error layout with its message.
                        runOnUiThread {
                            errorLayout.visibility=View.VISIBLE
                            loadingDialog.dismiss()
                            tvErrorMsg.text=e.message
                        }
                        // Ends the coroutine so UpdateCodeViewTask never runs after a failed read.
                        return@launch
                    }
                }
                // runOnUiThread takes a Runnable, so the task runs on the main thread, where
                // CodeView must be touched.
                runOnUiThread(UpdateCodeViewTask(this@CPPViewerActivity,themeIndex,tvErrorMsg))
            }
        }
        catch (e: IOException)
        {
            errorLayout.visibility=View.VISIBLE
            // Guarded so a dialog already dismissed is not dismissed again.
            if(loadingDialog.isShowing)
            {
                loadingDialog.dismiss()
            }
            tvErrorMsg.text=e.message
        }
        catch (e:Exception)
        {
            // Catches failures from opening that are not IOException, such as a SecurityException
            // for a URI the app may not read. They are shown the same way.
            errorLayout.visibility=View.VISIBLE
            if(loadingDialog.isShowing)
            {
                loadingDialog.dismiss()
            }
            tvErrorMsg.text=e.message
        }
        // Up goes to the previous match, down to the next one.
        pageUpButton.setOnClickListener(FindPreviousClickListener(this))
        // Both find listeners receive the activity and act through its public fields.
        pageDownButton.setOnClickListener(FindNextClickListener(this))
        imgClearFindFocus.setOnClickListener(ClearSearchClickListener(this))

    }

    override fun onStartCodeHighlight() {

    }


    override fun onLineClicked(position: Int, line: String) {

    }

    override fun onFontSizeChanged(fontSize: Int) {

    }

    override fun onLanguageDetected(language: Language, relevance: Int) {

    }

    /**
     * Closes the dialog shown in onCreate once highlighting of the loaded text is done.
     */
    override fun onFinishCodeHighlight() {
        loadingDialog.dismiss()
    }



}
