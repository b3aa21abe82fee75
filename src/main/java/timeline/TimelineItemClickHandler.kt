/*
 * Dispatches a tap on a timeline list item by its runtime type. Each branch records the click,
 * through analytics or the view model, before acting. Every branch except the sponsor branch then
 * navigates; sponsor taps open sponsor links instead. The when has no else branch, so items of any
 * unmatched type are ignored without error.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsEventParams
import directions.EventDirections
import links.SponsorLinks
import navigation.navigateTo
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

/**
 * Handles any clicks in the timeline list
 */
class TimelineItemClickHandler(private val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (item) {
            // Header clicks
            is UpdateHeaderType -> {
                // Only INFO and PARTNERS headers are tracked. Other header types, such as UPDATES,
                // skip tracking but still reach the navigation step below.
                when (item) {
                    UpdateHeaderType.INFO -> fragment.viewModel.analyticsTracker.analytics.track(
                        AnalyticsEvent(
                            "timeline_click_shortcuts_see_all",
                            AnalyticsEventParams.Default()
                        )
                    )
                    UpdateHeaderType.PARTNERS -> fragment.viewModel.analyticsTracker.analytics.track(
                        AnalyticsEvent(
                            "timeline_click_partners_see_all",
                            AnalyticsEventParams.Default()
                        )
                    )
                    else -> Unit
                }
                // A header whose directions are null does nothing more after tracking.
                item.directions?.let { fragment.navController.navigateTo(it) }
            }

            // Shortcut click
            is ListShortcut -> {
                // If toDirections returns null, the shortcut is neither tracked nor opened. Types
                // other than the four listed still navigate, but without tracking.
                item.toDirections()?.let { directions ->
                    when (item.type) {
                        "contact" -> fragment.viewModel.analyticsTracker.clickShortcutContact()
                        "custom" -> {
                            fragment.viewModel.analyticsTracker.clickShortcutCustom(
                                item.id,
                                item.name
                            )
                        }

                        "program" -> fragment.viewModel.analyticsTracker.clickShortcutProgram()
                        "selfie" -> fragment.viewModel.analyticsTracker.clickShortcutSelfie()
                    }
                    // Navigation follows whichever tracking call matched the shortcut type.
                    fragment.navController.navigateTo(directions)
                }
            }

            // Event update click
            is ListUpdate.Featured -> {
                // Featured and General updates are handled the same way: the view model records
                // the id and name, then the event screen opens for that id.
                fragment.viewModel.onEventClicked(item.id, item.name)
                fragment.navController.navigateTo(EventDirections(item.id))
            }
            is ListUpdate.General -> {
                fragment.viewModel.onEventClicked(item.id, item.name)
                fragment.navController.navigateTo(EventDirections(item.id))
            }

            // Participant update click
            is ListUpdate.ParticipantStarted -> {
                fragment.viewModel.analyticsTracker.analytics.track(
                    AnalyticsEvent(
                        "timeline_click_participant_update_started",
                        AnalyticsEventParams.Participant(item.participant.id)
                    )
                )
                // Started and finished updates differ only in the analytics event name; both open
                // the participant's own directions.
                fragment.navController.navigateTo(item.participant.toDirections())
            }
            is ListUpdate.ParticipantFinished -> {
                fragment.viewModel.analyticsTracker.analytics.track(
                    AnalyticsEvent(
                        "timeline_click_participant_update_finished",
                        AnalyticsEventParams.Participant(item.participant.id)
                    )
                )
                fragment.navController.navigateTo(item.participant.toDirections())
            }

            // Selfie update click
            is ListUpdate.Selfie -> {
                fragment.viewModel.analyticsTracker.analytics.track(
                    AnalyticsEvent(
                        "timeline_click_selfie_update",
                        AnalyticsEventParams.Selfie(item.id, null)
                    )
                )
                // The selfie's image URL and id reach the bottom sheet as the imageUrl and
                // selfieId arguments of SelfieActionDirections.
                fragment.navController.navigateTo(SelfieActionDirections(item.imageUrl, item.id))
            }

            is Sponsor -> {
                fragment.viewModel.analyticsTracker.analytics.track(
                    AnalyticsEvent(
                        "timeline_click_sponsor",
                        AnalyticsEventParams.Sponsor(item.name, item.logoUrl)
                    )
                )
                // This branch does not navigate; the sponsor's links are passed with the fragment
                // to SponsorLinks.
                SponsorLinks.open(fragment, item.links)
            }
        }
    }
}
