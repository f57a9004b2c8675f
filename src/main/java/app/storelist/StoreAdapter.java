/*
 * Feeds a RecyclerView from AppRegistry.apps, with each entry's visibility value as its view type:
 * 0 gives a coloured header row, and any other value gives a store row with a description and an
 * optional preview image. Rows share one click listener, which reads the position stored in the
 * row's tag and passes it to an AdapterView.OnItemClickListener. Accessible entries get a
 * localised label appended to their description. Headers have no click listener.
 */
package app.storelist;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.campominato.R;
import com.google.android.material.textview.MaterialTextView;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * Every adapter method indexes dataSource.apps directly by position, so the list must not
     * change without the adapter being notified.
     */
    public final AppRegistry dataSource;
    public final Activity activity;
    /**
     * This callback always receives a null AdapterView parent.
     */
    public final AdapterView.OnItemClickListener onItemClickCallback;
    /**
     * The label string is resolved once, in the constructor, and reused on every bind.
     */
    public final String accessibleLabel;

    /**
     * Header holders only set titleView. descView and both images stay null, so they may only be
     * used for non-zero view types.
     */
    public final static class StoreViewHolder extends RecyclerView.ViewHolder {

        public MaterialTextView titleView;
        public MaterialTextView descView;
        public ImageView previewImage, previewImage2;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The tag must be an Integer position. onBindViewHolder replaces the holder tag with the
     * position before it attaches this listener.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // getItemId is not overridden, so RecyclerView's default NO_ID is passed.
            onItemClickCallback.onItemClick(null, v, position, getItemId(position));
        }
    };


    public StoreAdapter(Activity context, AppRegistry dataSource, AdapterView.OnItemClickListener itemClick) {
        super();
        activity = context;
        this.dataSource = dataSource;
        this.onItemClickCallback = itemClick;
        accessibleLabel = context.getString(R.string.accessibile_with_talkback);
    }

    @Override
    public int getItemViewType(int position) {
        // The same visibility field decides both the layout here and the branch taken in
        // onBindViewHolder.
        return dataSource.apps.get(position).visibility;
    }

    @Override
    public int getItemCount() {
        return dataSource.apps.size();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StoreViewHolder stoItem;
        // View type 0 is a section header, anything else a store row.
        if (viewType == 0) {
            // The header layout's title text is white, and its background comes from the entry's
            // colour when bound.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storeheaderlayout, parent, false);
            stoItem = new StoreViewHolder(itemLayoutView);
            stoItem.titleView = itemLayoutView.findViewById(R.id.textView_store_title);
            stoItem.titleView.setTextColor(Color.WHITE);
            // For headers this holder tag is never replaced, and it is never read by the click
            // listener.
            itemLayoutView.setTag(stoItem);
        } else {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storerowlayout, parent, false);
            // The row text colour is resolved once for each created holder and applied to both
            // text views.
            int textColor = ContextCompat.getColor(parent.getContext(),R.color.primary_text);
            stoItem = new StoreViewHolder(itemLayoutView);
            stoItem.titleView = itemLayoutView.findViewById(R.id.textView_store_title);
            stoItem.titleView.setTextColor(textColor);
            stoItem.descView = itemLayoutView.findViewById(R.id.textView_store_desc);
            stoItem.descView.setTextColor(textColor);
            stoItem.previewImage = itemLayoutView.findViewById(R.id.imageView_preview);
            stoItem.previewImage2 = itemLayoutView.findViewById(R.id.imageView_preview2);
            itemLayoutView.setTag(stoItem);
        }
        return stoItem;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder storeViewHolder, int position) {
        AppEntry fp = dataSource.apps.get(position);
        // Headers are bound only with their title and colour. No tag or click listener is set, so
        // headers are not clickable.
        if (fp.visibility == 0) {
            storeViewHolder.titleView.setText(fp.title);
            storeViewHolder.titleView.setBackgroundColor(fp.color);
        } else {
            storeViewHolder.titleView.setText(fp.title);

            if(fp.accessible) {
                // The description must be non-null here. Example: "Fast game" becomes "Fast
                // game.\n" followed by the label, while "Fun!" becomes "Fun!\n" followed by the
                // label.
                StringBuilder accessoryDescriptionFixer = new StringBuilder(fp.description);
                if(!fp.description.endsWith(".") && !fp.description.endsWith("!")){
                    accessoryDescriptionFixer.append(".\n");
                }
                else
                    accessoryDescriptionFixer.append('\n');

                accessoryDescriptionFixer.append(accessibleLabel);

                storeViewHolder.descView.setText(accessoryDescriptionFixer);
            }
            else
                storeViewHolder.descView.setText(fp.description);

            // The position stored here is the one the shared click listener reports.
            storeViewHolder.itemView.setTag(position);
            storeViewHolder.itemView.setOnClickListener(itemClickListener);

            // The preview alternates sides between odd and even rows.
            if (fp.previewRes > 0) {
                // Example: at position 3 the right-hand view previewImage2 is shown, and at
                // position 4 previewImage is shown. The other view is hidden and cleared.
                if (position % 2 != 0) {
                    storeViewHolder.previewImage2.setImageResource(fp.previewRes);
                    storeViewHolder.previewImage2.setVisibility(View.VISIBLE);
                    storeViewHolder.previewImage.setVisibility(View.GONE);
                    // Clearing the hidden view stops a recycled holder from keeping the previous
                    // row's drawable.
                    storeViewHolder.previewImage.setImageDrawable(null);
                } else {
                    storeViewHolder.previewImage.setImageResource(fp.previewRes);
                    storeViewHolder.previewImage.setVisibility(View.VISIBLE);
                    storeViewHolder.previewImage2.setVisibility(View.GONE);
                    storeViewHolder.previewImage2.setImageDrawable(null);
                }
            } else {
                // A previewRes of zero or less means there is no preview, so both views are hidden
                // and cleared.
                storeViewHolder.previewImage.setVisibility(View.GONE);
                storeViewHolder.previewImage2.setVisibility(View.GONE);
                storeViewHolder.previewImage.setImageDrawable(null);
                storeViewHolder.previewImage2.setImageDrawable(null);
            }
        }
    }

}
