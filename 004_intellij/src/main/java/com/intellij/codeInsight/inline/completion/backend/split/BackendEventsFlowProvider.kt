/*
 * Gives the frontend the backend inline completion events of one editor as an RPC flow.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.editor.impl.findEditorOrNull
import fleet.rpc.core.RpcFlow
import fleet.rpc.core.toRpc

internal suspend fun backendEventsFlow(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent> {
    // An unknown editor or one without a backend handler yields an empty flow rather than failing.
    val editor = editorId.findEditorOrNull() ?: return RpcFlow.empty()
    return BackendInlineCompletionHandler.getOrNull(editor)?.backendEvents?.toRpc() ?: RpcFlow.empty()
}
