/*
 * Shows a given list of editor themes, one name per row. A tap first saves the theme's position in
 * this list through AppPreferences, then passes the Theme to the listener supplied at
 * construction. The stored value is a list index, not a theme, so reading it back picks the same
 * theme only while the list keeps the same order.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.codeview.Theme;

import com.zendazo.cppviewer.R;

import helpers.AppPreferences;

import java.util.List;

// Lists the editor themes by name; a tap saves the theme's index and hands the theme to the listener
public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder> {

    public interface OnThemeSelectedListener {
        void onThemeSelected(Theme theme);
    }

    public final List<Theme> themes;
    public final OnThemeSelectedListener listener;

    public ThemesAdapter(List<Theme> themes, OnThemeSelectedListener listener) {
        this.themes = themes;
        this.listener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Theme theme = themes.get(position);
        holder.tvThemeName.setText(theme.name);
        holder.itemView.setOnClickListener(v -> {
            // indexOf compares with equals, so if the list holds an equal theme twice, the first
            // position is the one saved.
            AppPreferences.getInstance(v.getContext()).setThemeIndex(themes.indexOf(theme));
            listener.onThemeSelected(theme);
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvThemeName;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            tvThemeName = itemView.findViewById(R.id.tvThemeName);
        }
    }
}
