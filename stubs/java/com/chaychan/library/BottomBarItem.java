/* Stand-in for BottomBarLayout's tab item (the library is not served by any registry here): a text
 * tab that shows its title, its selected state by colour, and an unread count after the title. */
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {
    private final CharSequence title;
    private int unreadNum;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = getText();
        setGravity(Gravity.CENTER);
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? Color.rgb(0x1E, 0x6F, 0xE0) : Color.rgb(0x66, 0x66, 0x66));
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
        setText(unreadNum > 0 ? title + " (" + (unreadNum > 99 ? "99+" : unreadNum) + ")" : title);
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
