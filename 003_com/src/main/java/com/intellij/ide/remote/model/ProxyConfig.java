package com.intellij.ide.remote.model;

/** The configuration a remote proxy is made with. */
public class ProxyConfig {
}
