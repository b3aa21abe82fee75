package circuitbreaker

import nu.veldezo.shared.data.model.NetworkError

/**
 * The API's circuit breaker: while the service for this app is switched off, every call is
 * answered with an error whose code is [ERROR_CODE]. The app then shows the circuit-breaker dialog
 * instead of the usual error message.
 */
object CircuitBreaker {
    /** The strCode of the error body the API answers with while the circuit breaker is open. */
    const val ERROR_CODE = "circuit_breaker"

    fun isCircuitBreakerError(error: NetworkError): Boolean = error.strCode == ERROR_CODE
}
