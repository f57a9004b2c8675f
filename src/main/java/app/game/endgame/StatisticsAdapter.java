/*
 * Feeds a RecyclerView with one row per game record, taken from the shared MineField statistics
 * list. Each row's title is formatted from timeMillis and threeBV. Its info text holds the level
 * summary, then the date. StatsViewHolder looks up both text views once, when a row is inflated,
 * and is reused after that.
 */
package app.game.endgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.model.GameRecord;
import app.game.model.MineField;

import com.ixteto.campominato.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds a reference to the records list itself, not a snapshot, so getItemCount and binding
     * see later changes to that list.
     */
    public ArrayList<GameRecord> entries = MineField.INSTANCE.statistics.records;
    /**
     * Formats a medium date with a short time in the default locale; one instance is created per
     * adapter and reused for every row.
     */
    public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.SHORT);

    // Inner class extends the viewHolder
    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, infoView;

        public StatsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textViewTitle);
            infoView = (TextView) itemView.findViewById(R.id.textViewInfo);
        }
    }

    // The onCreateViewHolder() method inflates the layout file
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_row, parent, false);
        return new StatsViewHolder(listItem);
    }

    // Called each time a view has to be shown - filling its fields
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates StatsViewHolder
        // instances.
        final StatsViewHolder holder = (StatsViewHolder) viewHolder;
        final GameRecord r = entries.get(position);
        String levelName;
        final Context ctx = holder.titleView.getContext();
        // The info text always has two lines: the level summary, or "-" when there is no context,
        // followed by the date.
        if (ctx != null) {
            final String levelInfo = ctx.getString(R.string.level_mines_rows_cols,
                    MineField.getLevelName(ctx, r.level), r.mines, r.rows, r.cols);
            levelName = levelInfo + '\n';
        } else {
            levelName = "-\n";
        }

        // timestamp is read as milliseconds since the epoch.
        levelName += dateFormat.format(new Date(r.timestamp));
        holder.infoView.setText(levelName);

        // ctx is passed exactly as obtained above, including in the branch where it was null.
        String value = MineField.formatTime(ctx, r.timeMillis, r.threeBV, true);
        holder.titleView.setText(value);
    }

    // Returns the size of the list
    @Override
    public int getItemCount() {
        return entries.size();
    }
}
