/*
 * Coroutine body that downloads a URL and decodes the response into an android Bitmap.
 * invokeSuspend opens the connection with 5-second timeouts and reads the stream to the end. It
 * closes the stream on both the success path and the error path, then decodes the bytes. Every
 * Throwable is captured as a kotlin Result failure and turned into null, so callers see either a
 * Bitmap or null.
 */
package app.camera;

import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FetchBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope object passed to create; invokeSuspend does not read it.
     */
    public Object scope;
    public final String url;

    public FetchBytesCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchBytesCoroutine fetchBytesCoroutine = new FetchBytesCoroutine(this.url, continuation);
        fetchBytesCoroutine.scope = obj;
        return fetchBytesCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBytesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the whole response body of the URL; null on any failure.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.url;
        Object none = null;
        Object result;
        done: {
            Throwable failure;
            failed: {
                InputStream inputStream;
                try {
                    URLConnection openConnection = new URL(str).openConnection();
                    // 5000 ms limits the connect phase and each read, so a stalled host ends in a
                    // caught timeout and a null result instead of blocking indefinitely.
                    openConnection.setConnectTimeout(5000);
                    openConnection.setReadTimeout(5000);
                    inputStream = openConnection.getInputStream();
                } catch (Throwable th) {
                    failure = th;
                    break failed;
                }
                byte[] bytes;
                try {
                    Intrinsics.checkNotNull(inputStream);
                    // readBytes holds the whole body in memory before decoding; a null stream
                    // would fail the check above and be caught like any other error.
                    bytes = ByteStreamsKt.readBytes(inputStream);
                } catch (Throwable th) {
                    // Rethrows the read error so that the stream is closed with that error
                    // attached, and then the error lands in failure.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        try {
                            CloseableKt.closeFinally(inputStream, th);
                            throw th2;
                        } catch (Throwable th3) {
                            failure = th3;
                            break failed;
                        }
                    }
                }
                try {
                    CloseableKt.closeFinally(inputStream, null);
                    // decodeByteArray itself returns null when the bytes are not a decodable
                    // image, so an HTML error page yields null without an exception.
                    result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    break done;
                } catch (Throwable th) {
                    failure = th;
                }
            }
            // Reached only through break failed; wrapping the Throwable lets the final check treat
            // every failure path the same way.
            result = ResultKt.createFailure(failure);
        }
        // A Failure result maps to null; otherwise the decoded Bitmap, or the decoder's own null,
        // is returned.
        return !(result instanceof kotlin.Result.Failure) ? result : none;
    }
}
