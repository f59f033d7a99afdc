/*
 * Handles messages in one of two modes fixed by the constructor. Mode 0 serves an alert dialog:
 * button codes reach the listener carried in the message, and message 1 dismisses the dialog
 * carried in the message. Mode 1 runs on a given looper and passes pooled buffer requests to
 * queueInputBuffer or queueSecureInputBuffer. It records a failure in the shared AtomicReference d
 * instead of throwing, and hands each request back to the shared pool g.
 */
package app.ui;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.on1;
import com.google.android.gms.internal.ads.pn1;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecHandler extends Handler {

    public final Object target;
    public final int mode;

    public CodecHandler(DialogInterface dialog) {
        super();
        mode = 0;
        // Only a weak reference is kept, so a pending message does not keep the dialog alive;
        // get() can then yield null, and that null is passed to the listener.
        target = new WeakReference<>(dialog);
    }

    public CodecHandler(pn1 codec, Looper looper) {

         super(looper);
         mode = 1;
        target = codec;
        }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int what = message.what;
                // -1, -2 and -3 are the DialogInterface codes for the positive, negative and
                // neutral buttons; any other code except 1 is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface)message.obj).dismiss();
                    }
                } else {

                    ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface)((WeakReference)this.target).get(), message.what);
                }
                break;
            default:
                pn1 codec = (pn1)this.target;
                ArrayDeque pool = pn1.g;

                    on1 request = null;
                    AtomicReference errors;
                    ArrayDeque pending;
                    int stored;
                    switch (message.what) {
                        case 2:
                            codec.e.g();
                            break;
                        case 1:
                            request = (on1)message.obj;
                            int secureIndex = request.a;
                            MediaCodec.CryptoInfo cryptoInfo = request.c;
                            long secureTime = request.d;
                            int secureFlags = request.e;
                            try {

                                // Secure queueing runs under the shared lock h; the plain
                                // queueInputBuffer path below does not take it.
                                synchronized(pn1.h) {
                                    codec.a.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, secureTime, secureFlags);

                                }

                            } catch (RuntimeException error) {
                                errors = codec.d;
                                // Stores the error only when none is recorded yet, so the earliest
                                // failure wins. A failed compareAndSet ends the loop once another
                                // error is present, and the loop retries only if the slot reads
                                // back as null.
                                do {
                                    if (errors.compareAndSet(null, error)) {
                                        stored = 1;
                                    } else {
                                        stored = 0;
                                        if (errors.get() == null) {
                                            continue;
                                        }
                                    }
                                    break;
                                } while(stored == 0 && errors.get() == null);
                            }

                            break;

                        case 0:
                            request = (on1)message.obj;
                            int index = request.a;
                            int size = request.b;
                            long time = request.d;
                            int flags = request.e;
                            try {
                                // Offset is always 0; the index, size, presentation time and flags
                                // come from fields a, b, d and e of the request.
                                codec.a.queueInputBuffer(index, 0, size, time, flags);

                            } catch (RuntimeException runtimeException) {

                                errors = codec.d;
                                boolean done;
                                do {
                                    if (errors.compareAndSet(null, runtimeException)) {
                                        done = true;
                                    } else {
                                        done = false;
                                        if (errors.get() == null) {
                                            continue;
                                        }
                                    }
                                    break;
                                } while (!done && errors.get() == null);

                            }
                            break;

                        default:
                            errors = codec.d;
                            // Any other code is recorded as an IllegalStateException whose message
                            // is the code, for example "7", under the same first-error-wins rule.
                            IllegalStateException unexpected = new IllegalStateException(String.valueOf(message.what));
                            do {
                                if (errors.compareAndSet(null, unexpected)) {
                                    stored = 1;
                                } else {
                                    stored = 0;
                                    if (errors.get() == null) {
                                        continue;
                                    }
                                }
                                break;
                            } while(stored == 0 && errors.get() == null);
                    }

                    // Only cases 0 and 1 set request, so only buffer requests go back to the pool;
                    // locking the deque guards it against other threads using the pool at the same
                    // time.
                    if (request != null) {
                        // return the request object to the shared pool
                        pending = pn1.g;
                        synchronized(pending) {
                            pending.add(request);
                        }
                    }

                }


    }
}
