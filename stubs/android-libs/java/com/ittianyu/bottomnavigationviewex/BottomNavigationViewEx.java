/*
 * Stand-in of the BottomNavigationViewEx library view (not served by Maven Central) for building and
 * running this app here: a material BottomNavigationView that selects tabs by index.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Index of the checked menu item, or -1 when none is checked. */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) return i;
        }
        return -1;
    }

    /**
     * Selects the item at this index through setSelectedItemId, so a selection listener, if one is
     * set, is told as on a tap. The item views' own click listeners are not invoked.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
