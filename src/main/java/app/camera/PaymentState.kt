package app.camera

/** A state of QrPaymentViewModel's QRIS payment: Idle, Creating, StaticQr, DynamicQr, Paid, PollFailed, ManualFallback. */
interface PaymentState
