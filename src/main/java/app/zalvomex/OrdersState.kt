package app.zalvomex

/** The parked orders listed, newest first, and how many rows are stored, readable or not. */
data class OrdersState(val orders: List<ParkedOrder>, val rawCount: Int)
