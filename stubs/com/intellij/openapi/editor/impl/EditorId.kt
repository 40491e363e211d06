// Stand-in for the IDE platform's editor id: a number the frontend and the backend name an editor by.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

data class EditorId(val id: Int)

private val nextId = AtomicInteger()
private val idsByEditor = ConcurrentHashMap<Editor, EditorId>()
private val editorsById = ConcurrentHashMap<EditorId, Editor>()

fun Editor.editorId(): EditorId = idsByEditor.computeIfAbsent(this) { EditorId(nextId.incrementAndGet()).also { id -> editorsById[id] = this } }

fun EditorId.findEditorOrNull(): Editor? = editorsById[this]
