/*
 * Forwards each observed value into a MediatorLiveData, with kind choosing how the value is read
 * and whether a null is replaced by a default. Kind 0 passes an event filter or a new default
 * EventFilter. Kind 1 passes a list as is. Any other kind unwraps a paged collection to its items
 * or an empty list.
 */
package app.events;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import filter.EventFilter;
import nu.veldezo.shared.data.model.PagedCollection;
import kotlin.collections.EmptyList;

public final class LiveDataObserver implements Observer {

    // Selects how the observed value is forwarded.
    public final int kind;

    public final MediatorLiveData liveData;

    public LiveDataObserver(MediatorLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // Null becomes a new EventFilter, so this branch never sets null.
                MutableLiveData filterLiveData = this.liveData;
                EventFilter filter = (EventFilter) obj;
                EventFilter value = filter;
                if (filter == null) {
                    value = new EventFilter();
                }
                filterLiveData.setValue(value);
                return;
            case 1:
                MutableLiveData listLiveData = this.liveData;
                List list = (List) obj;
                // Unlike the other branches, a null list is set unchanged.
                listLiveData.setValue(list);
                return;
            default:
                MutableLiveData itemsLiveData = this.liveData;
                PagedCollection result = (PagedCollection) obj;
                List items;
                // Both a null result and a result with null items give EmptyList.
                if (result == null || (items = result.getItems()) == null) {
                    items = EmptyList.INSTANCE;
                }
                itemsLiveData.setValue(items);
                return;
        }
    }
}
