// Stand-in for android-youtube-player core (its customui artifact is not served): the IFrame player parameters.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

public class IFramePlayerOptions {

    private final int controls;

    private IFramePlayerOptions(int controls) {
        this.controls = controls;
    }

    /** The IFrame "controls" parameter: 0 hides YouTube's own controls, 1 shows them. */
    public int getControls() {
        return controls;
    }

    public static class Builder {

        private int controls = 1;

        public Builder controls(int controls) {
            this.controls = controls;
            return this;
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(controls);
        }
    }
}
