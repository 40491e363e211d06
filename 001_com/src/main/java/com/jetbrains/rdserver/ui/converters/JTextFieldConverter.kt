package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/** A text field becomes the client's text box; an edit on either side reaches the other. */
class JTextFieldConverter : RdConverter<JTextField> {
    override fun convert(component: JTextField, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        val text = Property(component.text)
        if (trackOptions.modelChangeTrack) {
            text.change.advise(lifetime) { if (component.text != it) component.text = it }
        }
        if (trackOptions.componentChangeTrack) {
            val listener = object : DocumentListener {
                override fun insertUpdate(e: DocumentEvent) = text.set(component.text)
                override fun removeUpdate(e: DocumentEvent) = text.set(component.text)
                override fun changedUpdate(e: DocumentEvent) = text.set(component.text)
            }
            lifetime.bracketIfAlive({ component.document.addDocumentListener(listener) }, { component.document.removeDocumentListener(listener) })
        }
        return textBox(text, lifetime)
    }
}
