/*
 * Stand-in for the MediaPicker library (vn.tungdx.mediapicker), written from the app's calls: the
 * options a picker is opened with. The stand-in picker does not crop, so they are only carried.
 */
package vn.tungdx.mediapicker;

public class MediaOptions {

    private final boolean isCropped;
    private final boolean fixAspectRatio;

    private MediaOptions(Builder builder) {
        this.isCropped = builder.isCropped;
        this.fixAspectRatio = builder.fixAspectRatio;
    }

    public static class Builder {
        private boolean isCropped;
        private boolean fixAspectRatio;

        public Builder setIsCropped(boolean isCropped) {
            this.isCropped = isCropped;
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
