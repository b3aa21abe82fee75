package data

import view.state.DataStore

/**
 * The page indicator's part of app.di.AppContainer that works on the indicator state [store]
 * (shared with the container). The first commit only constructs it.
 */
class Repository(val store: DataStore)
