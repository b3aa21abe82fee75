package app.eventfilters

/**
 * A filter applied on the events filter map, as its search job ([app.filtermap.FilterMapSearchJob])
 * takes it: the applied [filter.EventFilter].
 */
interface EventFilterResult
