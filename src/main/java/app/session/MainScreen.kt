package app.session

/** What the main screen shows: A loading, B the session gate, C the selling tabs. */
enum class MainScreen { A, B, C }
