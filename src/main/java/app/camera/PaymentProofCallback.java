/*
 * Handles three activity results for PaymentSheetFragment, chosen by kind. The first marks a QRIS
 * sale paid from a proof photo and submits it. The second attaches and previews a transfer proof
 * photo. The third runs or cancels a pending camera action after the permission prompt. Each photo
 * branch takes the pending file path from the fragment and clears it on the fragment. It then
 * processes the photo on success and deletes the temporary file whether or not the capture
 * succeeded.
 */
package app.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.dorralin.vendor.v2.R;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PaymentProofCallback implements ActivityResultCallback {
    // 0: QRIS proof photo, 1: transfer proof photo, otherwise: camera permission result.
    public final int kind;
    public final PaymentSheetFragment owner;

    public PaymentProofCallback(PaymentSheetFragment paymentSheetFragment, int i) {
        this.kind = i;
        this.owner = paymentSheetFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String proofImage;
        switch (this.kind) {
            case 0:
                PaymentSheetFragment paymentSheetFragment = this.owner;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paymentSheetFragment, "this$0");
                // Take-and-clear: the path is read and the field reset first, so a later result
                // cannot reuse a stale file.
                String str = paymentSheetFragment.pendingProofPath;
                paymentSheetFragment.pendingProofPath = null;
                // Only an exact TRUE result with a known path counts as a capture; false or null
                // skips straight to file cleanup.
                if (Intrinsics.areEqual(bool, Boolean.TRUE) && str != null) {
                    QrPaymentViewModel viewModel = paymentSheetFragment.getPaymentViewModel();
                    // The photo is decoded with a 1600 argument and re-encoded as JPEG at quality
                    // 85. The bitmap is recycled right away because only the encoded string is
                    // kept.
                    Bitmap bitmap = ProofImage.decodeScaled(1600, str);
                    if (bitmap != null) {
                        proofImage = ProofImage.encodeJpeg(bitmap, 85);
                        bitmap.recycle();
                    } else {
                        proofImage = null;
                    }
                    // The isPaid guard emits PaidState at most once, and the poll job is cancelled
                    // before the state is published.
                    if (!viewModel.isPaid) {
                        viewModel.isPaid = true;
                        viewModel.cancelPoll();
                        viewModel.mutableState.setValue(new PaidState(false, viewModel.total, viewModel.orderId, proofImage));
                    }
                    // Runs even when the view model was already marked paid.
                    paymentSheetFragment.submitQris();
                }
                if (str != null) {
                    try {
                        // The temp photo is removed in every case where a path existed; a thrown
                        // error is wrapped and dropped so cleanup never fails the callback.
                        new File(str).delete();
                        return;
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                PaymentSheetFragment paymentSheetFragment2 = this.owner;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paymentSheetFragment2, "this$0");
                String str2 = paymentSheetFragment2.pendingTransferProofPath;
                paymentSheetFragment2.pendingTransferProofPath = null;
                if (Intrinsics.areEqual(bool2, Boolean.TRUE) && str2 != null) {
                    Bitmap bitmap2 = ProofImage.decodeScaled(1600, str2);
                    if (bitmap2 != null) {
                        // The encoded image becomes the selected proof, and the same bitmap fills
                        // the preview, so it is not recycled here.
                        paymentSheetFragment2.selectedProofPath = ProofImage.encodeJpeg(bitmap2, 85);
                        View view = paymentSheetFragment2.rootView;
                        // checkNotNull throws if the fragment's view is already gone when the
                        // result arrives.
                        Intrinsics.checkNotNull(view);
                        ((ImageView) view.findViewById(R.id.imgTransferProof)).setImageBitmap(bitmap2);
                        View view2 = paymentSheetFragment2.rootView;
                        Intrinsics.checkNotNull(view2);
                        ImageView imageView = (ImageView) view2.findViewById(R.id.imgTransferProof);
                        Intrinsics.checkNotNullExpressionValue(imageView, "<get-imgTransferProof>(...)");
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
                if (str2 != null) {
                    try {
                        new File(str2).delete();
                        return;
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                        return;
                    }
                } else {
                    return;
                }
            default:
                PaymentSheetFragment paymentSheetFragment3 = this.owner;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(paymentSheetFragment3, "this$0");
                Function0 callback = paymentSheetFragment3.paymentCallback;
                // The pending action is cleared before it runs, so it fires at most once per
                // permission request.
                paymentSheetFragment3.paymentCallback = null;
                // A null permission result throws here instead of being treated as a denial.
                Intrinsics.checkNotNull(bool3);
                if (bool3.booleanValue()) {
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                // Shown on denial.
                Toast.makeText(paymentSheetFragment3.requireContext(), "Izinkan akses kamera untuk foto bukti", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
