/*
 * Draws the minefield from the shared MineField instance as a centered grid of tile bitmaps and
 * number drawables, and turns touches, double taps and accessibility actions into cell lookups.
 * Its size depends on zoom: setZoom clamps the factor, refreshDimensions derives cellSize from it
 * and from the field's rows and columns, and onMeasure reports cellSize times those counts so the
 * enclosing scroll views can pan. onDraw stores the centering offsets that cellAt and cellBounds
 * later use to map between pixels and cells, so hit tests follow the last drawn frame. Touch
 * events go to the view, the gesture detector and the GameListener. BoardExploreHelper exposes
 * each cell as a virtual accessibility view with id row * cols + col.
 */
package com.ixteto.campominato.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;
import androidx.preference.PreferenceManager;

import app.game.support.TileImages;
import app.game.model.Cell;
import app.game.model.MineField;
import app.game.tasks.GameListener;

import com.ixteto.campominato.R;

import java.util.List;
import java.util.Vector;

public final class Board extends View
{
    /**
     * Grid size copied from MineField by refreshDimensions; these 8x8 values only hold until the
     * first refresh.
     */
    public int rowCount = 8;
    public int columnCount = 8;
    /**
     * Unzoomed cell edge in pixels, replaced in the constructor by the default_cell_size
     * dimension; cellSize is this times zoom.
     */
    public double defaultCellSize = 100;
    public double cellSize = 100;

    /**
     * Pixel position of the grid's top-left corner, recomputed on each onDraw to center the grid;
     * cellAt and cellBounds read it, so they use the last drawn layout.
     */
    public double offsetX = 0;
    public double offsetY = 0;

    @Nullable
    public GameListener boardListener = null;

    public double zoom = 1.0;
    public final Paint gridPaint = new Paint();
    public final Paint backgroundPaint = new Paint();
    public final Rect cellRect = new Rect();
    /**
     * Cell drawn with the pressed tile image; it is cleared and repainted on touch up or cancel.
     */
    @Nullable
    public Cell pressedCell = null;

    public GestureDetectorCompat gestureDetector;
    public final BoardExploreHelper accessibilityHelper;

    public Board(final Context context, final AttributeSet attrs)
    {
        super(context, attrs, 0);

        defaultCellSize = getResources().getDimensionPixelSize(R.dimen.default_cell_size);
        cellSize = defaultCellSize;

        // The view paints its own background, only under the grid, through backgroundPaint.
        setBackground(null);
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The "graphics" preference picks a colour scheme; a missing value gives 0, which takes
        // the default case.
        applyGraphicsStyle(preferences.getInt("graphics", 0));

        accessibilityHelper = new BoardExploreHelper(context, this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
    }

    public void refreshDimensions()
    {
        final MineField minefield = MineField.INSTANCE;
        rowCount = minefield.rows;
        columnCount = minefield.cols;
        // For example, a default of 100 and a zoom of 0.75 give a cellSize of 75.
        cellSize = defaultCellSize * zoom;
    }

    /**
     * The screen orientation the fragment last saw.
     */
    public int orientation;

    public void setOrientation(final int orientation)
    {
        this.orientation = orientation;
    }

    public void setBoardListener(@Nullable final GameListener boardListener)
    {
        this.boardListener = boardListener;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event)
    {
        // Every event reaches both the normal view dispatch and the gesture detector, so double
        // taps are seen even when the listener branch below consumes the event.
        boolean result = super.dispatchTouchEvent(event);
        result |= gestureDetector.onTouchEvent(event);

        // With a listener set, down, up and cancel are always reported as handled; other actions
        // return whatever the view or the detector returned.
        if (boardListener != null)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_UP:
                {
                    // The pressed cell is repainted before it is cleared so that its pressed image
                    // goes away.
                    if (pressedCell != null)
                        invalidateCell(pressedCell);

                    pressedCell = null;
                    boardListener.onTouchUp(event.getX(), event.getY());
                    return true;
                }

                case MotionEvent.ACTION_DOWN:
                {
                    final long time = System.currentTimeMillis();
                    boardListener.onTouchDown(event.getX(), event.getY());
                    return true;
                }

                case MotionEvent.ACTION_CANCEL:
                {
                    if (pressedCell != null)
                        invalidateCell(pressedCell);

                    boardListener.onTouchCancel();
                    pressedCell = null;
                    return true;
                }
            }
        }

