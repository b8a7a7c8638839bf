/*
 * Shows the recent C++ entries in a RecyclerView, taking its rows only from differ. A new list is
 * compared with the old one off the main thread using DIFF, and the resulting changes are sent to
 * this adapter. onBindViewHolder and getItemCount both read differ's current list, so they agree
 * on the rows. Each row opens CPPViewerActivity with the entry's stored path, sent as a URI or as
 * a plain path depending on the API level. Its delete icon opens a dialog that gives the entity to
 * DeleteFileConfirmListener.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.cppviewer.R;

import java.util.Objects;
import com.zendazo.cppviewer.activities.CPPViewerActivity;
import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import app.listeners.DeleteFileConfirmListener;
import app.listeners.DismissDialogListener;
import data.CppEntity;

// The recent C++ files; a tap opens one, the delete icon asks before removing it
public class CppListAdapter extends RecyclerView.Adapter<CppListAdapter.CppViewHolder> {
    /**
     * Rows are matched by path, the entity's primary key, and are rebound only when the name, date
     * or size text differs. For example, an entry for the same path with a new date keeps its row
     * but gets its text redrawn.
     */
    private static final DiffUtil.ItemCallback<CppEntity> DIFF = new DiffUtil.ItemCallback<CppEntity>() {
        @Override
        public boolean areItemsTheSame(CppEntity oldItem, CppEntity newItem) {
            return oldItem.path.equals(newItem.path);
        }

        @Override
        public boolean areContentsTheSame(CppEntity oldItem, CppEntity newItem) {
            return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.date, newItem.date)
                    && Objects.equals(oldItem.size, newItem.size);
        }
    };

    public final RecentlyViewedFilesActivity activity;
    /**
     * This adapter is the update target, so a list passed to differ.submitList produces the
     * matching insert, remove, move and change notifications once the comparison finishes.
     */
    public final AsyncListDiffer<CppEntity> differ = new AsyncListDiffer<>(this, DIFF);

    public CppListAdapter(RecentlyViewedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public CppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cpp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CppViewHolder holder, int position) {
        // Reads the list that differ last applied, the same list getItemCount counts, so position
        // indexes into it.
        CppEntity entity = differ.getCurrentList().get(position);
        holder.tvFileName.setText(entity.name);
        holder.tvFileDate.setText(entity.date);
        holder.tvFileSize.setText(entity.size);
        holder.itemView.setOnClickListener(v -> {
            // From API 29 the entry holds a document URI, below that a file path
            Intent intent = new Intent(activity, CPPViewerActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.putExtra("documentUri", Uri.parse(entity.path));
            } else {
                intent.putExtra("path", entity.path);
            }
            activity.startActivity(intent);
        });
        // The dialog captures this row's entity at bind time, so confirming acts on the entry that
        // row showed when its icon was tapped.
        holder.imgDelete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage("Remove " + entity.name + " from the recent files?")
                .setPositiveButton("Remove", new DeleteFileConfirmListener(activity, entity))
                .setNegativeButton("Cancel", DismissDialogListener.instance)
                .show());
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class CppViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvFileName;
        public final TextView tvFileDate;
        public final TextView tvFileSize;
        public final ImageView imgDelete;

        public CppViewHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvFileDate = itemView.findViewById(R.id.tvFileDate);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
