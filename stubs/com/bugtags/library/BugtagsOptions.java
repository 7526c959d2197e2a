// Stand-in for the Bugtags reporter's options: see Bugtags.
package com.bugtags.library;

public class BugtagsOptions {
    private final Builder builder;

    private BugtagsOptions(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return "{trackingLocation=" + builder.trackingLocation + ", trackingCrashLog=" + builder.trackingCrashLog
                + ", trackingConsoleLog=" + builder.trackingConsoleLog + ", trackingUserSteps=" + builder.trackingUserSteps
                + ", versionName=" + builder.versionName + ", channel=" + builder.channel + "}";
    }

    public static class Builder {
        private boolean trackingLocation;
        private boolean trackingCrashLog;
        private boolean trackingConsoleLog;
        private boolean trackingUserSteps;
        private String versionName;
        private String channel;

        public Builder trackingLocation(boolean value) {
            trackingLocation = value;
            return this;
        }

        public Builder trackingCrashLog(boolean value) {
            trackingCrashLog = value;
            return this;
        }

        public Builder trackingConsoleLog(boolean value) {
            trackingConsoleLog = value;
            return this;
        }

        public Builder trackingUserSteps(boolean value) {
            trackingUserSteps = value;
            return this;
        }

        public Builder versionName(String value) {
            versionName = value;
            return this;
        }

        public Builder channel(String value) {
            channel = value;
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions(this);
        }
    }
}
