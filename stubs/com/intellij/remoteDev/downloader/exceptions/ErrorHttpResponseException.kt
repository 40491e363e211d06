// Stand-in for the IDE platform's remote-dev downloader error: the server answered a download with an error status.
package com.intellij.remoteDev.downloader.exceptions

import java.io.IOException

class ErrorHttpResponseException(val statusCode: Int, val presentableMessage: String) : IOException(presentableMessage)
