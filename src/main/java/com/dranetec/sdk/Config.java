package com.dranetec.sdk;

/**
 * Holds no settings; instances only come from the Builder.
 */
public final class Config {

    // a default config is built once when the class loads
    static {
        // Result is discarded; this only forces one construction at class load.
        new Builder().build();
    }

    private Config() {
    }

    public final static class Builder {
        Config config = null;

        public Builder() {
            config = new Config();
        }

        public Config build() {
            return config;
        }
    }

}
