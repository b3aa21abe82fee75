package trackingdata

/** The names under which the first-commit Kotlin files import the live-tracking data classes. */
typealias AskGPSTrackingTermsAccepted = observers.ParticipantsData
typealias PoiState = observers.PoiData
