// Stand-in for the file chooser library, which isn't served: lists a folder's entries that pass
// the filter in a dialog and hands the chosen file to the listener.
package filechooser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooser {
    /** Styles each row's text. */
    public interface TextStyler {
        void style(TextView textView);
    }

    /** Gets the chosen file. */
    public interface OnFileSelectedListener {
        void onFileSelected(String path, File file);
    }

    public final Context context;
    public boolean C;
    public boolean D;
    public TextStyler textStyler;
    public OnFileSelectedListener onFileSelectedListener;
    private String folder;
    private boolean foldersOnly;
    private boolean hiddenFiles;
    private List<String> extensions = new ArrayList<>();
    private AlertDialog dialog;

    public FileChooser(Context context) {
        this.context = context;
    }

    /** Sets the folder to list; one that isn't an existing folder keeps the one set before. */
    public FileChooser setFolder(String folder) {
        if (this.folder == null || new File(folder).isDirectory()) {
            this.folder = folder;
        }
        return this;
    }

    /** Sets the filter: folders only, hidden files, and the extensions to show. */
    public FileChooser setFilter(boolean foldersOnly, boolean hiddenFiles, String... extensions) {
        this.foldersOnly = foldersOnly;
        this.hiddenFiles = hiddenFiles;
        this.extensions = Arrays.asList(extensions);
        return this;
    }

    /** Builds the dialog over the folder's entries that pass the filter. */
    public FileChooser build() {
        List<File> entries = new ArrayList<>();
        File[] files = folder == null ? null : new File(folder).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (passes(file)) {
                entries.add(file);
            }
        }
        ArrayAdapter<File> adapter = new ArrayAdapter<File>(context, android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(entries.get(position).getName());
                if (textStyler != null) {
                    textStyler.style(row);
                }
                return row;
            }
        };
        dialog = new AlertDialog.Builder(context).setAdapter(adapter, (d, which) -> {
            File chosen = entries.get(which);
            if (onFileSelectedListener != null) {
                onFileSelectedListener.onFileSelected(chosen.getAbsolutePath(), chosen);
            }
        }).create();
        return this;
    }

    /** Shows the built dialog. */
    public void show() {
        dialog.show();
    }

    private boolean passes(File file) {
        if (!hiddenFiles && file.isHidden()) {
            return false;
        }
        if (file.isDirectory() || foldersOnly) {
            return file.isDirectory() && foldersOnly;
        }
        String name = file.getName().toLowerCase();
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase())) {
                return true;
            }
        }
        return extensions.isEmpty();
    }
}
