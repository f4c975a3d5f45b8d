/*
 * A 3x3 gesture-lock view. Touch events go from onTouchEvent to handleMove, which uses detectCell
 * to find the free cell under the finger and records it through addCell; onDraw repaints the
 * joined path and every cell from that same state. The ordered list mPattern and the grid
 * mDrawLookup describe the same set of cells and are only changed together, in addCell and
 * resetPattern. ACTION_DOWN silently wipes the previous pattern, and ACTION_UP hands the listener
 * a snapshot while leaving the drawing in place. Cell positions come from the cell sizes set in
 * onSizeChanged, so hit tests and drawing agree on where each cell is.
 */
package com.talsaza.yudoandroidapp.widget.view.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 gesture lock. The user joins cells with one stroke; a cell is taken when the finger comes
 * near its center, and a cell lying exactly between the previous one and the new one is taken
 * on the way. The drawn pattern stays on screen after the finger lifts until clearPattern is
 * called. The listener gets copies of the pattern, so clearing does not change lists it keeps.
 */
public class PatternView extends View {

    /**
     * Grid side length. The cell table, the lookup array and every loop use it, so row and column
     * indices always stay in 0 to SIZE - 1.
     */
    private static final int SIZE = 3;
    /** Part of a cell's square, measured from its center, that counts as touching it. */
    private static final float HIT_RADIUS_FACTOR = 0.35f;
    /**
     * Both radii are fractions of the smaller cell side. The ring at 0.32 sits just inside the
     * 0.35 hit circle, so a touch anywhere on a visible ring counts as a hit.
     */
    private static final float DOT_RADIUS_FACTOR = 0.12f;
    private static final float RING_RADIUS_FACTOR = 0.32f;

    /**
     * Unselected cells are drawn in this translucent white; selected cells and the joining path
     * use COLOR_SELECTED.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#66FFFFFF");
    private static final int COLOR_SELECTED = Color.parseColor("#E6BF8C");

    /**
     * These paints are reused on every frame; onDraw resets the ring and dot colors for each cell
     * before drawing it.
     */
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt from mPattern on every draw; rewind empties the path but keeps its storage.
     */
    private final Path mPath = new Path();

    /**
     * Cells in the order they were joined. No cell can be joined twice in one gesture, so nine is
     * the most this list ever holds.
     */
    private final List<Cell> mPattern = new ArrayList<>(SIZE * SIZE);
    /**
     * True for each cell already in mPattern. detectCell skips these cells, and handleMove checks
     * this grid before adding a middle cell, which keeps every cell from appearing twice.
     */
    private final boolean[][] mDrawLookup = new boolean[SIZE][SIZE];

    private OnPatternListener mOnPatternListener;
    private boolean mInputEnabled = true;
    /**
     * Set at the first cell reached in a gesture and cleared on lift or reset. It decides whether
     * onDraw draws the trailing segment to the finger and whether ACTION_CANCEL clears the
     * pattern.
     */
    private boolean mPatternInProgress = false;
    /**
     * Stays at -1 until the first touch; onDraw draws the trailing segment only once this is
     * non-negative.
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;
    /**
     * Size of one grid cell after padding is removed, set in onSizeChanged. Width and height
     * differ when the view is not square.
     */
    private float mSquareWidth;
    private float mSquareHeight;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths are given in dp and scaled by density. For example, at density 2 the ring
        // stroke is 3px and the path stroke is 6px.
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(1.5f * density);
        mDotPaint.setStyle(Paint.Style.FILL);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(3f * density);
        // Round caps and joins let the path segments meet smoothly at each cell center, with no
        // notches where the direction changes.
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setColor(COLOR_SELECTED);
        // Lets the performHapticFeedback call in addCell take effect for this view.
        setHapticFeedbackEnabled(true);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    /**
     * With input disabled touches are ignored; the pattern shown stays.
     */
    public void setInputEnabled(boolean inputEnabled) {
        // Checked at the start of every touch event. Disabling input in the middle of a gesture
        // therefore stops further cells from being added, and it also drops the ACTION_UP that
        // would report the pattern.
        mInputEnabled = inputEnabled;
    }

