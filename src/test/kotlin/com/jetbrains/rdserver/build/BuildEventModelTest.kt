/*
 * Checks toProtocolModel, which turns IntelliJ build events into protocol models for a project and
 * build id and picks the model type from the event's interfaces. Event ids and parent ids are
 * mapped through a ThreadSafeIdHolder application service, so the same source id must give the
 * same model id wherever it appears. Message supplies an error with a file position, a group and
 * details, so each field can be checked after conversion.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.FilePosition
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.MessageEventResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.TextControlId
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BuildEventModelTest {
  private val project = Project("build")

  init {
    ApplicationManager.getApplication().registerService(ThreadSafeIdHolder::class.java.name, ThreadSafeIdHolder::class.java.name)
  }

  private open class Event(private val id: Any, private val parentId: Any?, private val message: String) : BuildEvent {
    override fun getId() = id
    override fun getParentId() = parentId
    override fun getEventTime() = 1000L
    override fun getMessage() = message
  }

  private class Message(id: Any, parentId: Any?) : Event(id, parentId, "cannot find symbol"), MessageEvent {
    override fun getKind() = MessageEvent.Kind.ERROR
    override fun getGroup() = "javac"
    override fun getNavigatable(project: Project) = FileNavigatable(FilePosition(File("/src/A.java"), 3, 7))
    override fun getResult() = MessageEventResult { "details" }
  }

  @Test
  fun `build events become protocol models with stable ids, kinds, places and results`() {
    val build = "build-1"
    val start = object : Event("start", null, "started"), StartBuildEvent {
      // The descriptor is built with the same build id that is passed to toProtocolModel.
      override fun getBuildDescriptor() = DefaultBuildDescriptor(build, "Build", "/work", 5L)
    }
    val startModel = start.toProtocolModel(project, build, TextControlId("console")) as StartBuildEventModel
    assertEquals(listOf("Build", "/work"), listOf(startModel.buildDescriptor.title, startModel.buildDescriptor.workingDir))
    // The mapped build id and the descriptor's id must agree.
    assertEquals(startModel.buildId, startModel.buildDescriptor.id)
    assertEquals(TextControlId("console"), startModel.consoleTextControlId)
    // A null parent stays null on the start model, unlike the message models further down.
    assertNull(startModel.parentId)

    val message = Message("message", "start").toProtocolModel(project, build) as MessageEventModel
    // The message's parent "start" maps to the same id the start event received, which is what
    // keeps ids stable.
    assertEquals(startModel.id, message.parentId)
    assertEquals(startModel.buildId, message.buildId)
    assertEquals(MessageEventKind.Error, message.kind)
    assertEquals(FilePositionModel("/src/A.java", 3, 7), message.navigatable)
    assertEquals("details", message.details)

    val finish = object : Event("finish", "start", "failed"), FinishBuildEvent {
      override fun getResult(): EventResult = object : FailureResult {}
    }
    // Any FailureResult becomes Failure; the anonymous object implements nothing else.
    assertEquals(BuildResultKindModel.Failure, (finish.toProtocolModel(project, build) as FinishBuildEventModel).result)
  }

  @Test
  fun `an event of no known kind converts plain, and a message without parent gets the id of 0`() {
    val plain = Event("other", null, "text").toProtocolModel(project, "build-2")
    // Comparing classes rather than using is makes sure the result is exactly the plain model and
    // not a subclass.
    assertEquals(PlainBuildEventModel::class, plain::class)
    val orphan = Message("orphan", null).toProtocolModel(project, "build-2") as MessageEventModel
    // A missing parent is mapped as if the parent id were 0, giving the id that a fresh event with
    // id 0 receives.
    assertEquals(Event(0, null, "").toProtocolModel(project, "build-2").id, orphan.parentId)
  }
}
