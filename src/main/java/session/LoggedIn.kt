package session

import auth.Session

/** Whether a user is signed in ([Session.isLoggedIn]). */
fun isLoggedIn(): Boolean = Session.isLoggedIn()
