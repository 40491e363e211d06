/*
 * Tests quick documentation taken from the host. A provider makes a target for a text control and
 * offset. Computing the target's documentation opens a host quick-doc session, and a link resolved
 * from that target is fetched through the same session. The init block plays the host: it records
 * each session's offset and answers with HTML built from the offset or the link URL. Once the
 * project's lifetime ends, no documentation and no link target are given.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.platform.util.closeLifetime
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  private val project = Project("doc")
  private val provider = ThinClientEditorDocumentationTargetProvider(project)
  private val sessions = ArrayList<Int>()

  init {
    // Set once per test instance; sessions collects the offset of every session opened, so a test
    // can count them.
    project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.set { _, request ->
      sessions += request.offset
      RdTask.fromResult(QuickDocSession(QuickDocElementInfo("<b>doc at ${request.offset}</b>")).apply {
        fetchInfoByLink.set { _, url -> RdTask.fromResult(QuickDocElementInfo("<i>$url</i>")) }
      })
    }
  }

  /**
   * The cast fails on a null result, so a null returned here means the async supplier produced no
   * documentation.
   */
  private fun html(result: DocumentationResult?): String? = runBlocking {
    ((result as DocumentationResult.AsyncDocumentation).supplier() as DocumentationResult.Documentation?)?.html
  }

  @Test
  fun `quick doc shows the host's documentation and follows a link in the same session`() = runBlocking {
    val target = provider.documentationTarget(TextControlId("editor"), 12)

    assertEquals("<b>doc at 12</b>", html(target.computeDocumentation()))
    val linked = target.resolveLink("psi_element://Foo")!!.target as ThinClientDocumentationTarget
    assertEquals("<i>psi_element://Foo</i>", html(linked.computeDocumentation()))
    // Only offset 12 is listed: the link was fetched through the first session, not a second one.
    assertEquals(listOf(12), sessions)
  }

  @Test
  fun `no documentation once the project's lifetime has ended`() = runBlocking {
    val target = provider.documentationTarget(TextControlId("editor"), 3)
    project.closeLifetime()

    // The target still gives async documentation, but its supplier yields nothing after the
    // lifetime has closed.
    assertNull(html(target.computeDocumentation()))
    assertNull(target.resolveLink("psi_element://Foo"))
  }
}
