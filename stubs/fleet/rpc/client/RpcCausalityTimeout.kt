// Stand-in for fleet's RPC error (fleet.rpc.client): the result's causality could not be awaited in time.
package fleet.rpc.client

class RpcCausalityTimeout(message: String, cause: Throwable?) : RuntimeException(message, cause)
