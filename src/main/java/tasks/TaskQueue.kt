package tasks

import view.state.DataStore

/**
 * The page indicator's task part of app.di.AppContainer, on the indicator state [store] (shared
 * with the container). [option] is the number the container passes (9); what it selects is not
 * in the first commit, which only constructs this class.
 */
class TaskQueue(val store: DataStore, val option: Int)
