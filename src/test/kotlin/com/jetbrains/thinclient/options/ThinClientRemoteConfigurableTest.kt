/*
 * Tests a settings page that shows a host's configurable on the client. The page publishes a model
 * in a shared RemoteSettingsSession, keyed by the configurable's id, and removes it on dispose.
 * The tests answer that model as the host would. A local page nested under a host page is applied
 * along with it. A cache of directly handed-over components holds a fixed number of them and
 * reports each one it pushes out.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.JLabel
import javax.swing.JPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientRemoteConfigurableTest {
  private val session = object : ClientAppSession {}
  private val settings = RemoteSettingsSession()

  @Test
  fun `a host settings page hands its model to the host, follows its modified state, applies and is dropped on dispose`() {
    // The parent id "editor" given here is what getParentId must return.
    val page = ThinClientRemoteConfigurable(settings, session, ConfigurableInfo("editor.general", "General", parentId = "editor"))
    val applied = ArrayList<Unit>()

    // createComponent registers the model under "editor.general"; if it did not, getValue would
    // throw.
    page.createComponent()
    val model = settings.configurablesModels.getValue("editor.general")
    // Acting as the host, each isModified check is answered by setting isModified to true, so
    // page.isModified() reads true.
    model.checkIsModified.advise(LifetimeDefinition()) { model.isModified.set(true) }
    // Counts every apply signal that reaches the host side.
    model.apply.advise(LifetimeDefinition()) { applied += it }

    assertTrue(page.isModified())
    page.apply()
    assertEquals(1, applied.size)
    assertEquals("editor", page.getParentId())
    page.disposeUIResources()
    // Disposing the page must remove its model from the session's map.
    assertFalse(settings.configurablesModels.containsKey("editor.general"))
  }

  @Test
  fun `a local page added under a host page is applied with it`() {
    val page = ThinClientRemoteConfigurable(settings, session, ConfigurableInfo("vcs", "Version Control"))
    var localApplied = false
    val local = object : Configurable {
      override fun createComponent() = JLabel("local")
      override fun apply() { localApplied = true }
    }

    val composite = page.addChild(local)
    (composite.createComponent() as JPanel).also { assertEquals(2, it.componentCount) }
    composite.apply()

    assertTrue(localApplied)
    assertEquals("vcs", composite.getId())
  }

  @Test
  fun `components handed over directly are kept until pushed out, then their page may dispose them`() {
    val cache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(null)
    val evicted = ArrayList<Int>()
    // The range 0..CACHE_SIZE is inclusive, so this makes CACHE_SIZE + 1 labels, one more than the
    // cache keeps.
    val components = (0..ThinClientRemoteSettingsManager.CACHE_SIZE).map { JLabel("$it") }

    // Each label goes to the front, and its callback runs only when the label is pushed out.
    components.forEachIndexed { i, c -> cache.putAsFirst(c) { evicted += i } }

    // Only label 0, the one put in first, is pushed out.
    assertEquals(listOf(0), evicted)
    assertFalse(cache.contains(components[0]))
    assertTrue(cache.contains(components.last()))
  }
}
