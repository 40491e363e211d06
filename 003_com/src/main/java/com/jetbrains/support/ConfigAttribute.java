package com.jetbrains.support;

/**
 * One attribute entry read by {@link ConfigEntry}: its name, two links (icons for the light and dark look) and the uri it
 * stands for.
 */
public class ConfigAttribute {
    private final String name;
    private final String icon;
    private final String darkIcon;
    private final String uri;

    public ConfigAttribute(String name, String icon, String darkIcon, String uri) {
        this.name = name;
        this.icon = icon;
        this.darkIcon = darkIcon;
        this.uri = uri;
    }

    public String getIcon(long key) {
        return icon;
    }

    public String getDarkIcon(long key) {
        return darkIcon;
    }

    public String getUri(long key) {
        return uri;
    }
}
