package me.dm7.barcodescanner.zbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int shouldScaleToFill = 2130969219;

        private attr() {
        }
    }

    public static final class color {
        public static int viewfinder_border = 2131100019;
        public static int viewfinder_laser = 2131100020;
        public static int viewfinder_mask = 2131100021;

        private color() {
        }
    }

    public static final class integer {
        public static int viewfinder_border_length = 2131361806;
        public static int viewfinder_border_width = 2131361807;

        private integer() {
        }
    }

    public static final class styleable {
        public static int[] BarcodeScannerView = new int[]{2130969219};
        public static int BarcodeScannerView_shouldScaleToFill = 0;

        private styleable() {
        }
    }
}
