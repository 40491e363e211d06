// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): how a step ended.
package com.jetbrains.rd.ide.model

enum class BuildResultKindModel { Success, Failure, Skipped, Other }
