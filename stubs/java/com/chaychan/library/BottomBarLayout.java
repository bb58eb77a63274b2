/* Stand-in for the BottomBarLayout tab bar (the library is not served by any registry here): a row
 * of BottomBarItem tabs; a click or setCurrentItem selects one and tells the listener. */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setCurrentItem(index));
        }
    }

    public BottomBarItem getBottomItem(int index) {
        return (BottomBarItem) getChildAt(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int index) {
        int previous = currentItem;
        getBottomItem(previous).setStatus(false);
        getBottomItem(index).setStatus(true);
        currentItem = index;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getBottomItem(index), previous, index);
        }
    }

    /**
     * Sets the unread count shown on the tab at index; 0 hides it.
     */
    public void i(int index, int unreadNum) {
        getBottomItem(index).setUnreadNum(unreadNum);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
