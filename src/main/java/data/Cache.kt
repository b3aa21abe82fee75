package data

/**
 * The page indicator's cache part of app.di.AppContainer. The first commit only constructs it
 * (no members are read anywhere).
 */
class Cache
