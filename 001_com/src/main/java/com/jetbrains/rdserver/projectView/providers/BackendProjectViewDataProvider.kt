/*
 * Publishes data for the current backend project view selection into a DataSink, so that
 * clipboard, delete, navigation and module-related actions can act on the selected nodes.
 * dataSnapshot reads the client project session and the selection from the snapshot. Local helpers
 * turn the selection first into project view nodes and then into PSI file system items. Most keys
 * are registered lazily, so this work runs only when a key is asked for. The copy, cut, paste and
 * delete providers depend on the session having file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {

  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is missing, nothing is published into the sink.
    val clientProjectSession = snapshot.get(BackendDataKeys.PROJECT_SESSION) ?: return
    val backendProjectViewSelection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return

    fun nodes(selection: BackendProjectViewSelection, session: ClientProjectSession): List<ProjectViewNode<*>>? {
      // An empty selection, or one without ProjectViewNode entries, becomes null, so every ?.
      // chain below yields null rather than an empty array.
      return selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().ifEmpty { null }
    }

    fun psiItems(
      selection: BackendProjectViewSelection,
      session: ClientProjectSession,
      provider: BackendProjectViewDataProvider
    ): List<PsiFileSystemItem>? {
      // Nodes that resolve to no file system item are dropped, and an all-unresolved result also
      // becomes null.
      return nodes(selection, session)?.mapNotNull { provider.findPsiFileSystemItem(it) }?.ifEmpty { null }
    }

    val fullShieldPanel = JPanel()
    val copyPasteDelegator = object : CopyPasteDelegator(clientProjectSession.project, fullShieldPanel) {
      // The selection is resolved again on each call, and an empty array is returned when nothing
      // resolves.
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> {
        val elements = psiItems(backendProjectViewSelection, clientProjectSession, this@BackendProjectViewDataProvider)
                       ?: return emptyArray()

        return elements.toTypedArray()
      }
    }

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView {
      psiItems(backendProjectViewSelection, clientProjectSession, this)
    }

    // The getter runs only when the session has file write access; otherwise the key is published
    // as null.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(clientProjectSession) { copyPasteDelegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(clientProjectSession) { copyPasteDelegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(clientProjectSession) { copyPasteDelegator.pasteProvider }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(clientProjectSession) { BackendProjectViewDeleteElementProvider }

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      nodes(backendProjectViewSelection, clientProjectSession)?.toTypedArray() as Array<Navigatable>?
    }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItems(backendProjectViewSelection, clientProjectSession, this)?.map { it.virtualFile }?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      psiItems(backendProjectViewSelection, clientProjectSession, this)?.firstOrNull()?.virtualFile
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      nodes(backendProjectViewSelection, clientProjectSession)?.mapNotNull { (it.value as? PsiElement) }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      // Skips nodes whose value is not a PSI element and takes the first one that is.
      nodes(backendProjectViewSelection, clientProjectSession)?.firstNotNullOfOrNull { it.value as? PsiElement }
    }

    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // Prefers the first selected directory and otherwise falls back to the directory of the
      // first selected file. For example, the selection [src/a.txt, lib] gives lib, and
      // [src/a.txt] alone gives src.
      return@lazy psiItems(backendProjectViewSelection, clientProjectSession, this)
        ?.filterIsInstance<PsiDirectory>()?.firstOrNull()
             ?: psiItems(backendProjectViewSelection, clientProjectSession, this)
               ?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
    }
    // A module is given only when all resolved items map to one distinct module. For example, two
    // files in module A give A, while files in A and B give null.
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      psiItems(backendProjectViewSelection, clientProjectSession, this)
        ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }?.distinct()?.singleOrNull()
    }

    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      // A module context is computed only when exactly one node is selected.
      nodes(backendProjectViewSelection, clientProjectSession)?.singleOrNull()
        ?.let { moduleContext(clientProjectSession.project, it.value) }
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Nodes with a null value are dropped, and with no selection an empty array is passed to
      // moduleContexts.
      val values = nodes(backendProjectViewSelection, clientProjectSession)?.mapNotNull { it.value }
                     ?.toTypedArray() ?: emptyArray()
      moduleContexts(clientProjectSession.project, values).toTypedArray()
    }

    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      // This key does not use the selection: it builds one group for each module in the project,
      // keyed by that module's file path.
      ModuleGrouper.instanceFor(clientProjectSession.project)
        .getAllModules().map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }

  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? {
    return if (ClientPermissionManager.getInstance(session).hasFileWriteAccess()) getter() else null
  }

  /**
   * Resolution order: the value itself if it is a file system item, then the containing file of a
   * PSI value, then the node's virtual file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    (node.value as? PsiFileSystemItem)?.let { return it }

    val element = node.value as? PsiElement
    if (element == null) {
      // nodes without a PSI value are resolved through their virtual file
      val projectViewNode = node as? ProjectViewNode<*>
      val file = projectViewNode?.virtualFile ?: return null
      return PsiUtilCore.findFileSystemItem(projectViewNode.project, file)
    }
    return element.containingFile
  }
}
