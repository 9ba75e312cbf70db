/*
 * Stand-in for the design library's TabLayout: a row whose child views, given in the layout, are
 * the tabs. Tapping a tab tells the listeners that it was selected.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public static class Tab {
        public final int position;
        public final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    public final List<Tab> tabs = new ArrayList<>();
    public final List<OnTabSelectedListener> listeners = new ArrayList<>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final Tab tab = new Tab(i, (TextView) getChildAt(i));
            tabs.add(tab);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnTabSelectedListener listener : listeners) {
                        // Every tap calls onTabSelected, even on the tab that is already selected,
                        // and no selected tab is tracked; the library's TabLayout reports a repeat
                        // tap through onTabReselected.
                        listener.onTabSelected(tab);
                    }
                }
            });
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, whereas the library's getTabAt returns null.
        return tabs.get(index);
    }
}
