// Stand-in for fleet's kernel error (fleet.kernel): the local state did not reach a clock in time.
package fleet.kernel

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)
