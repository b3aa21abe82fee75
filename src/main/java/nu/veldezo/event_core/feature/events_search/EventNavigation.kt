package nu.veldezo.event_core.feature.events_search

import androidx.navigation.NavController
import nu.veldezo.event_core.data.model.Event
import util.openEventDetail

/** Opens the detail sheet of the event. */
fun NavController.openEvent(event: Event) = openEventDetail(event.id)
