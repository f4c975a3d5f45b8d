package com.talsaza.yudoandroidapp.widget.view.datepicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the text wheel adapters: each item is a centered TextView showing getItemText(index).
 * Subclasses give the count and the texts, and may restyle the TextView in configureTextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Default text color */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    /** Default text size, in sp */
    public static final int DEFAULT_TEXT_SIZE = 18;

    /** Vertical padding of an item, in dp */
    private static final int ITEM_PADDING_DP = 8;

    protected Context context;

    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    /** What the values count (e.g. a unit); read out with each item by accessibility services. */
    private String textType;

    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the text of the item at index, or null for an index outside the items.
     */
    protected abstract CharSequence getItemText(long index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    @Override
    public View getItem(long index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(textView);
        CharSequence text = getItemText(index);
        if (text == null) {
            text = "";
        }
        textView.setText(text);
        if (textType != null) {
            textView.setContentDescription(text + textType);
        }
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(textView);
        textView.setText("");
        return textView;
    }

    /**
     * Styles an item view; called each time a view is handed out.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine(true);
        // The wheel draws its items unattached: a full-width row that wraps no text keeps the centred
        // text inside it, and layout params let a reused item relayout when its text changes.
        view.setHorizontallyScrolling(false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
                context.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
