package app.state

/** The device's link to the server: paired and active, or to be reconnected. */
enum class LinkState {
    Active,
    Reconnecting,
}
