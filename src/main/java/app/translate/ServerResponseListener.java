/*
 * Turns status callbacks from the HttpRequest base into outcomes on the owning TranslationClient.
 * The kind given at construction selects how a finished response is judged. A final outcome writes
 * resultCode and then clears waiting. Kinds 0 and 1 run identical checks and differ only in the
 * tag they log. Any other kind accepts status 5 without looking at headers or body. Non-negative
 * statuses other than 5 are treated as progress and leave the client untouched.
 */
package app.translate;

import android.util.Log;

import ads.TranslationClient;

import app.download.HttpRequest;

import logging.ErrorLog;

public final class ServerResponseListener extends HttpRequest {
    /**
     * Fixed for the listener's life; picks the branch in onStatus.
     */
    public final int kind;
    public final TranslationClient owner;

    public ServerResponseListener(TranslationClient translationClient, int kind) {
        super();
        this.kind = kind;
        this.owner = translationClient;
    }

    // Status 5 means the response arrived; negative values are failures.
    @Override
    public final void onStatus(int status) {
        int kind = this.kind;
        TranslationClient translationClient = this.owner;
        switch (kind) {
            case 0:
                try {
                    if (status == 5) {
                        // A response passes only if the EstHeader header exists and is non-null,
                        // its value contains none of the substrings "30", "40" or "50", and a body
                        // is present; any failed check gives -5. For example, a value "12" passes,
                        // while "140" fails because it contains "40".
                        if (getResponseHeaders() == null || !getResponseHeaders().containsKey("EstHeader") || getResponseHeaders().get("EstHeader") == null || ((String) getResponseHeaders().get("EstHeader")).indexOf("30") != -1 || ((String) getResponseHeaders().get("EstHeader")).indexOf("40") != -1 || ((String) getResponseHeaders().get("EstHeader")).indexOf("50") != -1 || getBodyText() == null) {
                            translationClient.resultCode = -5;
                        } else {
                            translationClient.resultCode = 1;
                        }
                    } else if (status >= 0) {
                        // Intermediate statuses return early, so resultCode is not written and
                        // waiting stays as it was.
                        return;
                    } else {
                        // Every negative status is reported the same way, whatever its value.
                        translationClient.resultCode = -4;
                    }
                    // Reached only after status 5 or a negative status has set resultCode.
                    translationClient.waiting = false;
                    return;
                } catch (Exception e) {
                    // An exception returns before waiting is cleared, so the flag keeps its
                    // previous value.
                    ErrorLog.log("Error_MLTraduc_InstTraduc:ObtConfigServIT:PetHttp->ListenerPetHttp", Log.getStackTraceString(e));
                    return;
                }
            case 1:
                try {
                    if (status == 5) {
                        if (getResponseHeaders() == null || !getResponseHeaders().containsKey("EstHeader") || getResponseHeaders().get("EstHeader") == null || ((String) getResponseHeaders().get("EstHeader")).indexOf("30") != -1 || ((String) getResponseHeaders().get("EstHeader")).indexOf("40") != -1 || ((String) getResponseHeaders().get("EstHeader")).indexOf("50") != -1 || getBodyText() == null) {
                            translationClient.resultCode = -5;
                        } else {
                            translationClient.resultCode = 1;
                        }
                    } else if (status >= 0) {
                        return;
                    } else {
                        translationClient.resultCode = -4;
                    }
                    translationClient.waiting = false;
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_MLTraduc_InstTraduc:ConecServITTraduc:PetHttp->ListenerPetHttp", Log.getStackTraceString(e));
                    return;
                }
            default:
                try {
                    // Other kinds trust status 5 alone and report any negative status as -32;
                    // non-negative statuses other than 5 fall through to the return with the
                    // client unchanged.
                    if (status == 5) {
                        translationClient.resultCode = 1;
                        translationClient.waiting = false;
                    } else if (status < 0) {
                        translationClient.resultCode = -32;
                        translationClient.waiting = false;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_MLTraduc_InstTraduc:ConecServITObtIdioma:PetHttp->ListenerPetHttp", Log.getStackTraceString(e));
                    return;
                }
        }
    }
}
