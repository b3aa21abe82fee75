/*
 * Wires the shared app objects, passing one DataStore instance to both the repository and the task
 * queue.
 */
package app.di;

import data.Cache;
import data.Repository;

import tasks.TaskQueue;

import view.state.DataStore;

public final class AppContainer {
    public DataStore store = new DataStore();
    /**
     * Needs store declared above it, since fields initialise in order; otherwise it would get
     * null.
     */
    public Repository repository = new Repository(store);
    public Cache cache = new Cache();
    public TaskQueue taskQueue = new TaskQueue(store, 9);
}