    /**
     * Removes the pattern shown and tells the listener.
     */
    public void clearPattern() {
        resetPattern();
        if (mOnPatternListener != null) {
            mOnPatternListener.onPatternCleared();
        }
    }

    /**
     * The silent form of clearing. ACTION_DOWN uses it so that starting a new gesture never fires
     * onPatternCleared.
     */
    private void resetPattern() {
        mPattern.clear();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                mDrawLookup[row][column] = false;
            }
        }
        // Ending the in-progress state stops onDraw from drawing a trailing line to a stale finger
        // position.
        mPatternInProgress = false;
        invalidate();
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, as large as the space allows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Tries to make the view square. For example, AT_MOST 400 x AT_MOST 600 measures 400x400,
        // and EXACTLY 400 x AT_MOST 600 also gives 400x400.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            // With both sides unconstrained the view takes 240dp, which is 480px at density 2.
            int size = (int) (240 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(size, size);
            return;
        }
        // Both sides are fixed by the parent, so the view may be non-square. onDraw and detectCell
        // then size their circles from the smaller side.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
            return;
        }
        int size;
        // An unconstrained side follows the other side. For example, width UNSPECIFIED with height
        // AT_MOST 500 gives 500x500.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        // A side set EXACTLY keeps the size the parent fixed; only the other side takes the square
        // size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : size,
                heightMode == MeasureSpec.EXACTLY ? height : size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a width of 330 with 15px padding on each side gives 100px per column.
        mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerXForColumn(int column) {
        // Continuing that example, column 2 has its center at 15 + 200 + 50 = 265.
        return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
    }

    private float centerYForRow(int row) {
        return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles are scaled by the smaller side so they stay round and inside their cells when
        // the cells are not square.
        float cellSize = Math.min(mSquareWidth, mSquareHeight);

        // The path first, so the cells are drawn over it.
        if (!mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                float x = centerXForColumn(cell.column);
                float y = centerYForRow(cell.row);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            // The segment to the finger is drawn only during a gesture. After the lift the path
            // ends at the last joined cell.
            if (mPatternInProgress && mInProgressX >= 0) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            canvas.drawPath(mPath, mPathPaint);
        }

        // Every cell is drawn on every frame, and mDrawLookup alone chooses its color.
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = mDrawLookup[row][column];
                float x = centerXForColumn(column);
                float y = centerYForRow(row);
                int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
                mRingPaint.setColor(color);
                mDotPaint.setColor(color);
                canvas.drawCircle(x, y, cellSize * RING_RADIUS_FACTOR, mRingPaint);
                // A selected dot is 1.3 times larger. For example, a 100px cell gets a 12px dot
                // when unselected and a 15.6px dot when selected.
                canvas.drawCircle(x, y, cellSize * DOT_RADIUS_FACTOR * (selected ? 1.3f : 1f), mDotPaint);
            }
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view does not receive the rest of that
        // gesture.
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag over while a pattern is being
                // drawn.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Starts fresh without notifying the listener. The first touch point may already
                // land on a cell.
                resetPattern();
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical samples are replayed in order, so a fast swipe that passes a cell
                // between two events still takes that cell.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // A lift that reached no cell reports nothing to the listener.
                if (!mPattern.isEmpty()) {
                    // Ends the trailing segment only; the pattern stays on screen until
                    // clearPattern is called.
                    mPatternInProgress = false;
                    invalidate();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(copyPattern());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // A cancel clears the pattern, and notifies the listener, only when a pattern was
                // being drawn.
                if (mPatternInProgress) {
                    clearPattern();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }
    }

    private void handleMove(float x, float y) {
        // The finger position is stored before the hit test so the trailing line follows the
        // finger even between cells.
        mInProgressX = x;
        mInProgressY = y;
        Cell hit = detectCell(x, y);
        if (hit != null) {
            // Fires onPatternStart once per gesture, at the first cell reached. That can come
            // after ACTION_DOWN if the finger first landed off the cells.
            if (!mPatternInProgress) {
                mPatternInProgress = true;
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternStart();
                }
            }
            if (!mPattern.isEmpty()) {
                // A cell exactly halfway between the last cell and this one is joined first.
                Cell last = mPattern.get(mPattern.size() - 1);
                int rowDiff = hit.row - last.row;
                int columnDiff = hit.column - last.column;
                // A difference of 0 or 2 in both directions means a cell lies exactly between. For
                // example, (0,0) to (2,2) gives middle (1,1), and (0,0) to (0,2) gives (0,1). A
                // move such as (0,0) to (1,2) gives none, because its row difference is 1.
                if (Math.abs(rowDiff) != 1 && Math.abs(columnDiff) != 1) {
                    // Integer halving keeps the sign, so backward moves also work: (2,0) to (0,0)
                    // gives -2 / 2 = -1 and middle (1,0).
                    int middleRow = last.row + rowDiff / 2;
                    int middleColumn = last.column + columnDiff / 2;
                    // When the middle cell is already taken, only the hit cell is added and the
                    // path crosses over the middle one.
                    if (!mDrawLookup[middleRow][middleColumn]) {
                        addCell(Cell.of(middleRow, middleColumn));
                    }
                }
            }
            addCell(hit);
        }
        // Redraws only during a gesture, so moves that reach no cell before the first one cause no
        // repaint.
        if (mPatternInProgress) {
            invalidate();
        }
    }

    private void addCell(Cell cell) {
        // Lookup and list are updated together to keep them describing the same cells.
        mDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        // Buzzes once per added cell, so a middle cell taken on the way buzzes too.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (mOnPatternListener != null) {
            // The listener gets a fresh snapshot for each cell, so a move that also takes a middle
            // cell produces two calls.
            mOnPatternListener.onPatternCellAdded(copyPattern());
        }
    }

    /**
     * The free cell whose hit circle contains (x, y), or null.
     */
    private Cell detectCell(float x, float y) {
        // For a 100px cell the hit radius is 35px. Since 2 x 0.35 is less than 1 and neighboring
        // centers are at least one smaller side apart, no two hit circles overlap. At most one
        // cell can match, so the scan order does not change the result.
        float hitRadius = Math.min(mSquareWidth, mSquareHeight) * HIT_RADIUS_FACTOR;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (mDrawLookup[row][column]) {
                    continue;
                }
                float dx = x - centerXForColumn(column);
                float dy = y - centerYForRow(row);
                // Comparing squared distances avoids taking a square root.
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private List<Cell> copyPattern() {
        // Copies into a new list and wraps it as unmodifiable, so listeners can neither change nor
        // see later changes to mPattern. The Cell objects themselves are shared, and they are
        // immutable.
        return Collections.unmodifiableList(new ArrayList<>(mPattern));
    }

    /**
     * One cell of the grid; row and column are 0 to 2. There is a single instance per cell.
     */
    public static final class Cell {

        /**
         * Holds one instance per position. Cell does not override equals, so its equality is
         * identity, and that is correct only because of this table.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Rejects indices outside the grid instead of failing with an array index error.
            if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
                throw new IllegalArgumentException("row and column must be in 0.." + (SIZE - 1));
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ", column=" + column + ")";
        }
    }

    /**
     * Callbacks arrive in this order within a gesture: onPatternStart at the first cell, then
     * onPatternCellAdded once per cell, then onPatternDetected on lift. onPatternCleared comes
     * from clearPattern, or from a cancel during drawing.
     */
    public interface OnPatternListener {

        /** The first cell of a new pattern was reached. */
        void onPatternStart();

        /** The pattern was cleared. */
        void onPatternCleared();

        /** A cell was added; pattern holds all cells so far. */
        void onPatternCellAdded(List<Cell> pattern);

        /** The finger lifted after at least one cell. */
        void onPatternDetected(List<Cell> pattern);
    }
}
