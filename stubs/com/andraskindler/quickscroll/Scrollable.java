// Stand-in for QuickScroll's Scrollable (library not served by any reachable registry): the adapter tells the indicator text and list position for a bar position.
package com.andraskindler.quickscroll;

public interface Scrollable {

    String getIndicatorForPosition(int childposition, int groupposition);

    int getScrollPosition(int childposition, int groupposition);
}
