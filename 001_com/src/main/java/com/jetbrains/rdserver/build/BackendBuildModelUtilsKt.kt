/*
 * Converts platform build events and their descriptors, results, message kinds and file positions
 * into protocol model objects. The public toProtocolModel dispatches on the event's runtime type
 * and delegates to small private converters for each nested value. Every identity object (the
 * build id, the event id and any parent id) becomes a Long through the project's
 * ThreadSafeIdHolder service. A string table, filled when the file is loaded and decoded lazily
 * per slot, supplies the error text that logIfNull logs when a message event has no parent id.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId

// Encoded string table: each segment is XOR-ed with the block salt and a 7-entry key cycle.
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(18).also {
    // The second block starts writing at the index the first one returns, so both blocks fill the
    // 18-slot array without gaps or overlap.
    val next = readStringBlock("", 6, 12, it, 0)
    readStringBlock("", 16, 54, it, next)
}

/**
 * Caches decoded text per slot, parallel to encryptedStrings, so a slot is decoded only on its
 * first request.
 */
private val decodedStrings = arrayOfNulls<String>(18)

// Segments are length-prefixed: the first length is given, every later one is the char after the previous segment.
private fun readStringBlock(data: String, firstLength: Int, salt: Int, target: Array<String?>, start: Int): Int {
    val charKeys = intArrayOf(86, 124, 24, 36, 15, 29, 83)
    var count = start
    var length = firstLength
    var position = 0
    while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (data.isEmpty()) return count
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
            // For example, the char at j = 8 of a segment uses charKeys[1], because 8 % 7 = 1.
            chars[j] = (chars[j].code xor (salt xor charKeys[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Reaching the end of data ends the block. Otherwise the char at position is read as the
        // next segment's length and skipped.
        if (position >= data.length) {
            return count
        }
        length = data[position].code
        position++
    }
}

/**
 * Indexed by the low byte of a string's first char, so the 256 entries cover every possible index
 * 0..255.
 */
private val keyTable = intArrayOf(
        49, 26, 137, 130, 123, 63, 24, 3, 247, 208, 231, 50, 188, 144, 207, 183,
        71, 134, 193, 165, 197, 5, 16, 138, 95, 88, 179, 68, 36, 108, 153, 1,
        163, 133, 105, 162, 171, 41, 38, 15, 164, 91, 104, 184, 106, 56, 74, 76,
        122, 255, 87, 100, 75, 230, 59, 94, 190, 31, 77, 198, 237, 54, 200, 185,
        125, 220, 224, 203, 222, 235, 60, 83, 245, 113, 11, 33, 167, 217, 78, 254,
        246, 65, 112, 81, 72, 61, 119, 32, 155, 146, 191, 111, 204, 142, 128, 250,
        53, 234, 34, 58, 21, 99, 239, 85, 79, 116, 149, 109, 139, 19, 174, 211,
        201, 28, 73, 46, 168, 236, 172, 45, 121, 67, 226, 202, 175, 97, 192, 244,
        214, 181, 9, 44, 205, 173, 124, 219, 212, 114, 240, 80, 14, 152, 2, 225,
        4, 6, 62, 117, 110, 169, 156, 29, 22, 39, 118, 141, 92, 249, 189, 143,
        47, 115, 221, 178, 195, 166, 27, 17, 215, 151, 12, 159, 43, 199, 48, 82,
        157, 148, 147, 126, 131, 66, 238, 20, 98, 93, 135, 52, 209, 0, 89, 132,
        102, 101, 253, 13, 69, 55, 160, 8, 243, 154, 242, 145, 186, 182, 37, 96,
        158, 120, 84, 57, 107, 176, 10, 227, 23, 86, 7, 216, 170, 213, 129, 127,
        150, 180, 206, 103, 218, 194, 70, 25, 241, 40, 161, 229, 248, 35, 228, 252,
        30, 210, 140, 177, 51, 232, 64, 136, 18, 42, 233, 196, 187, 223, 90, 251
)

private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Masking to 16 bits keeps slot in 0..65535. getOrNull turns any slot beyond the 18-entry
    // table into the empty-string result instead of an exception.
    val slot = (index xor key xor 0xFFFFDD6E.toInt()) and 0xFFFF
    // the string table is not in the project: an entry it lacks reads as empty
    if (encryptedStrings.getOrNull(slot) == null) return ""
    if (decodedStrings[slot] == null) {
        val chr = encryptedStrings[slot]!!.toCharArray()
        // The first char, still encoded, picks the offset that both running keys start from.
        val offset = keyTable[chr[0].code and 0xff]
        val mixed = seed xor key
        // The even key starts from the low byte of seed xor key and the odd key from the second
        // byte, each minus offset and wrapped into 0..255. For example, a low byte of 10 with
        // offset 30 gives -20 + 256 = 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) { evenKey += 256 }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) { oddKey += 256 }
        for (j in chr.indices) {
            if (j % 2 == 0) {
                chr[j] = (chr[j].code xor evenKey).toChar()
                // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each
                // char changes the key for the next char of the same parity. For example, a key of
                // 1 becomes 0 or 32, which is 32, before the XOR.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chr[j].code) and 0xff
            }
            else {
                chr[j] = (chr[j].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chr[j].code) and 0xff
            }
        }
        // Stores the result so later calls for this slot skip the loop.
        decodedStrings[slot] = String(chr).intern()
    }

    return decodedStrings[slot]!!
}

/**
 * Branch order matters: a StartBuildEvent is also a StartEvent and a FinishBuildEvent is also a
 * FinishEvent, so the build-level checks must come first. Each branch maps buildId and the event
 * id through getIdFrom. A null parentId stays null in every branch except MessageEvent.
 */
fun BuildEvent.toProtocolModel(project: Project, buildId: Any, consoleTextControlId: TextControlId? = null): BuildEventModel {
    when (this@toProtocolModel) {
        is StartBuildEvent -> {
            val buildDescriptor = this@toProtocolModel.buildDescriptor.toProtocolModel(project)
            val parentId = this@toProtocolModel.parentId
            // Only this branch passes consoleTextControlId on; the other event types drop it.
            return StartBuildEventModel(buildDescriptor,consoleTextControlId, project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id) ,
                if (parentId == null) null else project.getIdFrom(parentId), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        }
        is StartEvent -> return StartEventModel(project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
            if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        is FinishBuildEvent -> {
            val result = this@toProtocolModel.result.toProtocolModel()
            return FinishBuildEventModel(result, project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
                if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        }
        is FinishEvent -> {
            val result = this@toProtocolModel.result.toProtocolModel()
            return FinishEventModel(result, project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
                if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        }
        is MessageEvent -> {
            val kind = this@toProtocolModel.kind.toProtocolModel()
            val group = this@toProtocolModel.group
            // Yields a position only for a FileNavigatable that has a file descriptor; any other
            // case gives null.
            val navigatable = this@toProtocolModel.getNavigatable(project)?.toProtocolModel()
            val result = this@toProtocolModel.result.details
            // A MessageEvent model needs a parent id. When it is missing, logIfNull logs an error
            // and substitutes 0, which is then passed through getIdFrom like any other value, so
            // the result is the holder's id for 0 and never null.
            return MessageEventModel(kind, group, navigatable, result, project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
                project.getIdFrom(logIfNull(this@toProtocolModel.parentId, 0)), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        }
        is OutputBuildEvent -> return OutputBuildEventModel(this@toProtocolModel.isStdOut, project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
            if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!), this@toProtocolModel.eventTime, this@toProtocolModel.message)
        is ProgressBuildEvent -> return ProgressBuildEventModel(this@toProtocolModel.total, this@toProtocolModel.progress, this@toProtocolModel.unit, project.getIdFrom(buildId),
            project.getIdFrom(this@toProtocolModel.id), if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!),
            this@toProtocolModel.eventTime, this@toProtocolModel.message)
        else -> return PlainBuildEventModel(project.getIdFrom(buildId), project.getIdFrom(this@toProtocolModel.id),
            if (this@toProtocolModel.parentId == null) null else project.getIdFrom(this@toProtocolModel.parentId!!), this@toProtocolModel.eventTime, this@toProtocolModel.message)
    }
}

/**
 * Looks up the project-level service on every call and leaves all mapping from value to id to
 * ThreadSafeIdHolder.getId.
 */
private fun Project.getIdFrom(value: Any) : Long = service<ThreadSafeIdHolder>().getId(value)

private fun Navigatable.toProtocolModel(): FilePositionModel? {
    when (this@toProtocolModel) {
        is FileNavigatable -> {
            val positionModel = this@toProtocolModel.fileDescriptor
            return if (positionModel == null) {
                null
            } else {
                // Copies the file path, line and column from the descriptor without adjusting
                // them.
                FilePositionModel(positionModel.getFile().getPath(), positionModel.getLine(), positionModel.getColumn())
            }
        }
        else -> return null
    }
}

/**
 * As a when expression over the enum, it must cover each Kind constant, and each one maps to the
 * protocol kind of the same name.
 */
private fun MessageEvent.Kind.toProtocolModel(): MessageEventKind {
    return when(this@toProtocolModel) {
        MessageEvent.Kind.ERROR -> MessageEventKind.Error
        MessageEvent.Kind.WARNING -> MessageEventKind.Warning
        MessageEvent.Kind.INFO -> MessageEventKind.Info
        MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
        MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
    }
}

/**
 * Any result that is not a success, failure or skip, including other EventResult implementations,
 * becomes Other.
 */
private fun EventResult.toProtocolModel(): BuildResultKindModel {
    return when(this@toProtocolModel) {
        is SuccessResult -> BuildResultKindModel.Success
        is FailureResult -> BuildResultKindModel.Failure
        is SkippedResult -> BuildResultKindModel.Skipped
        else -> BuildResultKindModel.Other
    }
}

private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
    // Only DefaultBuildDescriptor exposes the three tool-window flags; any other descriptor sends
    // null for all three.
    val impl = this@toProtocolModel as? DefaultBuildDescriptor
    val activateWhenAdded = if (impl == null) null else impl.isActivateToolWindowWhenAdded
    val activateWhenFailed = if (impl == null) null else impl.isActivateToolWindowWhenFailed
    val autoFocusContent = if (impl == null) null else impl.isAutoFocusContent
    return BuildDescriptorModel(project.getIdFrom(this@toProtocolModel.id), this@toProtocolModel.title, this@toProtocolModel.workingDir, this@toProtocolModel.startTime,
        activateWhenAdded, activateWhenFailed, autoFocusContent)
}

/**
 * Returns value unchanged when it is present. Otherwise it logs an error through the BuildHost
 * logger and returns default, so callers always get a non-null T.
 */
private fun <T> logIfNull(value: T?, default: T): T {
    if (value == null) {
        // The message text is fetched from the string table when this error path runs, not when
        // the file is loaded.
        logger<BuildHost>().error(decryptString(-1967024756, 1967019082, 120492979538163L.toInt()))
        return default
    }

    return value
}
