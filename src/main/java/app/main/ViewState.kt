package app.main

/** What the sign-in form shows: IdleState, LoadingState or ErrorState. */
interface ViewState
