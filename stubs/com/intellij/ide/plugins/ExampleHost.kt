// The example host: does the IDE's part and no more. It reads the plug-in descriptor (META-INF/plugin.xml),
// registers its services (those with a client attribute for each remote client session), creates its listeners, extensions and actions, runs its application and project
// activities, then performs what its command line asks: `service <interface> <method> [string args]` or
// `action <id>`.
package com.intellij.ide.plugins

import com.intellij.ide.ApplicationActivity
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.messages.Topic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

class ExampleHost(descriptor: String = "META-INF/plugin.xml") {
  private val loader = ExampleHost::class.java.classLoader
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  val application = ApplicationManager.getApplication()
  val project = Project("example")
  /** Every class the descriptor registers, by name, with its instance (null where it said it doesn't apply). */
  val created = linkedMapOf<String, Any?>()
  val actions = linkedMapOf<String, Any>()
  val activities = mutableListOf<kotlinx.coroutines.Job>()
  private val root: Element = loader.getResourceAsStream(descriptor).use {
    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(requireNotNull(it) { "no $descriptor" }).documentElement
  }

  private fun Element.children(tag: String? = null): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>().filter { tag == null || it.tagName == tag }

  private fun create(manager: ComponentManager, className: String): Any? =
    try { manager.create(className, loader) } catch (e: IllegalStateException) {
      if (e.cause?.cause is ExtensionNotApplicableException) null else throw e
    }.also { created[className] = it }

  fun start(): ExampleHost {
    application.registerService(ProjectManager::class.java.name, ProjectManager::class.java.name)
    for (extensions in root.children("extensions")) {
      val namespace = extensions.getAttribute("defaultExtensionNs")
      for (extension in extensions.children()) {
        when (extension.tagName) {
          "applicationService", "projectService" -> {
            val manager = if (extension.tagName == "applicationService") application else project
            val implementation = extension.getAttribute("serviceImplementation")
            val serviceInterface = extension.getAttribute("serviceInterface").ifEmpty { implementation }
            if (extension.hasAttribute("client")) {
              application.registerClientService(serviceInterface, implementation)
              continue
            }
            manager.registerService(serviceInterface, implementation)
            created[implementation] = manager.getService(Class.forName(serviceInterface, true, loader))
          }
          "applicationActivity" -> (create(application, extension.getAttribute("implementation")) as ApplicationActivity?)?.let {
            activities += scope.launch { it.execute() }
          }
          else -> {
            val className = extension.getAttribute("implementation").ifEmpty { extension.getAttribute("instance") }
            create(application, className)?.let { ExtensionPointName.register("$namespace.${extension.tagName}", it) }
          }
        }
      }
    }
    for ((tag, manager) in listOf("applicationListeners" to application, "projectListeners" to project)) {
      for (listener in root.children(tag).flatMap { it.children("listener") }) {
        val handler = create(manager, listener.getAttribute("class")) ?: continue
        val topicClass = Class.forName(listener.getAttribute("topic"), true, loader)
        @Suppress("UNCHECKED_CAST")
        val topic = topicClass.getField("TOPIC").get(null) as Topic<Any>
        manager.messageBus.connect().subscribe(topic, handler)
      }
    }
    for (action in root.children("actions").flatMap { it.children("action") }) {
      create(application, action.getAttribute("class"))?.let { actions[action.getAttribute("id")] = it }
    }
    return this
  }

  /** Calls a method of a registered application service with string arguments and gives its result. */
  fun callService(serviceInterface: String, method: String, args: List<String>): Any? {
    val service = application.getService(Class.forName(serviceInterface, true, loader)) ?: error("$serviceInterface is not registered")
    val target = service.javaClass.methods.first { it.name == method && it.parameterCount == args.size }
    return target.invoke(service, *args.toTypedArray())
  }
}

fun main(args: Array<String>) {
  val host = ExampleHost().start()
  println("plug-in started: ${host.created.size} classes created, ${host.activities.size} activities running")
  host.created.forEach { (name, instance) -> println("  $name${if (instance == null) " (not applicable here)" else ""}") }
  if (args.size >= 3 && args[0] == "service") println(host.callService(args[1], args[2], args.drop(3)))
  if (args.size == 2 && args[0] == "action") {
    val action = host.actions[args[1]] as? AnAction ?: error("no action ${args[1]}")
    action.actionPerformed(AnActionEvent("ExampleHost"))
    println("performed ${args[1]}")
  }
}
