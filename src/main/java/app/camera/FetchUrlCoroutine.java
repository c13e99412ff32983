/*
 * Coroutine body that fetches a URL over a URLConnection and returns the body decoded as a Bitmap,
 * or null. It uses a 5-second connect timeout and a 5-second read timeout, reads the entire stream
 * and closes it on both the normal path and the error path. It then decodes with BitmapFactory.
 * Any thrown error becomes a kotlin Result failure, which the last line replaces with null.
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

public final class FetchUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the launching scope; not used in invokeSuspend.
     */
    public Object scope;
    public final String url;

    public FetchUrlCoroutine(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchUrlCoroutine fetchUrlCoroutine = new FetchUrlCoroutine(this.url, continuation);
        fetchUrlCoroutine.scope = obj;
        return fetchUrlCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchUrlCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
                    openConnection.setConnectTimeout(5000);
                    // Both timeouts are 5000 ms, so an unreachable or silent server ends as a
                    // caught exception rather than an indefinite wait.
                    openConnection.setReadTimeout(5000);
                    inputStream = openConnection.getInputStream();
                } catch (Throwable th) {
                    failure = th;
                    break failed;
                }
                byte[] bytes;
                try {
                    Intrinsics.checkNotNull(inputStream);
                    // The whole body is buffered as one byte array; checkNotNull turns a null
                    // stream into an exception that the catch below handles.
                    bytes = ByteStreamsKt.readBytes(inputStream);
                } catch (Throwable th) {
                    // The rethrow routes the read error through closeFinally, so the stream is
                    // closed with the cause recorded before the error is stored in failure.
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
                    // A body that is not an image makes decodeByteArray return null, which is
                    // passed through as the result without an error.
                    result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    break done;
                } catch (Throwable th) {
                    failure = th;
                }
            }
            // Every break failed path ends here, wrapping the Throwable so the final check can map
            // it uniformly.
            result = ResultKt.createFailure(failure);
        }
        // Failures become null; a successful decode, or a null from the decoder, is returned as
        // is.
        return !(result instanceof kotlin.Result.Failure) ? result : none;
    }
}
