/*
 * Backs the platform tool window interface with a per-client-session object on the backend. Shown
 * state such as anchor, visibility, split mode and stripe title is read from the shared
 * `BeToolWindow` model. Icon, availability and the title, gear and tab actions are held locally.
 * Show, hide, activate and remove go to the project's backend tool window manager, run under the
 * session's client id. Setup is lazy and one-shot: `init` runs the factory's availability check,
 * its init hook and a long-running `manage` coroutine, and factory content is built only when the
 * content manager is first requested.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

/**
 * `toolWindowFactory` may be null, in which case `init` and `createContentIfNeeded` only set their
 * flags, and `lifetime` supplies the scope for the factory's `manage` coroutine.
 */
@Suppress("DEPRECATION")
class BackendToolWindow(
  private val _id: String,
  val session: ClientProjectSession,
  private val _model: BeToolWindow,
  private val toolWindowFactory: ToolWindowFactory?,
  private val lifetime: Lifetime,
) : ToolWindowEx {

  /**
   * Root disposable of this window. The content manager is registered under it, the `manage`
   * coroutine is cancelled with it, and `isDisposed` reports its state.
   */
  private val _disposable = Disposer.newDisposable()
  override fun getDisposable(): Disposable = _disposable

  /**
   * Built eagerly, so `component` and the decorator exist before any factory content is created.
   */
  private val _contentManager = BackendContentManager(this)
  private val _decorator = BackendToolwindowHeaderDecorator(this)

  /**
   * Looked up on every access, and the cast assumes the project's `ToolWindowManager` is the
   * backend implementation; any other implementation throws `ClassCastException`.
   */
  private val toolWindowManager: BackendServerToolWindowManager
    get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  /**
   * Starts true; `init` may flip it through the factory's `shouldBeAvailable`.
   */
  private var _available = true
  private var _icon: Icon? = null
  /**
   * Icon model cached for the current `_icon`, filled by `getIconModel` and cleared by `setIcon`.
   */
  private var _iconModel: IconModel? = null

  /**
   * Both flags are set before the factory is called, so a reentrant call from factory code returns
   * early instead of running the setup twice.
   */
  private var _initialized = false
  private var _contentCreated = false

  init {
    Disposer.register(disposable, _contentManager)

    _decorator.add(component)
  }

  /**
   * Factory calls run with the session's client id so they act in this client's context. The
   * coroutine carries the same id as a context element and stops when either the lifetime scope
   * ends or the disposable is disposed.
   */
  internal fun init() {
    if (_initialized) return
    _initialized = true

    toolWindowFactory?.let {
      ClientId.withClientId(session.clientId) {
        // When the factory reports false, `setAvailable` also asks the manager to hide this
        // window.
        setAvailable(it.shouldBeAvailable(project))
        it.init(this)

        lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
          it.manage(this@BackendToolWindow, toolWindowManager)
        }.cancelOnDispose(disposable)
      }
    }
  }

  internal fun createContentIfNeeded() {
    if (_contentCreated) return
    _contentCreated = true

    toolWindowFactory?.let {
      ClientId.withClientId(session.clientId) {
        it.createToolWindowContent(project, this)
      }
    }
  }

  override fun getId(): String = _id

  override fun getProject() = session.project

  override fun isDisposed() = Disposer.isDisposed(_disposable)

  override fun getComponent(): JComponent = _contentManager.component
  /**
   * Every path through `contentManager`, including `getTitle`, makes the factory create its
   * content first.
   */
  override fun getContentManager(): ContentManager {
    createContentIfNeeded()
    return _contentManager
  }
  /**
   * Returns null until content has been created, even though `_contentManager` already exists.
   */
  override fun getContentManagerIfCreated(): ContentManager? {
    if (!_contentCreated) return null

    return _contentManager
  }
  override fun getDecorator(): InternalDecorator = _decorator

  override fun getDecoration() = ToolWindowEx.ToolWindowDecoration(
    _icon,
    additionalGearActions,
  )

  override fun getAnchor() = _model.position.toIdeaAnchor()

  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
    return // TODO: not implemented
  }

  override fun canCloseContents(): Boolean = _model.canCloseContents

  override fun isSplitMode(): Boolean = _model.sideTool

  override fun setSplitMode(state: Boolean, runnable: Runnable?) {
    return // TODO: not implemented
  }

  internal var titleActions: List<@JvmWildcard AnAction>? = null

  private var additionalGearActions: ActionGroup? = null

  override fun getReady(requestor: Any): ActionCallback = ActionCallback.DONE
  override fun isVisible(): Boolean {
    // A model state with no value counts as `Hidden`; any other state counts as visible.
    return _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
  }
  override fun isActive(): Boolean {
    // `isVisible` short-circuits, so the manager is asked about activity only when the window is
    // shown.
    return isVisible && ClientId.withClientId(session.clientId) { toolWindowManager.isActiveToolWindow(_id) }
  }

  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    ClientId.withClientId(session.clientId) {
      (toolWindowManager as ToolWindowManagerImpl).activateToolWindow(_id, runnable, autoFocusContents)
    }
  }

  /**
   * The runnable is queued with `invokeLater` right after the request and does not wait for the
   * window to appear; `hide` behaves the same way.
   */
  override fun show(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) { toolWindowManager.showToolWindow(_id) }

    runnable?.let {
      ApplicationManager.getApplication().invokeLater(it)
    }
  }

  override fun hide(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) { toolWindowManager.hideToolWindow(_id, false) }

    runnable?.let {
      ApplicationManager.getApplication().invokeLater(it)
    }
  }

  override fun remove() {
    ClientId.withClientId(session.clientId) { toolWindowManager.unregisterToolWindow(_id) }
  }

  override fun isAutoHide(): Boolean = false
  override fun setAutoHide(autoHide: Boolean): Unit = return // TODO: not implemented
  override fun getType(): ToolWindowType = ToolWindowType.DOCKED
  override fun setType(value: ToolWindowType, runnable: Runnable?): Unit = return // TODO: not implemented
  override fun getInternalType(): ToolWindowType = ToolWindowType.DOCKED

  override fun getIcon() = _icon
  override fun setIcon(icon: Icon) {
    if (icon == _icon) return

    _icon = icon
    // The cached model belongs to the previous icon
    _iconModel = null
  }
  /**
   * For example, after `setIcon(a)`, the first call converts `a` and the second returns the cached
   * model. Setting the same `a` again keeps the cache, while `setIcon(b)` clears it so `b` is
   * converted next. With no icon set, the result is null.
   */
  fun getIconModel(): IconModel? {
    if (_iconModel != null) return _iconModel

    val icon = _icon ?: return _iconModel

    _iconModel = icon.toModel()
    return _iconModel
  }
  /**
   * Title comes from the selected content's display name, so it is null when nothing is selected.
   */
  override fun getTitle(): String? {
    return contentManager.selectedContent?.displayName
  }
  override fun setTitle(title: String?): Unit = return // TODO: not implemented
  override fun getStripeTitle(): String = _model.title.text.value
  /**
   * The supplier reads the model each time it is invoked, so it follows later title changes.
   */
  override fun getStripeTitleProvider(): Supplier<String> = Supplier { stripeTitle }
  override fun setStripeTitle(title: String): Unit = return // TODO: not implemented
  override fun setStripeTitleProvider(title: Supplier<String>): Unit = return // TODO: not implemented
  override fun isAvailable(): Boolean = _available
  override fun setAvailable(value: Boolean) {
    setAvailable(value, null)
  }
  /**
   * Only a change to false hides the window, and becoming available does not show it. The runnable
   * is queued even when the value is unchanged.
   */
  override fun setAvailable(value: Boolean, runnable: Runnable?) {
    if (_available != value) {
      _available = value

      if (!_available) {
        toolWindowManager.hideToolWindow(_id, false)
      }
    }

    runnable?.let {
      ApplicationManager.getApplication().invokeLater(it)
    }
  }
  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?): Unit = return // TODO: not implemented
  override fun setDefaultContentUiType(type: ToolWindowContentUiType): Unit = return // TODO: not implemented

  override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED

  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(state: ContentManagerListener) {
    _contentManager.addContentManagerListener(state)
  }

  override fun setDefaultState(state: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?): Unit = return // TODO: not implemented
  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean): Unit = return // TODO: not implemented
  override fun isShowStripeButton(): Boolean {
    // Defaults to true when the manager has no host tool window for this id.
    return toolWindowManager.getHostToolWindow(_id)?.isShowStripeButton ?: true
  }
  override fun setShowStripeButton(value: Boolean): Unit = return // TODO: not implemented?
  override fun showContentPopup(inputEvent: InputEvent): Unit = return // TODO: not implemented
  override fun setTitleActions(actions: List<@JvmWildcard AnAction>) {
    titleActions = actions
  }
  override fun stretchWidth(value: Int): Unit = return // TODO: not implemented
  override fun stretchHeight(value: Int): Unit = return // TODO: not implemented

  override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
    this.additionalGearActions = additionalGearActions
  }

  /**
   * The same group instance is kept and only its contents are replaced, so code holding this group
   * sees new tab actions.
   */
  internal val westActionGroup = DefaultActionGroup()
  override fun setTabActions(vararg actions: AnAction) {
    westActionGroup.removeAll()
    westActionGroup.addAll(*actions)
  }

  override fun setTabDoubleClickActions(actions: List<@JvmWildcard AnAction>): Unit = return // TODO: not implemented
}
