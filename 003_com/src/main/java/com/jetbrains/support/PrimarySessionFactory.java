package com.jetbrains.support;

/** One of the five shared session factories that {@link SessionFactory} creates; binds the digest named by the method. */
class PrimarySessionFactory extends SessionFactory {
    @Override
    public Binding resolve(String method, long l, String key) {
        return createHandler(l, method);
    }
}
