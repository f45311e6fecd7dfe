// Shim for the jetified daimajia slider: its ViewPagerEx calls androidx.core.view.KeyEventCompat, which no androidx release has; the platform KeyEvent does the work.
package androidx.core.view;

import android.view.KeyEvent;

public final class KeyEventCompat {

    private KeyEventCompat() {
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
