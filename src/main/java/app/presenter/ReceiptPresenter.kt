package app.presenter

/** Told when the receipt sheet starts a new transaction. */
typealias ReceiptPresenter = () -> Any?
