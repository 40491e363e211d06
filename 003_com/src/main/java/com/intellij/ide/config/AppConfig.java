package com.intellij.ide.config;

/** The application's configured licence server address; none is configured. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile Object value;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Object getValue() {
        return value;
    }
}
