package callback

/** A callback the view models call to have MainActivity redraw the cart bar. */
class CallbackHolder {
    var callback: (() -> Unit)? = null
}
