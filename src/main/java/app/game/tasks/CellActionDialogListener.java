/*
 * Handles a choice from the per-cell action list. Item 0 builds an information dialog that
 * describes the cell's state and its neighbours in words, item 1 opens the cell and item 2 toggles
 * its flag, both through the fragment. The description reads cells and symbols from the shared
 * MineField instance and fills its static symbol strings from resources on first use. Neighbours
 * are grouped as the row above, the left and right cells and the row below, each cell rendered
 * with getCellSymbol.
 */
package app.game.tasks;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import com.ixteto.campominato.R;
import com.ixteto.campominato.game.GameFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

import app.game.model.Cell;
import app.game.model.MineField;

public final class CellActionDialogListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;
    public final Cell cell;

    public CellActionDialogListener(GameFragment fragment, Cell cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final GameFragment fragment = this.fragment;
        final Cell cell = this.cell;
        Objects.requireNonNull(fragment);
        // Item 0 is the describe action; it returns after showing the dialog so the open and flag
        // branches are not also run.
        if (which == 0) {
            Context context = fragment.getContext();
            // Without a context no strings can be loaded, so nothing is shown, but the method
            // still returns.
            if (context != null) {
                MineField mineField = MineField.INSTANCE;
                StringBuilder value = new StringBuilder(cell.label).append(": ");
                // The order matters: a flag or question mark is reported before the hidden state,
                // and only a revealed number shows its digit.
                if (cell.isFlagged()) {
                  value.append(fragment.getString(R.string.status_flag));
                } else if (cell.isMarked()) {
                  value.append(fragment.getString(R.string.status_question));
                } else if (cell.isHidden()) {
                  value.append(fragment.getString(R.string.status_closed));
                } else if (cell.isNumber()) {
                  // The digit is built from the value, e.g. value 3 gives '0' + 3 = '3', written
                  // in single quotes.
                  value.append("'").append(Character.toString((char) ('0' + cell.value))).append("'");
                } else {
                  value.append(fragment.getString(R.string.status_open));
                }
    
                Objects.requireNonNull(mineField);
                String symbol;
                // All four symbols are filled together, keyed on hiddenSymbol alone, so later
                // calls reuse the strings loaded through the first context.
                if (MineField.hiddenSymbol == null) {
                    MineField.hiddenSymbol = context.getString(R.string.status_closed);
                    MineField.mineSymbol = context.getString(R.string.status_open);
                    MineField.flagSymbol = context.getString(R.string.status_flag);
                    MineField.questionSymbol = context.getString(R.string.status_question);
                }

                int i = cell.row;
                int j = cell.col;
                new ArrayList<Cell>(3).ensureCapacity(3);
                StringBuilder sb = new StringBuilder();
                Cell[] neighbors = new Cell[3];
                // The row above is described only when the cell is not on row 0; for row 0 the
                // text starts with the line break.
                if (i > 0) {
                    neighbors[0] = mineField.getCellAt(i - 1, j - 1);
                    neighbors[1] = mineField.getCellAt(i - 1, j);
                    neighbors[2] = mineField.getCellAt(i - 1, j + 1);
                    int num_open = 0;
                    int num_closed = 0;
                    // Each null returned by getCellAt lowers count, so count ends as the number of
                    // the three cells that exist.
                    int count = 3;

                    for (Cell neighborCell : neighbors) {
                        if (neighborCell == null) {
                            --count;
                        } else {
                            if (neighborCell.isHidden()) {
                                ++num_closed;
                            } else if (neighborCell.isRevealed() && neighborCell.isEmpty()) {
                                ++num_open;
                            }
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    // When every existing cell is revealed and empty, all_empty is written, and
                    // since num_closed is then 0 the symbol list follows it too. Example: three
                    // open empty cells give count 3, num_open 3, num_closed 0, so the text is
                    // all_empty followed by the three symbols.
                    if (count == num_open) {
                        stringBuilder.append(context.getString(R.string.all_empty));
                    }

                    // When all existing cells are hidden, a single all_closed phrase replaces the
                    // list; otherwise symbols are joined with ", ", e.g. three cells give three
                    // symbols and two separators.
                    if (count == num_closed) {
                        stringBuilder.append(context.getString(R.string.all_closed));
                    } else {
                        boolean first = true;

                        for (Cell neighborCell : neighbors) {
                            if (neighborCell != null) {
                                if (first) {
                                    first = false;
                                } else {
                                stringBuilder.append(", ");
                                }

                                symbol = mineField.getCellSymbol(neighborCell);
                                stringBuilder.append(symbol);
                            }
                        }
                    }
                    symbol = stringBuilder.toString();
                    sb.append(context.getString(R.string.above_s, symbol));
                }

                // The line breaks put the parts on separate lines: row above, then left and right,
                // then row below.
                sb.append('\n');
                Cell leftCell = mineField.getCellAt(i, j - 1);
                // Left and right are written only when getCellAt returns a cell for that side.
                if (leftCell != null) {
                  symbol = mineField.getCellSymbol(leftCell);
                  sb.append(context.getString(R.string.left_s, symbol));
                  sb.append(' ');
                }

                Cell rightCell = mineField.getCellAt(i, j + 1);
                if (rightCell != null) {
                  symbol = mineField.getCellSymbol(rightCell);
                  sb.append(context.getString(R.string.right_s, symbol));
                }

                sb.append('\n');

                // The row below mirrors the row above and is described only when the cell is not
                // on the last row, e.g. with 8 rows it is skipped for row 7.
                if (i < mineField.rows - 1) {
                    neighbors[0] = mineField.getCellAt(i + 1, j - 1);
                    neighbors[1] = mineField.getCellAt(i + 1, j);
                    neighbors[2] = mineField.getCellAt(i + 1, j + 1);
                    int num_open = 0;
                    int num_closed = 0;
                    int count = 3;

                    for (Cell cellBelow : neighbors) {
                        if (cellBelow == null) {
                          --count;
                        } else {
                          if (cellBelow.isHidden()) {
                            ++num_closed;
                          } else if (cellBelow.isRevealed() && cellBelow.isEmpty()) {
                            ++num_open;
                          }
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    if (count == num_open) {
                        stringBuilder.append(context.getString(R.string.all_empty));
                    }

                    if (count == num_closed) {
                        stringBuilder.append(context.getString(R.string.all_closed));
                    } else {
                        boolean first = true;

                        for (Cell cellBelowCheck : neighbors) {
                            if (cellBelowCheck != null) {
                                if (first) {
                                  first = false;
                                } else {
                                  stringBuilder.append(", ");
                                }

                                symbol = mineField.getCellSymbol(cellBelowCheck);
                                stringBuilder.append(symbol);
                            }
                        }
                    }
                    symbol = stringBuilder.toString();
                    sb.append(context.getString(R.string.below_s, symbol));
                }
                String description = sb.toString();
                MaterialAlertDialogBuilder values = new MaterialAlertDialogBuilder(context, R.style.AppThemeAlert);
                // The status text goes into v.mTitle and the neighbour description into v.mMessage.
                AlertController.AlertParams v = values.P;
                v.mTitle = value;
                v.mMessage = description;
                // The dialog gets the standard info icon and one OK button with no listener, so
                // pressing it only closes the dialog.
                v.mIconId = android.R.drawable.ic_dialog_info;
                values.setPositiveButton(android.R.string.ok, null);
                values.show();
            }
            return;
        }

        // Item 1 goes to openCell and item 2 to toggleFlag; any other index does nothing.
        if(which == 1) {
            fragment.openCell(cell);
            return;
        }

        if(which == 2) {
            fragment.toggleFlag(cell);
        }
    }
}
