/*
 * Loads tile art for the theme stored under the graphics preference: six tile bitmaps and ten
 * number drawables. The bitmaps belong to the instance. numberDrawables is static, so every
 * instance shares the set from the latest load. Until loadResources has run, getBitmap and
 * getNumberDrawable return null.
 */
package app.game.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceManager;

import com.ixteto.campominato.R;

/**
 * Storing bitmaps in memory
 */
public final class TileImages {

    /**
     * Each tile array follows the same order, which getBitmap indexes: closed, flag, wrong flag,
     * question mark, exploded mine, pressed.
     */
    public static final int[] themeOneTiles = {
            R.mipmap.s1_closed, R.mipmap.s1_flag, R.mipmap.s1_flag_wrong,
            R.mipmap.s1_question, R.mipmap.s1_mine_exploded, R.mipmap.s1_pressed
    };
    public static final int[] themeTwoTiles = {
            R.mipmap.s2_closed, R.mipmap.s2_flag, R.mipmap.s2_flag_wrong,
            R.mipmap.s2_question, R.mipmap.s1_mine_exploded, R.mipmap.s2_pressed
    };
    public static final int[] themeThreeTiles = {
            R.mipmap.s3_closed, R.mipmap.s3_flag, R.mipmap.s3_flag_wrong,
            R.mipmap.s3_question, R.mipmap.s3_mine_exploded, R.mipmap.s3_pressed
    };
    public static final int[] themeFourTiles = {
            R.mipmap.s4_closed, R.mipmap.s4_flag, R.mipmap.s4_flag_wrong,
            R.mipmap.s4_question, R.mipmap.s3_mine_exploded, R.mipmap.s4_pressed
    };
    /**
     * Some themes reuse another theme's image, for example theme one's exploded mine here and
     * theme five's pressed tile in theme six.
     */
    public static final int[] themeFiveTiles = {
            R.mipmap.s5_closed, R.mipmap.s5_flag, R.mipmap.s5_flag_wrong,
            R.mipmap.s5_question, R.mipmap.s1_mine_exploded, R.mipmap.s5_pressed
    };
    public static final int[] themeSixTiles = {
            R.mipmap.s6_closed, R.mipmap.s6_flag, R.mipmap.s6_flag_wrong,
            R.mipmap.s6_question, R.mipmap.s6_mine_exploded, R.mipmap.s5_pressed
    };
    /**
     * Number arrays are indexed by cell value: 0 has no image, 1 to 8 are the digits and 9 is the
     * mine.
     */
    public static final int[] themeOneNumbers
            = {0, R.drawable.num_1, R.drawable.num_2,
            R.drawable.num_3, R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7,
            R.drawable.num_8, R.mipmap.s1_mine
    };
    public static final int[] themeThreeNumbers
            = {0, R.drawable.s3_n1, R.drawable.s3_n2,
            R.drawable.s3_n3, R.drawable.s3_n4, R.drawable.s3_n5,
            R.drawable.s3_n6, R.drawable.s3_n7, R.drawable.s3_n8, R.mipmap.s3_mine
    };
    public static final int[] themeFourNumbers = {0, R.drawable.s4_n1, R.drawable.s4_n2,
            R.drawable.s4_n3, R.drawable.s4_n4, R.drawable.s4_n5, R.drawable.s4_n6, R.drawable.s4_n7,
            R.drawable.s4_n8, R.mipmap.s3_mine
    };
    public static final int[] themeFiveNumbers = {0, R.drawable.s5_n1, R.drawable.s5_n2,
            R.drawable.s5_n3, R.drawable.s5_n4, R.drawable.s5_n5, R.drawable.s5_n6, R.drawable.s5_n7,
            R.drawable.s5_n8, R.mipmap.s5_mine
    };
    public static final int[] themeSixNumbers = {0, R.drawable.s6_n1, R.drawable.s6_n2,
            R.drawable.s6_n3, R.drawable.s6_n4, R.drawable.s6_n5, R.drawable.s6_n6, R.drawable.s6_n7,
            R.drawable.s6_n8, R.mipmap.s6_mine
    };
    /**
     * Sized from themeOneNumbers, so it has ten slots, matching the second loop in loadResources.
     */
    public static final Drawable[] numberDrawables = new Drawable[themeOneNumbers.length];
    public final Bitmap[] bitmaps = new Bitmap[6];
    /**
     * Stays -1 until loadResources copies the preference value into it.
     */
    public int graphics = -1;

    public void loadResources(Context context) {
        // Opens the default preferences file by name, the same file that
        // getDefaultSharedPreferences returns.
        String keyResid = PreferenceManager.getDefaultSharedPreferencesName(context);
        SharedPreferences sp = context.getSharedPreferences(keyResid, Context.MODE_PRIVATE);
        graphics = sp.getInt("graphics", 0);
        int[] identifiers;
        int[] numberDrawableIds;
        // Value 1 pairs theme two's tiles with theme one's numbers. Any value outside 1 to 5,
        // including 0, uses theme one.
        switch (graphics) {
            case 1:
                identifiers = themeTwoTiles;
                numberDrawableIds = themeOneNumbers;
                break;
            case 2:
                identifiers = themeThreeTiles;
                numberDrawableIds = themeThreeNumbers;
                break;
            case 3:
                identifiers = themeFourTiles;
                numberDrawableIds = themeFourNumbers;
                break;
            case 4:
                identifiers = themeFiveTiles;
                numberDrawableIds = themeFiveNumbers;
                break;
            case 5:
                identifiers = themeSixTiles;
                numberDrawableIds = themeSixNumbers;
                break;
            case 0:
            default:
                identifiers = themeOneTiles;
                numberDrawableIds = themeOneNumbers;
                break;
        }
        final Resources resources = context.getResources();
        for (int i = 0; i < 6; i++) {
            // A zero id is stored as null instead of being passed to decodeResource.
            if (identifiers[i] == 0) {
                bitmaps[i] = null;
                continue;
            }
            Bitmap bmp = BitmapFactory
                    .decodeResource(resources, identifiers[i]);
            // Marks the bitmap as wanting mipmaps, which smooths drawing at reduced sizes.
            bmp.setHasMipMap(true);
            bitmaps[i] = bmp;
        }
        // Index 0 of every number array is 0, so numberDrawables[0] always ends up null.
        for (int i = 0; i < 10; i++) {
            if (numberDrawableIds[i] == 0) {
                numberDrawables[i] = null;
                continue;
            }
            numberDrawables[i] = context.getDrawable(numberDrawableIds[i]);
        }
    }

    public final Bitmap getBitmap(int i) {
        // Indexes outside 0 to 5 give null instead of throwing.
        return i < 0 || i >= 6
                ? null
                : bitmaps[i];
    }

    /**
     * The number tile for a cell value, 9 being the mine; null outside 0 to 9.
     */
    public final Drawable getNumberDrawable(int value) {
        // The bound comes from the array's length of ten, so -1 or 10 give null, and 0 gives the
        // null blank slot.
        return value < 0 || value >= numberDrawables.length
                ? null
                : numberDrawables[value];
    }

}
