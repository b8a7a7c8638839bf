package app.listeners

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.widget.Toast
import com.zendazo.cppviewer.activities.PdfViewerActivity
import printing.PdfDocumentAdapter

/**
 * Listener for print click event.
 * @property activity The activity containing this listener
 * @constructor Creates print click listener
 */
class PrintClickListener(private val activity:PdfViewerActivity):View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // An empty path means the PDF is not loaded yet. The !! assumes pdfPath has already been
        // set; a null value throws here.
        if(activity.pdfPath!!.length>0) {
            val printManager =
                activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            try {
                printManager.print(
                    "Document",
                    PdfDocumentAdapter(activity,activity.pdfPath!!),
                    PrintAttributes.Builder().build()
                )
            }
            catch (e:Exception)
            {
                // Any exception from starting the print job is shown as a long toast instead of
                // ending the activity.
                Toast.makeText(activity,"Printer Error: ${e.message}",Toast.LENGTH_LONG).show()
            }
        }
        else
        {
            Toast.makeText(activity,"Pdf file is not loaded yet,please wait for it", Toast.LENGTH_SHORT).show()
        }
    }
}
