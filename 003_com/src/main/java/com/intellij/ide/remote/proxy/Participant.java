package com.intellij.ide.remote.proxy;

/** A participant of a session: a title and a text. */
public class Participant {
    final String title;
    final String text;

    public Participant(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
