/*
 * Binds ConvertedPdfFilesActivity's pdfFiles list to rows that show each file's name and size
 * text. The adapter keeps no list of its own: onBindViewHolder and getItemCount both read
 * activity.pdfFiles, so changes to that list need a notify call on this adapter to appear. A row
 * tap calls openPdfViewer with the item's path and no URI. The menu icon opens a popup whose item
 * clicks go to FileItemMenuListener along with the tapped item.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;

import app.listeners.FileItemMenuListener;
import models.PdfFileItem;

// The converted PDFs; a tap opens one, the menu icon offers details, open, share and delete
public class PdfFilesAdapter extends RecyclerView.Adapter<PdfFilesAdapter.PdfViewHolder> {
    public final ConvertedPdfFilesActivity activity;

    public PdfFilesAdapter(ConvertedPdfFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PdfViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pdf_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {
        PdfFileItem item = activity.pdfFiles.get(position);
        // The name comes from the File object, which the activity builds from the same file as
        // path.
        holder.tvPdfName.setText(item.file.getName());
        holder.tvPdfSize.setText(item.size);
        holder.itemView.setOnClickListener(v -> activity.openPdfViewer(item.path, null));
        holder.imgMenu.setOnClickListener(v -> {
            // Anchored to the tapped icon so the menu opens beside it.
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.inflate(R.menu.menu_pdf_item);
            popupMenu.setOnMenuItemClickListener(new FileItemMenuListener(activity, item));
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return activity.pdfFiles.size();
    }

    public static class PdfViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvPdfName;
        public final TextView tvPdfSize;
        public final ImageView imgMenu;

        public PdfViewHolder(View itemView) {
            super(itemView);
            tvPdfName = itemView.findViewById(R.id.tvPdfName);
            tvPdfSize = itemView.findViewById(R.id.tvPdfSize);
            imgMenu = itemView.findViewById(R.id.imgMenu);
        }
    }
}
