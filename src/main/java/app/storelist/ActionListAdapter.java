/*
 * Supplies the rows of the per-app action list: three fixed action rows, an optional row showing
 * an image above a text, and a small footer notice. getCount and getItemViewType both depend on
 * the mutable extraRowVisible flag, so whoever flips it must call notifyDataSetChanged for the
 * list to re-query the count and the row types. Every row is a plain MaterialTextView built in
 * getView, reused when the list hands back a recycled view of the same type. Action icons go in
 * the left or right slot according to the activity's layout direction.
 */
package app.storelist;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixteto.campominato.R;
import com.google.android.material.textview.MaterialTextView;

public class ActionListAdapter extends BaseAdapter {
    /**
     * The image resource and text appear only in the extra row. Both colors are resolved once
     * here, so getView does not look them up for each row. The extra row starts visible, giving
     * five rows.
     */
    public ActionListAdapter(Activity activity, int imgId, String title) {
        this.activity = activity;
        iconId = imgId;
        text = title;
        extraRowVisible = true;
        textColor = ContextCompat.getColor(activity, R.color.primary_text);
        iconTint = ContextCompat.getColorStateList(activity, R.color.iconscolorstatelist);
    }

    /**
     * Reads the current configuration on each call, so the next bind follows a direction change
     * made after construction.
     */
    public final boolean isRtl() {
        return activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and the row at position 3 changes meaning when the extra row
        // toggles.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an action row, 1 the extra image row and 2 the footer. Recycling hands back
        // only views of the same type, which lets getView cast and reuse them.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are actions. With the extra row shown, position 3 is the image row and
        // 4 is the footer; with it hidden, position 3 is the footer. Example: with the row hidden,
        // position 3 gives type 2.
        if (position >= 0 && position < 3)
            return 0;
        else if (extraRowVisible && position == 3)
            return 1;
        else
            return 2;
    }

    @Override
    public View getView(final int position, View cView, final ViewGroup parent) {

        View convertView = cView;
        MaterialTextView materialTextView;

        // Type 1 builds the image row, with the drawable placed in the top slot so it sits above
        // the text.
        if (getItemViewType(position) == 1) {
            if (convertView == null)
                materialTextView = new MaterialTextView(activity, null);
            else
                materialTextView = (MaterialTextView) convertView;
            materialTextView.setLayoutDirection(activity.getResources().getConfiguration().getLayoutDirection());
            materialTextView.setPadding(3, 5, 2, 5);
            materialTextView.setText(text);
            materialTextView.setTextColor(textColor);
            // The drawable is loaded from iconId on every bind at its intrinsic size.
            materialTextView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, iconId), null, null);
            convertView = materialTextView;
        } else {
            if (convertView == null) {
                materialTextView = new MaterialTextView(activity, null);
                // Padding and gravity are set only on new views, because recycled views of this
                // branch already carry them.
                materialTextView.setPadding(2, 5, 2, 5);
                materialTextView.setGravity(Gravity.CENTER_VERTICAL);
            } else
                materialTextView = (MaterialTextView) convertView;
            // Layout direction is reapplied on each bind so that recycled views follow the current
            // setting.
            materialTextView.setLayoutDirection(activity.getResources().getConfiguration().getLayoutDirection());

            // Position 3 reaches default when the extra row is hidden, and position 4 reaches it
            // when the row is shown, so the footer is always the last row.
            switch (position) {
                case 0: // Installa
                    materialTextView.setText(R.string.install);
                    // The left and right slots are absolute, not start and end, so in RTL the icon
                    // is moved to the right slot by hand.
                    if (!isRtl())
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_install, 0, 0, 0);
                    else
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_install, 0);
                    // The shared tint list colors the icon according to its state.
                    TextViewCompat.setCompoundDrawableTintList(materialTextView, iconTint);
                    // The text appearance is applied before the color because the style may carry
                    // its own text color, which the next line then overrides.
                    TextViewCompat.setTextAppearance(materialTextView, R.style.textSmall);
                    materialTextView.setTextColor(textColor);
                    break;
                case 1: // Condividi
                    materialTextView.setText(R.string.share);
                    if (!isRtl())
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
                    else
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_share, 0);
                    TextViewCompat.setCompoundDrawableTintList(materialTextView, iconTint);
                    TextViewCompat.setTextAppearance(materialTextView, R.style.textSmall);
                    materialTextView.setTextColor(textColor);
                    break;
                case 2: // QR-Code
                    materialTextView.setText(R.string.qrcode);
                    if (!isRtl())
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_scanner, 0, 0, 0);
                    else
                        materialTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_scanner, 0);
                    // A null tint keeps the QR icon's own colors and drops any tint a recycled
                    // view still holds.
                    TextViewCompat.setCompoundDrawableTintList(materialTextView, null);
                    TextViewCompat.setTextAppearance(materialTextView, R.style.textSmall);
                    materialTextView.setTextColor(textColor);
                    break;
                default: // Footer
                    // A literal string, shown unchanged in every locale.
                    materialTextView.setText("Android, Google Play and Google Play logo are trademarks of Google Inc. " +
                            "Microsoft and Windows are either registered trademarks or trademarks of " +
                            "Microsoft Corporation in the U.S. and other countries. " +
                            "Apple, the Apple logo, iPhone, and iPod touch are trademarks of Apple Inc., " +
                            "registered in the U.S. and other countries. App Store is a service mark of Apple Inc. Amazon, Amazon Appstore and their associated logos are trademarks of Amazon.com, Inc. ");
                    // Removes all four compound drawables, so the footer shows text only.
                    materialTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    TextViewCompat.setTextAppearance(materialTextView, R.style.textSmall);
                    // Set after the text appearance so that 8 overrides the style's size; the
                    // one-argument form uses scaled pixels.
                    materialTextView.setTextSize(8.0f);
                    materialTextView.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                    break;
            }
            convertView = materialTextView;

        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        // The row id is the row's position.
        return position;
    }

    @Override
    public int getCount() {
        // Five rows with the extra row and four without; this must stay in step with
        // getItemViewType and the switch in getView.
        return extraRowVisible ? 5 : 4;
    }


    public final Activity activity;
    public final int iconId;
    public final String text;
    public final int textColor;
    public final ColorStateList iconTint;

    /**
     * Decides whether position 3 is the image row. Any change alters getCount and getItemViewType,
     * so notifyDataSetChanged must follow it.
     */
    public boolean extraRowVisible;
}
