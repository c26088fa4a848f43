/*
 * A horizontal order bar of three equal-width labels. It holds one of four orders and reports each
 * change. A click calls setOrder, which ignores the order already set, repaints through refresh
 * and then tells the listener. Clicks on price alternate between ascending and descending. The
 * constructor paints the starting overall order without telling anyone.
 */
package com.ralrenix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

/**
 * The order bar above a goods list: overall, by sales, by price. A click on price again turns
 * its direction. Every change goes to the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_SALES = 1;
    public static final int ORDER_PRICE_ASC = 2;
    public static final int ORDER_PRICE_DESC = 3;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private final TextView defaultView;
    private final TextView salesView;
    private final TextView priceView;
    /**
     * Always one of the four ORDER_ constants; only setOrder changes it after construction.
     */
    private int order = ORDER_DEFAULT;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        defaultView = addItem(R.string.widget_order_default);
        salesView = addItem(R.string.widget_order_sales);
        priceView = addItem(R.string.widget_order_price);
        defaultView.setOnClickListener(v -> setOrder(ORDER_DEFAULT));
        salesView.setOnClickListener(v -> setOrder(ORDER_SALES));
        // From any other order, the first price click picks ascending; after that, ascending turns
        // to descending and descending back to ascending.
        priceView.setOnClickListener(v -> setOrder(order == ORDER_PRICE_ASC ? ORDER_PRICE_DESC : ORDER_PRICE_ASC));
        refresh();
    }

    private TextView addItem(int textRes) {
        TextView item = new TextView(getContext());
        item.setText(textRes);
        item.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives each of the three labels a third of the bar.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    private void setOrder(int newOrder) {
        // A click on the overall or sales label when it is already chosen sends nothing.
        if (newOrder == order) {
            return;
        }
        order = newOrder;
        // Repaints before notifying, so the bar already shows the new order when the listener
        // runs.
        refresh();
        if (listener != null) {
            // With no listener set, changes are only shown on the bar.
            listener.onOrderChange(order);
        }
    }

    private void refresh() {
        int selected = ContextCompat.getColor(getContext(), R.color.widget_text_selected);
        int normal = ContextCompat.getColor(getContext(), R.color.widget_text_normal);
        defaultView.setTextColor(order == ORDER_DEFAULT ? selected : normal);
        salesView.setTextColor(order == ORDER_SALES ? selected : normal);
        boolean byPrice = order == ORDER_PRICE_ASC || order == ORDER_PRICE_DESC;
        priceView.setTextColor(byPrice ? selected : normal);
        // The text is rebuilt from the resource each time, so arrows never pile up; descending
        // shows the price text followed by a down arrow.
        String price = getContext().getString(R.string.widget_order_price);
        priceView.setText(order == ORDER_PRICE_ASC ? price + " ↑" : order == ORDER_PRICE_DESC ? price + " ↓" : price);
    }
}