        return result;
    }

    public void zoomToFit()
    {
        try
        {
            // Assumes the board sits in a HorizontalScrollView inside a ScrollView; any other
            // parent, or none, throws and is caught below, leaving the zoom unchanged.
            final HorizontalScrollView hscrl = (HorizontalScrollView)getParent();
            final ScrollView vscrl = (ScrollView)hscrl.getParent();

            // Each ratio is the zoom that fits all columns to the width or all rows to the height,
            // and the smaller keeps the whole grid visible. For example, a width of 800 with 8
            // columns and a default of 100 gives 1.0, and a height of 600 with 8 rows gives 0.75,
            // so the zoom becomes 0.75.
            final double zhor = (1.0 * hscrl.getWidth() / columnCount) / defaultCellSize;
            final double zvert = (1.0 * vscrl.getHeight() / rowCount) / defaultCellSize;
            final double z = Math.min(zhor, zvert);
            setZoom(z);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void invalidateCell(@NonNull final Cell cell)
    {
        // Only the cell's rectangle is repainted. The accessibility helper is also told that this
        // virtual view changed, keyed by cell.index, while the helper's own ids are row * cols +
        // col.
        final Rect r = cellBounds(cell);
        postInvalidate(r.left, r.top, r.right, r.bottom);

        this.accessibilityHelper.invalidateVirtualView(cell.index);
    }

    @Override
    public void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);

        // Centers the grid: a width of 1000 holding 8 columns of 100 leaves 200 spare, so offsetX
        // is 100. When the view is exactly the grid size, as onMeasure asks, both offsets are 0.
        offsetX = (getWidth() - cellSize * columnCount) * 0.5;
        offsetY = (getHeight() - cellSize * rowCount) * 0.5;

        final float x0 = (float)offsetX;
        final float y0 = (float)offsetY;
        final float x1 = (int)(offsetX + cellSize * columnCount);
        final float y1 = (int)(offsetY + cellSize * rowCount);
        canvas.drawRect(x0, y0, x1, y1, backgroundPaint);

        // The outline is drawn one pixel inside the right and bottom edges so that it stays on the
        // grid.
        canvas.drawRect(x0, y0, x1 - 1, y1 - 1, gridPaint);

        // Only inner lines are drawn, with k starting at 1; the outer edges come from the
        // rectangle above.
        for (int k = 1; k < rowCount; k++)
        {
            final float x = (int)offsetX;
            final float y = (int)((double)offsetY + k * cellSize);
            canvas.drawLine(x, y, x1, y, gridPaint);
        }

        for (int k = 1; k < columnCount; k++)
        {
            final float x = (int)((double)offsetX + k * cellSize);
            final float y = (int)offsetY;
            canvas.drawLine(x, y, x, y1, gridPaint);
        }

        final MineField mineField = MineField.INSTANCE;
        final TileImages images = mineField.images;

        // A single rectangle, moved to each cell with offsetTo, is reused for every cell and
        // avoids allocating during draw.
        cellRect.set(0, 0, (int)cellSize, (int)cellSize);

        for (int row = 0; row < rowCount; row++)
        {
            final int y = (int)(offsetY + row * cellSize);

            for (int col = 0; col < columnCount; col++)
            {
                final Cell c = mineField.getCell(row, col);
                if (c == null)
                    continue;

                // id selects the tile bitmap. A revealed cell with value 0 draws nothing over the
                // background.
                int id = c.state;
                final int value = c.value;
                cellRect.offsetTo((int)(offsetX + col * cellSize), y);
                Drawable number = null;

                // state 6 is a revealed cell showing its number, 5 the pressed tile image
                if (id != 6)
                {
                    if (c == pressedCell)
                        id = 5;

                    final Bitmap image = images.getBitmap(id);
                    if (image != null)
                        canvas.drawBitmap(image, null, cellRect, null);
                }
                else if (value != 0)
                {
                    number = images.getNumberDrawable(value);
                    if (number != null)
                    {
                        number.setBounds(cellRect);
                        number.draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchHoverEvent(final MotionEvent event)
    {
        // The helper gets each hover and key event first; the view handles the event only when the
        // helper does not.
        return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event)
    {
        return accessibilityHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChanged(final boolean gainFocus, final int direction, @Nullable final Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Forwarding focus changes lets the helper move or clear its virtual keyboard focus.
        accessibilityHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Nullable
    public final Cell cellAt(final double x, final double y)
    {
        final double relY = y - offsetY;
        final double relX = x - offsetX;

        // Offsets and cell size turn a pixel position into row and column, rounded down so a
        // point left of or above the grid gives a negative index. The indices are passed on
        // unchecked, and the result may be null.
        final int col = (int) Math.floor(relX / cellSize);
        final int row = (int) Math.floor(relY / cellSize);

        final MineField mineField = MineField.INSTANCE;
        return mineField.getCellAt(row, col);
    }

    @NonNull
    public final Rect cellBounds(@NonNull final Cell cell)
    {
        // For example, offsetX 100, column 3 and cellSize 62.5 give x = 287.5, truncated to left
        // 287 and right 350.
        final double x = offsetX + cell.col * cellSize;
        final double y = offsetY + cell.row * cellSize;

        return new Rect((int)x, (int)y, (int)(x + cellSize), (int)(y + cellSize));
    }

    public void applyGraphicsStyle(final int style)
    {
        gridPaint.setStyle(Paint.Style.STROKE);

        // Cases 2 and 3 return early to keep their thicker grid stroke; every other case reaches
        // the 1-pixel stroke at the end.
        switch (style)
        {
            case 1:
            {
                backgroundPaint.setColor(0xFFEAEAF0);
                gridPaint.setColor(0xFF0A0A0A);
                break;
            }

            case 2:
            {
                backgroundPaint.setColor(0xFF000000);
                gridPaint.setColor(0xFF00ffff);
                gridPaint.setStrokeWidth(8);
                return;
            }

            case 3:
            {
                backgroundPaint.setColor(0xFF000000);
                gridPaint.setColor(0xFF00DC00);
                gridPaint.setStrokeWidth(6);
                return;
            }

            case 4:
            {
                backgroundPaint.setColor(0xFF000000);
                gridPaint.setColor(0xFF606060);
                break;
            }

            case 5:
            {
                backgroundPaint.setColor(0xFF242424);
                gridPaint.setColor(0xFF9E1FFF);
                break;
            }

            default:
            {
                backgroundPaint.setColor(0xFFF0F0F0);
                gridPaint.setColor(0xFF000000);
                break;
            }
        }

        gridPaint.setStrokeWidth(1);
    }

    ////////////////////////////////// ZOOM //////////////////////////////////
    public final double getZoom()
    {
        return zoom;
    }

    public void setZoom(double newZoom)
    {
        zoom = newZoom;

        // Clamped to the range 0.2 to 5.0, so setZoom(7) gives 5.0 and setZoom(0.1) gives 0.2.
        if (zoom > 5.0)
            zoom = 5.0;
        else if (zoom < 0.2)
            zoom = 0.2;

        // The new cellSize changes the measured size, so the view and both scroll containers are
        // asked to lay out again before the redraw.
        refreshDimensions();
        requestLayout();

        final ViewParent parent = getParent();
        if (parent != null)
        {
            parent.requestLayout();

            final ViewParent parent2 = parent.getParent();
            if (parent2 != null)
                parent2.requestLayout();
        }

        postInvalidate();
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // If layout places the view at a negative left or top, the view is moved to 0 and keeps
        // its width (right - left) or height (bottom - top).
        if (changed)
        {
            if (left < 0)
            {
                setLeft(0);
                setRight(right - left);
            }

            if (top < 0)
            {
                setTop(0);
                setBottom(bottom - top);
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The parent's measure specs are overridden, so the size is always the grid size. The cast
        // applies to cellSize before the multiply, so a cellSize of 62.5 with 8 columns gives 62 *
        // 8 = 496.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refreshDimensions();

        setMeasuredDimension((int)cellSize * columnCount, (int)cellSize * rowCount);
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Keeps rowCount, columnCount and cellSize in step with the field after a resize.
        refreshDimensions();
    }

    /**
     * Exposes every cell to accessibility services as a virtual view. Each node's text comes from
     * the cell's state, and clicks are routed to the game's cell menu.
     */
    public static class BoardExploreHelper extends ExploreByTouchHelper
    {
        public final Board board;
        /**
         * Spoken text for revealed numbers 1 to 8, indexed by value - 1.
         */
        public final String[] labels = { "1", "2", "3", "4", "5", "6", "7", "8" };
        public String emptyDescription;
        public String closedDescription;
        public String flagDescription;
        public String questionDescription;

        @Override
        public int getVirtualViewAt(final float x, final float y)
        {
            // Ids are row * cols + col, so row 2, column 3 in an 8-column field is 19; points off
            // the grid give INVALID_ID.
            final Cell c = board.cellAt(x, y);
            if (c != null)
            {
                final MineField mineField = MineField.INSTANCE;
                return c.row * mineField.cols + c.col;
            }
            else
            {
                return INVALID_ID;
            }
        }

        @Override
        public void getVisibleVirtualViews(final List<Integer> virtualViewIds)
        {
            final MineField mineField = MineField.INSTANCE;
            // Every cell is reported regardless of scrolling, as ids 0 to rows * cols - 1 in
            // order, and they replace whatever the list held.
            final int index = mineField.cols * mineField.rows;
            Vector<Integer> indices = new Vector<>(index);
            indices.setSize(index);
            for (int i = 0; i < index; i++)
            {
                indices.set(i, i);
            }
            virtualViewIds.clear();
            virtualViewIds.addAll(indices);
        }

        @Override
        public boolean onPerformActionForVirtualView(final int virtualViewId, final int action, final Bundle arguments)
        {
            // Integer.MIN_VALUE is ExploreByTouchHelper's INVALID_ID. The id is split back into
            // row and column, so 19 with 8 columns gives row 2, column 3.
            if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && virtualViewId != Integer.MIN_VALUE)
            {
                final MineField mineField = MineField.INSTANCE;
                final int cols = mineField.cols;
                final int row = virtualViewId / cols;
                final int col = virtualViewId % cols;
                Cell cell = mineField.getCell(row, col);

                // Requires the board listener to be a GameFragment. A click opens its action menu
                // for the cell instead of acting on the cell directly.
                final GameFragment listener = (GameFragment)board.boardListener;
                listener.showCellActionMenu(cell);
                return true;
            }

            return false;
        }

        @Override
        public void onPopulateNodeForVirtualView(final int virtualViewId, @NonNull final AccessibilityNodeInfoCompat node)
        {
            final MineField mineField = MineField.INSTANCE;
            final int row = virtualViewId / mineField.cols;
            final int col = virtualViewId % mineField.cols;
            Cell cell = mineField.getCell(row, col);
            // Bounds must be set on each virtual node, and they come from the last drawn offsets.
            Rect bounds = board.cellBounds(cell);
            node.setBoundsInParent(bounds);

            // The order of checks matters: a hidden cell is announced as closed before any other
            // state is tested, and a revealed number is tested before flag, question mark or
            // empty.
            if (cell.isHidden())
            {
                node.setText(closedDescription);
            }
            else if (cell.isRevealed() && cell.isNumber())
            {
                node.setText(labels[cell.value - 1]);
            }
            else if (cell.isFlagged())
            {
                node.setText(flagDescription);
            }
            else if (cell.isMarked())
            {
                node.setText(questionDescription);
            }
            else if (cell.isEmpty())
            {
                node.setText(emptyDescription);
            }
            else
            {
                node.setText("");
            }

            // The cell's own label goes into the hint, and each node is marked as able to open a
            // popup, which matches the click menu.
            node.setHintText(cell.label);
            node.setCanOpenPopup(true);
        }

        public BoardExploreHelper(final Context context, final Board view)
        {
            super(view);
            this.board = view;

            context.getString(R.string.acc_format_row_col);
            this.emptyDescription = context.getString(R.string.acc_empty);
            this.closedDescription = context.getString(R.string.acc_closed);
            this.flagDescription = context.getString(R.string.acc_flag);
            this.questionDescription = context.getString(R.string.acc_question);
        }
    }

    /**
     * A double tap on a revealed cell toggles the zoom between 1.0 and fit-to-screen; double taps
     * anywhere else do nothing.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public boolean doubleTapAllowed = true;

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            final Cell cell = cellAt(e.getX(), e.getY());
            // Both the stored flag and the cell under this tap must allow the toggle; a null or
            // unrevealed cell blocks it.
            doubleTapAllowed = doubleTapAllowed && cell != null && cell.isRevealed();

            if (doubleTapAllowed)
            {
                // Any zoom other than 1.0 resets to 1.0; at exactly 1.0 the grid is fitted to the
                // scroll views.
                if (zoom != 1.0)
                    setZoom(1.0);
                else
                    zoomToFit();
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {
            if (e.getAction() == MotionEvent.ACTION_DOWN)
            {
                final Cell cell = cellAt(e.getX(), e.getY());
                // Each down within a double tap sets the flag from the cell under the finger and
                // does not combine it with the earlier value.
                doubleTapAllowed = cell != null && cell.isRevealed();
            }

            return super.onDoubleTapEvent(e);
        }
    }
}
