package app.ads2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.av0;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.bv0;
import com.google.android.gms.internal.ads.cv0;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.e8;
import com.google.android.gms.internal.ads.ez0;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.lh1;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.n70;
import com.google.android.gms.internal.ads.nb0;
import com.google.android.gms.internal.ads.nh1;
import com.google.android.gms.internal.ads.p9;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.sl0;
import com.google.android.gms.internal.ads.sw;
import com.google.android.gms.internal.ads.uh1;
import com.google.android.gms.internal.ads.vg0;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.vu0;
import com.google.android.gms.internal.ads.w51;
import com.google.android.gms.internal.ads.wu0;
import com.google.android.gms.internal.ads.xz0;
import com.google.android.gms.internal.ads.y9;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.internal.ads.zp0;
import com.google.android.gms.internal.ads.zw;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.datepicker.MaterialCalendar;

import consent.ActionDispatcher;
import consent.ActionHandler;
import consent.ConsentError;
import logging.ErrorLog;
import consent.FormActivity;
import consent.FormController;
import consent.FormLoadListener;
import consent.HandlerExecutor;
import utils.ClockAndBytes;
import dispatch.DispatchRunnable;
import talnelio.InstantTraductorLight.R;
import listeners.DismissListener;
import styles.Styleables;
import tasks.ExecutorCompletionListener;
import tasks.TaskFuture;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Implements ActionHandler so that dispatchConsentAction can pass this instance itself as the
 * first handler; the fields are public and typed Object, so any code may read or replace them and
 * every reader must cast to the type the current role expects.
 */
public final class ConsentController implements ActionHandler {
    /**
     * Language role: maps each code string to its table index, filled by initLanguages. Other
     * roles: the vu0 argument of the six-argument constructor, the Handler that getExecutor wraps,
     * and an r_2 instance set by the no-argument constructor.
     */
    public Object languageIndexes;
    /**
     * Language role: table index to the resource string from the IdioInter family. Other roles:
     * the wu0 argument of the six-argument constructor, the p9 whose a field buildBaseParams
     * reports as up, and the Executor on which handleAction queues configure_app_assets work.
     */
    public Object internationalMap;
    /**
     * Language role: table index to the IdioNacio resource string. Other roles: the bv0 provider
     * whose a() result buildDeviceInfo uses when the first task has not succeeded, the j9 read for
     * the network type, the ActionDispatcher used by dispatchConsentAction, and the entry list
     * passed to vj in buildRequest.
     */
    public Object nationalMap;
    /**
     * Language role: display slot to table index; slots are 0-based and stay contiguous because
     * loadSelectedLanguages uses size() as the next key and the getters bound-check against
     * size(). Other roles: the cv0 provider, the y9 read for vs and vf, the second action handler,
     * and the ez0 extras of buildRequest.
     */
    public Object positionMap;
    /**
     * Language role: code string to the slot it got at load time. Other roles: the first task
     * stored by create, the FormController used by handleAction, and the optional s_2 whose fields
     * buildBaseParams copies.
     */
    public Object indexMap;
    /**
     * Language role: display slot to code string, changed together with positionMap by every
     * method that moves slots. Other roles: the second task stored by create, the Paint built by
     * the calendar-style constructor, and the bl passed on by buildRequest.
     */
    public Object codeMap;
    /**
     * The Android Context in the language and six-argument roles; buildBaseParams and
     * buildDeviceInfo read it as a wu0, buildRequest reads it as a String id where null becomes an
     * empty string, and the calendar-style constructor stores an r_2.b result here.
     */
    public Object context;
    /**
     * Language role: table index to code string, so its size of 129 after initLanguages is the
     * upper bound for indexes that loadSelectedLanguages accepts. Other roles: the ExecutorService
     * that runs create's tasks, the other controller read by the two parameter builders, the
     * FormActivity that starts browser intents, and the Uri read by buildRequest.
     */
    public Object languageCodes;

    /**
     * Prepares the instance for buildRequest: nationalMap gets an empty list, positionMap and
     * codeMap get library constants, and languageCodes and context stay null, so a request built
     * right away carries no vj part and an empty media id.
     */
    public ConsentController() {
        languageIndexes = new com.google.android.gms.internal.ads.r_2(11);
        internationalMap = new n70();
        nationalMap = Collections.emptyList();
        positionMap = xz0.v;
        indexMap = new com.google.android.gms.internal.ads.r_2(26);
        codeMap = bl.a;
    }

    /**
     * Builds a controller in the six-argument role and sets up its two tasks on the given
     * executor. The first task, stored in indexMap, does real work only when deviceRegistration.b
     * is true; otherwise indexMap gets an already completed task holding a fresh bv0 result. The
     * second task, stored in codeMap, always runs. buildDeviceInfo and buildBaseParams of another
     * controller reach these two tasks through its languageCodes field and use the providers while
     * a task has not succeeded.
     */
    public static ConsentController create(Context context, ExecutorService executor, vu0 requestFactory, wu0 deviceRegistration) {
        bv0 primaryProvider;
        // primaryProvider is kept in a local as well as passed in, because the else branch below
        // needs it to produce the completed first task.
        ConsentController controller = new ConsentController(context, executor, requestFactory, deviceRegistration, primaryProvider = new bv0(), new cv0());
        TaskFuture firstTask;
        // Chooses whether the first task is submitted; the b flag of a wu0 is also what
        // buildDeviceInfo reports under gai.
        if (deviceRegistration.b) {
            // av0 receives the mode 0 and the controller, and the task runs on the executor the
            // constructor just stored in languageCodes.
            firstTask = TaskFuture.submit(new av0(0, controller), (Executor) controller.languageCodes);
            // ho0 receives the mode 25 and the controller and is wrapped, together with the same
            // executor, in an ExecutorCompletionListener.
            ho0 callback = new ho0(25, controller);
            Executor background = (Executor) controller.languageCodes;
            ExecutorCompletionListener listener = new ExecutorCompletionListener(background, callback);
            // The listener is appended directly to the task's list and then flushListeners is
            // called; both tasks use this same add-then-flush pair.
            firstTask.listeners.add(listener);
            firstTask.flushListeners();
        } else {
            // No work is submitted here; the completed task means indexMap is never left null, so
            // buildDeviceInfo always finds a task to ask isSuccessful on.
            firstTask = TaskFuture.completed(primaryProvider.a());
        }
        // indexMap is written after the first task and its listener are set up and before the
        // second task is submitted.
        controller.indexMap = firstTask;
        // The second task uses av0 mode 1 and, unlike the first, does not depend on
        // deviceRegistration.
        TaskFuture secondTask = TaskFuture.submit(new av0(1, controller), (Executor) controller.languageCodes);
        ho0 callback = new ho0(25, controller);
        Executor background = (Executor) controller.languageCodes;
        ExecutorCompletionListener listener = new ExecutorCompletionListener(background, callback);
        secondTask.listeners.add(listener);
        secondTask.flushListeners();
        controller.codeMap = secondTask;
        return controller;
    }

    /**
     * Creates an AdLoaderCall for the context and params and returns its call result with false as
     * the second argument, cast to zn, so a result of another type throws ClassCastException here.
     */
    public static zn createAdLoader(Context context, yl params) {
        return (zn) new AdLoaderCall(context, params).call(context, false);
    }

    /**
     * Sends a bundle holding action no_ads_fallback and the given flow through qs.j, together with
     * the shared version string and a dk0 that wraps the shared util; ClientSingletons.instance
     * must already be set when this runs.
     */
    public static void sendNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        // util and version are read from the singleton at call time, so a later replacement of
        // either is picked up by the next call.
        ClientSingletons singletons = ClientSingletons.instance;
        qs util = singletons.util;
        String version = singletons.versionInfo.version;
        qs.j(context, version, bundle, new dk0(5, util));
    }

    /**
     * Wraps the Handler stored in languageIndexes in a new HandlerExecutor on every call, so the
     * role that calls this must have put a Handler there; the eight-argument constructor places
     * its third argument in that field.
     */
    @Override
    public final Executor getExecutor() {
        Handler handler = (Handler) this.languageIndexes;
        return new HandlerExecutor(handler);
    }

    /**
     * Points display slot lang at table index index and stores that index's code in codeMap under
     * the same slot, leaving indexMap unchanged. The first argument is used as the slot key, not
     * as a language index: after initLanguages, mapLanguage(2, 27) makes slot 2 show table entry
     * 27, so codeAt(2) returns en. An index with no table entry stores a null code; cast errors
     * are caught and logged.
     */
    public final void mapLanguage(int lang, int index) {
        try {
            ((HashMap) positionMap).put(lang, index);
            ((HashMap) codeMap).put(lang, (String) ((HashMap) languageCodes).get(index));
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:CambIdiomasListRef", Log.getStackTraceString(e));
        }
    }

    /**
     * Handles the four consent-form actions by name and returns false only for any other name.
     * load_complete hands the FormController in indexMap to its pending load listener; dismiss
     * closes the form and reports a result to its pending dismiss listener; browser opens the
     * metadata url from the FormActivity in languageCodes; configure_app_assets queues a
     * PeriodicTask on the Executor in internationalMap. Every handled action returns true,
     * including a browser action whose url could not be opened.
     */
    @Override
    public final boolean handleAction(String action, JSONObject metadata) {
        // Stays -1 unless the dismiss branch recognises the status string, and -1 selects the
        // error path below.
        int status = -1;
        int actionType;
        // The string switch first turns the action name into a small code, and the nested ifs
        // below test the codes in the order 0, 1, 2, 3; a new action needs both a case here and a
        // branch below.
        switch (action) {
            case "load_complete":
                actionType = 0;
                break;
            case "configure_app_assets":
                actionType = 3;
                break;
            case "browser":
                actionType = 2;
                break;
            case "dismiss":
                actionType = 1;
                break;
            default:
                actionType = -1;
                break;
        }
        if (actionType != 0) {
            if (actionType != 1) {
                if (actionType != 2) {
                    if (actionType != 3) {
                        // Reached by any name outside the four cases, which mapped to -1.
                        return false;
                    }
                    ((Executor) internationalMap).execute(new ads.PeriodicTask(20, this));
                    return true;
                }
                // optString yields an empty string when url is absent, so the checks below only
                // log, and the value is still parsed and an attempt is made to open it.
                String url = metadata.optString("url");
                if (TextUtils.isEmpty(url)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }
                // A value without a scheme, such as some/path, parses to a Uri whose getScheme is
                // null; that case is logged and the intent is still started.
                Uri uri = Uri.parse(url);
                if (uri.getScheme() == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(url)));
                }
                try {
                    // A VIEW intent for the parsed Uri is started from the FormActivity; when no
                    // activity can handle it, the ActivityNotFoundException is logged and the
                    // action still counts as handled.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    ((FormActivity) this.languageCodes).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(url)), e);
                }
                return true;
            }
            // The dismiss result arrives as a status string in metadata; optString gives an empty
            // string when it is missing, which matches no case and leads to the error path.
            String statusName = metadata.optString("status");
            // Five names are accepted, mixing lowercase and CONSENT_SIGNAL spellings; each gets
            // its own number, but the switch below treats 0 through 4 alike.
            switch (statusName) {
                case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    status = 0;
                    break;
                case "personalized":
                    status = 1;
                    break;
                case "CONSENT_SIGNAL_SUFFICIENT":
                    status = 2;
                    break;
                case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    status = 3;
                    break;
                case "non_personalized":
                    status = 4;
                    break;
                default:
                    break;
            }
            FormController form = (FormController) this.indexMap;
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    {
                        // The dialog is closed before the listener is taken, so it closes even
                        // when no listener is waiting.
                        form.closeDialog();
                        // getAndSet(null) takes the listener and clears it in one step, so a
                        // second dismiss finds null and neither writes preferences nor notifies
                        // again.
                        DismissListener listener = (DismissListener) form.dismissListener.getAndSet(null);
                        if (listener == null) {
                            break;
                        }
                        // Stores 3 for every accepted status name before the listener is called;
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the listener already reads the new value.
                        form.consentStore.preferences.edit().putInt("consent_status", 3).apply();
                        // A null argument marks the success case; the error path passes a
                        // converted ConsentError instead.
                        listener.onDismissed(null);
                        break;
                    }
                default:
                    {
                        // Code 1 and the fixed message are built before the listener check, so an
                        // unknown status with no listener only closes the dialog.
                        ConsentError error = new ConsentError("We are getting something wrong with the webview.", 1);
                        form.closeDialog();
                        DismissListener listener = (DismissListener) form.dismissListener.getAndSet(null);
                        if (listener == null) {
                            break;
                        }
                        // Unlike the success path, nothing is written to preferences here.
                        listener.onDismissed(error.toFormError());
                        break;
                    }
            }
            return true;
        }
        // load_complete: the pending load listener is taken with getAndSet(null) and called with
        // the form itself, so only the first load_complete notifies, while later ones find null
        // and still return true.
        FormController form = (FormController) this.indexMap;
        FormLoadListener listener = (FormLoadListener) form.loadListener.getAndSet(null);
        if (listener != null) {
            listener.onLoaded(form);
        }
        return true;
    }

    /**
     * Fills languageCodes, languageIndexes, internationalMap and nationalMap with 129 entries
     * keyed 0 to 128, reading both display names of each language from the string resources of
     * context. Entries 0 and 128 are both auto with the same IdioInter and IdioNacio strings, so
     * languageCodes has auto at both ends while languageIndexes ends with auto mapped to 128, the
     * later put replacing 0. Table indexes are what positionMap stores, so inserting or reordering
     * entries changes which language any index passed to loadSelectedLanguages refers to.
     */
    public final void initLanguages() {
        // A missing resource makes getString throw and jumps to the catch, leaving the tables
        // holding only the entries put before the failing one, so languageCodes.size() and with it
        // the range loadSelectedLanguages accepts shrink accordingly.
        try {
            ((HashMap) languageCodes).put(0, "auto");
            ((HashMap) languageIndexes).put("auto", 0);
            ((HashMap) internationalMap).put(0, ((Context) context).getResources().getString(R.string.IdioInter));
            ((HashMap) nationalMap).put(0, ((Context) context).getResources().getString(R.string.IdioNacio));
            ((HashMap) languageCodes).put(1, "af");
            ((HashMap) languageIndexes).put("af", 1);
            ((HashMap) internationalMap).put(1, ((Context) context).getResources().getString(R.string.IdioInter_af));
            ((HashMap) nationalMap).put(1, ((Context) context).getResources().getString(R.string.IdioNacio_af));
            ((HashMap) languageCodes).put(2, "sq");
            ((HashMap) languageIndexes).put("sq", 2);
            ((HashMap) internationalMap).put(2, ((Context) context).getResources().getString(R.string.IdioInter_sq));
            ((HashMap) nationalMap).put(2, ((Context) context).getResources().getString(R.string.IdioNacio_sq));
            ((HashMap) languageCodes).put(3, "am");
            ((HashMap) languageIndexes).put("am", 3);
            ((HashMap) internationalMap).put(3, ((Context) context).getResources().getString(R.string.IdioInter_am));
            ((HashMap) nationalMap).put(3, ((Context) context).getResources().getString(R.string.IdioNacio_am));
            ((HashMap) languageCodes).put(4, "ar");
            ((HashMap) languageIndexes).put("ar", 4);
            ((HashMap) internationalMap).put(4, ((Context) context).getResources().getString(R.string.IdioInter_ar));
            ((HashMap) nationalMap).put(4, ((Context) context).getResources().getString(R.string.IdioNacio_ar));
            ((HashMap) languageCodes).put(5, "hy");
            ((HashMap) languageIndexes).put("hy", 5);
            ((HashMap) internationalMap).put(5, ((Context) context).getResources().getString(R.string.IdioInter_hy));
            ((HashMap) nationalMap).put(5, ((Context) context).getResources().getString(R.string.IdioNacio_hy));
            ((HashMap) languageCodes).put(6, "as");
            ((HashMap) languageIndexes).put("as", 6);
            ((HashMap) internationalMap).put(6, ((Context) context).getResources().getString(R.string.IdioInter_as));
            ((HashMap) nationalMap).put(6, ((Context) context).getResources().getString(R.string.IdioNacio_as));
            ((HashMap) languageCodes).put(7, "az");
            ((HashMap) languageIndexes).put("az", 7);
            ((HashMap) internationalMap).put(7, ((Context) context).getResources().getString(R.string.IdioInter_az));
            ((HashMap) nationalMap).put(7, ((Context) context).getResources().getString(R.string.IdioNacio_az));
            ((HashMap) languageCodes).put(8, "ba");
            ((HashMap) languageIndexes).put("ba", 8);
            ((HashMap) internationalMap).put(8, ((Context) context).getResources().getString(R.string.IdioInter_ba));
            ((HashMap) nationalMap).put(8, ((Context) context).getResources().getString(R.string.IdioNacio_ba));
            ((HashMap) languageCodes).put(9, "eu");
            ((HashMap) languageIndexes).put("eu", 9);
            ((HashMap) internationalMap).put(9, ((Context) context).getResources().getString(R.string.IdioInter_eu));
            ((HashMap) nationalMap).put(9, ((Context) context).getResources().getString(R.string.IdioNacio_eu));
            ((HashMap) languageCodes).put(10, "be");
            ((HashMap) languageIndexes).put("be", 10);
            ((HashMap) internationalMap).put(10, ((Context) context).getResources().getString(R.string.IdioInter_be));
            ((HashMap) nationalMap).put(10, ((Context) context).getResources().getString(R.string.IdioNacio_be));
            ((HashMap) languageCodes).put(11, "bn");
            ((HashMap) languageIndexes).put("bn", 11);
            ((HashMap) internationalMap).put(11, ((Context) context).getResources().getString(R.string.IdioInter_bn));
            ((HashMap) nationalMap).put(11, ((Context) context).getResources().getString(R.string.IdioNacio_bn));
            ((HashMap) languageCodes).put(12, "bs");
            ((HashMap) languageIndexes).put("bs", 12);
            ((HashMap) internationalMap).put(12, ((Context) context).getResources().getString(R.string.IdioInter_bs));
            ((HashMap) nationalMap).put(12, ((Context) context).getResources().getString(R.string.IdioNacio_bs));
            ((HashMap) languageCodes).put(13, "bg");
            ((HashMap) languageIndexes).put("bg", 13);
            ((HashMap) internationalMap).put(13, ((Context) context).getResources().getString(R.string.IdioInter_bg));
            ((HashMap) nationalMap).put(13, ((Context) context).getResources().getString(R.string.IdioNacio_bg));
            ((HashMap) languageCodes).put(14, "yue");
            ((HashMap) languageIndexes).put("yue", 14);
            ((HashMap) internationalMap).put(14, ((Context) context).getResources().getString(R.string.IdioInter_yue));
            ((HashMap) nationalMap).put(14, ((Context) context).getResources().getString(R.string.IdioNacio_yue));
            ((HashMap) languageCodes).put(15, "ca");
            ((HashMap) languageIndexes).put("ca", 15);
            ((HashMap) internationalMap).put(15, ((Context) context).getResources().getString(R.string.IdioInter_ca));
            ((HashMap) nationalMap).put(15, ((Context) context).getResources().getString(R.string.IdioNacio_ca));
            ((HashMap) languageCodes).put(16, "ceb");
            ((HashMap) languageIndexes).put("ceb", 16);
            ((HashMap) internationalMap).put(16, ((Context) context).getResources().getString(R.string.IdioInter_ceb));
            ((HashMap) nationalMap).put(16, ((Context) context).getResources().getString(R.string.IdioNacio_ceb));
            ((HashMap) languageCodes).put(17, "ny");
            ((HashMap) languageIndexes).put("ny", 17);
            ((HashMap) internationalMap).put(17, ((Context) context).getResources().getString(R.string.IdioInter_ny));
            ((HashMap) nationalMap).put(17, ((Context) context).getResources().getString(R.string.IdioNacio_ny));
            ((HashMap) languageCodes).put(18, "zh-S");
            ((HashMap) languageIndexes).put("zh-S", 18);
            ((HashMap) internationalMap).put(18, ((Context) context).getResources().getString(R.string.IdioInter_zhCHS));
            ((HashMap) nationalMap).put(18, ((Context) context).getResources().getString(R.string.IdioNacio_zhCHS));
            ((HashMap) languageCodes).put(19, "zh-T");
            ((HashMap) languageIndexes).put("zh-T", 19);
            ((HashMap) internationalMap).put(19, ((Context) context).getResources().getString(R.string.IdioInter_zhCHT));
            ((HashMap) nationalMap).put(19, ((Context) context).getResources().getString(R.string.IdioNacio_zhCHT));
            ((HashMap) languageCodes).put(20, "co");
            ((HashMap) languageIndexes).put("co", 20);
            ((HashMap) internationalMap).put(20, ((Context) context).getResources().getString(R.string.IdioInter_co));
            ((HashMap) nationalMap).put(20, ((Context) context).getResources().getString(R.string.IdioNacio_co));
            ((HashMap) languageCodes).put(21, "hr");
            ((HashMap) languageIndexes).put("hr", 21);
            ((HashMap) internationalMap).put(21, ((Context) context).getResources().getString(R.string.IdioInter_hr));
            ((HashMap) nationalMap).put(21, ((Context) context).getResources().getString(R.string.IdioNacio_hr));
            ((HashMap) languageCodes).put(22, "cs");
            ((HashMap) languageIndexes).put("cs", 22);
            ((HashMap) internationalMap).put(22, ((Context) context).getResources().getString(R.string.IdioInter_cs));
            ((HashMap) nationalMap).put(22, ((Context) context).getResources().getString(R.string.IdioNacio_cs));
            ((HashMap) languageCodes).put(23, "da");
            ((HashMap) languageIndexes).put("da", 23);
            ((HashMap) internationalMap).put(23, ((Context) context).getResources().getString(R.string.IdioInter_da));
            ((HashMap) nationalMap).put(23, ((Context) context).getResources().getString(R.string.IdioNacio_da));
            ((HashMap) languageCodes).put(24, "prs");
            ((HashMap) languageIndexes).put("prs", 24);
            ((HashMap) internationalMap).put(24, ((Context) context).getResources().getString(R.string.IdioInter_prs));
            ((HashMap) nationalMap).put(24, ((Context) context).getResources().getString(R.string.IdioNacio_prs));
            ((HashMap) languageCodes).put(25, "dv");
            ((HashMap) languageIndexes).put("dv", 25);
            ((HashMap) internationalMap).put(25, ((Context) context).getResources().getString(R.string.IdioInter_dv));
            ((HashMap) nationalMap).put(25, ((Context) context).getResources().getString(R.string.IdioNacio_dv));
            ((HashMap) languageCodes).put(26, "nl");
            ((HashMap) languageIndexes).put("nl", 26);
            ((HashMap) internationalMap).put(26, ((Context) context).getResources().getString(R.string.IdioInter_nl));
            ((HashMap) nationalMap).put(26, ((Context) context).getResources().getString(R.string.IdioNacio_nl));
            ((HashMap) languageCodes).put(27, "en");
            ((HashMap) languageIndexes).put("en", 27);
            ((HashMap) internationalMap).put(27, ((Context) context).getResources().getString(R.string.IdioInter_en));
            ((HashMap) nationalMap).put(27, ((Context) context).getResources().getString(R.string.IdioNacio_en));
            ((HashMap) languageCodes).put(28, "eo");
            ((HashMap) languageIndexes).put("eo", 28);
            ((HashMap) internationalMap).put(28, ((Context) context).getResources().getString(R.string.IdioInter_eo));
            ((HashMap) nationalMap).put(28, ((Context) context).getResources().getString(R.string.IdioNacio_eo));
            ((HashMap) languageCodes).put(29, "et");
            ((HashMap) languageIndexes).put("et", 29);
            ((HashMap) internationalMap).put(29, ((Context) context).getResources().getString(R.string.IdioInter_et));
            ((HashMap) nationalMap).put(29, ((Context) context).getResources().getString(R.string.IdioNacio_et));
            ((HashMap) languageCodes).put(30, "fi");
            ((HashMap) languageIndexes).put("fi", 30);
            ((HashMap) internationalMap).put(30, ((Context) context).getResources().getString(R.string.IdioInter_fi));
            ((HashMap) nationalMap).put(30, ((Context) context).getResources().getString(R.string.IdioNacio_fi));
            ((HashMap) languageCodes).put(31, "fj");
            ((HashMap) languageIndexes).put("fj", 31);
            ((HashMap) internationalMap).put(31, ((Context) context).getResources().getString(R.string.IdioInter_fj));
            ((HashMap) nationalMap).put(31, ((Context) context).getResources().getString(R.string.IdioNacio_fj));
            ((HashMap) languageCodes).put(32, "fr");
            ((HashMap) languageIndexes).put("fr", 32);
            ((HashMap) internationalMap).put(32, ((Context) context).getResources().getString(R.string.IdioInter_fr));
            ((HashMap) nationalMap).put(32, ((Context) context).getResources().getString(R.string.IdioNacio_fr));
            ((HashMap) languageCodes).put(33, "fr-ca");
            ((HashMap) languageIndexes).put("fr-ca", 33);
            ((HashMap) internationalMap).put(33, ((Context) context).getResources().getString(R.string.IdioInter_fr_ca));
            ((HashMap) nationalMap).put(33, ((Context) context).getResources().getString(R.string.IdioNacio_fr_ca));
            ((HashMap) languageCodes).put(34, "fy");
            ((HashMap) languageIndexes).put("fy", 34);
            ((HashMap) internationalMap).put(34, ((Context) context).getResources().getString(R.string.IdioInter_fy));
            ((HashMap) nationalMap).put(34, ((Context) context).getResources().getString(R.string.IdioNacio_fy));
            ((HashMap) languageCodes).put(35, "gl");
            ((HashMap) languageIndexes).put("gl", 35);
            ((HashMap) internationalMap).put(35, ((Context) context).getResources().getString(R.string.IdioInter_gl));
            ((HashMap) nationalMap).put(35, ((Context) context).getResources().getString(R.string.IdioNacio_gl));
            ((HashMap) languageCodes).put(36, "ka");
            ((HashMap) languageIndexes).put("ka", 36);
            ((HashMap) internationalMap).put(36, ((Context) context).getResources().getString(R.string.IdioInter_ka));
            ((HashMap) nationalMap).put(36, ((Context) context).getResources().getString(R.string.IdioNacio_ka));
            ((HashMap) languageCodes).put(37, "de");
            ((HashMap) languageIndexes).put("de", 37);
            ((HashMap) internationalMap).put(37, ((Context) context).getResources().getString(R.string.IdioInter_de));
            ((HashMap) nationalMap).put(37, ((Context) context).getResources().getString(R.string.IdioNacio_de));
            ((HashMap) languageCodes).put(38, "el");
            ((HashMap) languageIndexes).put("el", 38);
            ((HashMap) internationalMap).put(38, ((Context) context).getResources().getString(R.string.IdioInter_el));
            ((HashMap) nationalMap).put(38, ((Context) context).getResources().getString(R.string.IdioNacio_el));
            ((HashMap) languageCodes).put(39, "gu");
            ((HashMap) languageIndexes).put("gu", 39);
            ((HashMap) internationalMap).put(39, ((Context) context).getResources().getString(R.string.IdioInter_gu));
            ((HashMap) nationalMap).put(39, ((Context) context).getResources().getString(R.string.IdioNacio_gu));
            ((HashMap) languageCodes).put(40, "ht");
            ((HashMap) languageIndexes).put("ht", 40);
            ((HashMap) internationalMap).put(40, ((Context) context).getResources().getString(R.string.IdioInter_ht));
            ((HashMap) nationalMap).put(40, ((Context) context).getResources().getString(R.string.IdioNacio_ht));
            ((HashMap) languageCodes).put(41, "ha");
            ((HashMap) languageIndexes).put("ha", 41);
            ((HashMap) internationalMap).put(41, ((Context) context).getResources().getString(R.string.IdioInter_ha));
            ((HashMap) nationalMap).put(41, ((Context) context).getResources().getString(R.string.IdioNacio_ha));
            ((HashMap) languageCodes).put(42, "haw");
            ((HashMap) languageIndexes).put("haw", 42);
            ((HashMap) internationalMap).put(42, ((Context) context).getResources().getString(R.string.IdioInter_haw));
            ((HashMap) nationalMap).put(42, ((Context) context).getResources().getString(R.string.IdioNacio_haw));
            ((HashMap) languageCodes).put(43, "he");
            ((HashMap) languageIndexes).put("he", 43);
            ((HashMap) internationalMap).put(43, ((Context) context).getResources().getString(R.string.IdioInter_he));
            ((HashMap) nationalMap).put(43, ((Context) context).getResources().getString(R.string.IdioNacio_he));
            ((HashMap) languageCodes).put(44, "hi");
            ((HashMap) languageIndexes).put("hi", 44);
            ((HashMap) internationalMap).put(44, ((Context) context).getResources().getString(R.string.IdioInter_hi));
            ((HashMap) nationalMap).put(44, ((Context) context).getResources().getString(R.string.IdioNacio_hi));
            ((HashMap) languageCodes).put(45, "hmn");
            ((HashMap) languageIndexes).put("hmn", 45);
            ((HashMap) internationalMap).put(45, ((Context) context).getResources().getString(R.string.IdioInter_mww));
            ((HashMap) nationalMap).put(45, ((Context) context).getResources().getString(R.string.IdioNacio_mww));
            ((HashMap) languageCodes).put(46, "hu");
            ((HashMap) languageIndexes).put("hu", 46);
            ((HashMap) internationalMap).put(46, ((Context) context).getResources().getString(R.string.IdioInter_hu));
            ((HashMap) nationalMap).put(46, ((Context) context).getResources().getString(R.string.IdioNacio_hu));
            ((HashMap) languageCodes).put(47, "is");
            ((HashMap) languageIndexes).put("is", 47);
            ((HashMap) internationalMap).put(47, ((Context) context).getResources().getString(R.string.IdioInter_is));
            ((HashMap) nationalMap).put(47, ((Context) context).getResources().getString(R.string.IdioNacio_is));
            ((HashMap) languageCodes).put(48, "ig");
            ((HashMap) languageIndexes).put("ig", 48);
            ((HashMap) internationalMap).put(48, ((Context) context).getResources().getString(R.string.IdioInter_ig));
            ((HashMap) nationalMap).put(48, ((Context) context).getResources().getString(R.string.IdioNacio_ig));
            ((HashMap) languageCodes).put(49, "in");
            ((HashMap) languageIndexes).put("in", 49);
            ((HashMap) internationalMap).put(49, ((Context) context).getResources().getString(R.string.IdioInter_in));
            ((HashMap) nationalMap).put(49, ((Context) context).getResources().getString(R.string.IdioNacio_in));
            ((HashMap) languageCodes).put(50, "iu");
            ((HashMap) languageIndexes).put("iu", 50);
            ((HashMap) internationalMap).put(50, ((Context) context).getResources().getString(R.string.IdioInter_iu));
            ((HashMap) nationalMap).put(50, ((Context) context).getResources().getString(R.string.IdioNacio_iu));
            ((HashMap) languageCodes).put(51, "ga");
            ((HashMap) languageIndexes).put("ga", 51);
            ((HashMap) internationalMap).put(51, ((Context) context).getResources().getString(R.string.IdioInter_ga));
            ((HashMap) nationalMap).put(51, ((Context) context).getResources().getString(R.string.IdioNacio_ga));
            ((HashMap) languageCodes).put(52, "it");
            ((HashMap) languageIndexes).put("it", 52);
            ((HashMap) internationalMap).put(52, ((Context) context).getResources().getString(R.string.IdioInter_it));
            ((HashMap) nationalMap).put(52, ((Context) context).getResources().getString(R.string.IdioNacio_it));
            ((HashMap) languageCodes).put(53, "ja");
            ((HashMap) languageIndexes).put("ja", 53);
            ((HashMap) internationalMap).put(53, ((Context) context).getResources().getString(R.string.IdioInter_ja));
            ((HashMap) nationalMap).put(53, ((Context) context).getResources().getString(R.string.IdioNacio_ja));
            ((HashMap) languageCodes).put(54, "jv");
            ((HashMap) languageIndexes).put("jv", 54);
            ((HashMap) internationalMap).put(54, ((Context) context).getResources().getString(R.string.IdioInter_jv));
            ((HashMap) nationalMap).put(54, ((Context) context).getResources().getString(R.string.IdioNacio_jv));
            ((HashMap) languageCodes).put(55, "kn");
            ((HashMap) languageIndexes).put("kn", 55);
            ((HashMap) internationalMap).put(55, ((Context) context).getResources().getString(R.string.IdioInter_kn));
            ((HashMap) nationalMap).put(55, ((Context) context).getResources().getString(R.string.IdioNacio_kn));
            ((HashMap) languageCodes).put(56, "kk");
            ((HashMap) languageIndexes).put("kk", 56);
            ((HashMap) internationalMap).put(56, ((Context) context).getResources().getString(R.string.IdioInter_kk));
            ((HashMap) nationalMap).put(56, ((Context) context).getResources().getString(R.string.IdioNacio_kk));
            ((HashMap) languageCodes).put(57, "km");
            ((HashMap) languageIndexes).put("km", 57);
            ((HashMap) internationalMap).put(57, ((Context) context).getResources().getString(R.string.IdioInter_km));
            ((HashMap) nationalMap).put(57, ((Context) context).getResources().getString(R.string.IdioNacio_km));
            ((HashMap) languageCodes).put(58, "rw");
            ((HashMap) languageIndexes).put("rw", 58);
            ((HashMap) internationalMap).put(58, ((Context) context).getResources().getString(R.string.IdioInter_rw));
            ((HashMap) nationalMap).put(58, ((Context) context).getResources().getString(R.string.IdioNacio_rw));
            ((HashMap) languageCodes).put(59, "tlh-L");
            ((HashMap) languageIndexes).put("tlh-L", 59);
            ((HashMap) internationalMap).put(59, ((Context) context).getResources().getString(R.string.IdioInter_tlh));
            ((HashMap) nationalMap).put(59, ((Context) context).getResources().getString(R.string.IdioNacio_tlh));
            ((HashMap) languageCodes).put(60, "ko");
            ((HashMap) languageIndexes).put("ko", 60);
            ((HashMap) internationalMap).put(60, ((Context) context).getResources().getString(R.string.IdioInter_ko));
            ((HashMap) nationalMap).put(60, ((Context) context).getResources().getString(R.string.IdioNacio_ko));
            ((HashMap) languageCodes).put(61, "ku");
            ((HashMap) languageIndexes).put("ku", 61);
            ((HashMap) internationalMap).put(61, ((Context) context).getResources().getString(R.string.IdioInter_ku));
            ((HashMap) nationalMap).put(61, ((Context) context).getResources().getString(R.string.IdioNacio_ku));
            ((HashMap) languageCodes).put(62, "ku-N");
            ((HashMap) languageIndexes).put("ku-N", 62);
            ((HashMap) internationalMap).put(62, ((Context) context).getResources().getString(R.string.IdioInter_kuN));
            ((HashMap) nationalMap).put(62, ((Context) context).getResources().getString(R.string.IdioNacio_kuN));
            ((HashMap) languageCodes).put(63, "ky");
            ((HashMap) languageIndexes).put("ky", 63);
            ((HashMap) internationalMap).put(63, ((Context) context).getResources().getString(R.string.IdioInter_ky));
            ((HashMap) nationalMap).put(63, ((Context) context).getResources().getString(R.string.IdioNacio_ky));
            ((HashMap) languageCodes).put(64, "lo");
            ((HashMap) languageIndexes).put("lo", 64);
            ((HashMap) internationalMap).put(64, ((Context) context).getResources().getString(R.string.IdioInter_lo));
            ((HashMap) nationalMap).put(64, ((Context) context).getResources().getString(R.string.IdioNacio_lo));
            ((HashMap) languageCodes).put(65, "la");
            ((HashMap) languageIndexes).put("la", 65);
            ((HashMap) internationalMap).put(65, ((Context) context).getResources().getString(R.string.IdioInter_la));
            ((HashMap) nationalMap).put(65, ((Context) context).getResources().getString(R.string.IdioNacio_la));
            ((HashMap) languageCodes).put(66, "lv");
            ((HashMap) languageIndexes).put("lv", 66);
            ((HashMap) internationalMap).put(66, ((Context) context).getResources().getString(R.string.IdioInter_lv));
            ((HashMap) nationalMap).put(66, ((Context) context).getResources().getString(R.string.IdioNacio_lv));
            ((HashMap) languageCodes).put(67, "lt");
            ((HashMap) languageIndexes).put("lt", 67);
            ((HashMap) internationalMap).put(67, ((Context) context).getResources().getString(R.string.IdioInter_lt));
            ((HashMap) nationalMap).put(67, ((Context) context).getResources().getString(R.string.IdioNacio_lt));
            ((HashMap) languageCodes).put(68, "lb");
            ((HashMap) languageIndexes).put("lb", 68);
            ((HashMap) internationalMap).put(68, ((Context) context).getResources().getString(R.string.IdioInter_lb));
            ((HashMap) nationalMap).put(68, ((Context) context).getResources().getString(R.string.IdioNacio_lb));
            ((HashMap) languageCodes).put(69, "mk");
            ((HashMap) languageIndexes).put("mk", 69);
            ((HashMap) internationalMap).put(69, ((Context) context).getResources().getString(R.string.IdioInter_mk));
            ((HashMap) nationalMap).put(69, ((Context) context).getResources().getString(R.string.IdioNacio_mk));
            ((HashMap) languageCodes).put(70, "mg");
            ((HashMap) languageIndexes).put("mg", 70);
            ((HashMap) internationalMap).put(70, ((Context) context).getResources().getString(R.string.IdioInter_mg));
            ((HashMap) nationalMap).put(70, ((Context) context).getResources().getString(R.string.IdioNacio_mg));
            ((HashMap) languageCodes).put(71, "ms");
            ((HashMap) languageIndexes).put("ms", 71);
            ((HashMap) internationalMap).put(71, ((Context) context).getResources().getString(R.string.IdioInter_ms));
            ((HashMap) nationalMap).put(71, ((Context) context).getResources().getString(R.string.IdioNacio_ms));
            ((HashMap) languageCodes).put(72, "ml");
            ((HashMap) languageIndexes).put("ml", 72);
            ((HashMap) internationalMap).put(72, ((Context) context).getResources().getString(R.string.IdioInter_ml));
            ((HashMap) nationalMap).put(72, ((Context) context).getResources().getString(R.string.IdioNacio_ml));
            ((HashMap) languageCodes).put(73, "mt");
            ((HashMap) languageIndexes).put("mt", 73);
            ((HashMap) internationalMap).put(73, ((Context) context).getResources().getString(R.string.IdioInter_mt));
            ((HashMap) nationalMap).put(73, ((Context) context).getResources().getString(R.string.IdioNacio_mt));
            ((HashMap) languageCodes).put(74, "mi");
            ((HashMap) languageIndexes).put("mi", 74);
            ((HashMap) internationalMap).put(74, ((Context) context).getResources().getString(R.string.IdioInter_mi));
            ((HashMap) nationalMap).put(74, ((Context) context).getResources().getString(R.string.IdioNacio_mi));
            ((HashMap) languageCodes).put(75, "mr");
            ((HashMap) languageIndexes).put("mr", 75);
            ((HashMap) internationalMap).put(75, ((Context) context).getResources().getString(R.string.IdioInter_mr));
            ((HashMap) nationalMap).put(75, ((Context) context).getResources().getString(R.string.IdioNacio_mr));
            ((HashMap) languageCodes).put(76, "mn-L");
            ((HashMap) languageIndexes).put("mn-L", 76);
            ((HashMap) internationalMap).put(76, ((Context) context).getResources().getString(R.string.IdioInter_mnL));
            ((HashMap) nationalMap).put(76, ((Context) context).getResources().getString(R.string.IdioNacio_mnL));
            ((HashMap) languageCodes).put(77, "my");
            ((HashMap) languageIndexes).put("my", 77);
            ((HashMap) internationalMap).put(77, ((Context) context).getResources().getString(R.string.IdioInter_my));
            ((HashMap) nationalMap).put(77, ((Context) context).getResources().getString(R.string.IdioNacio_my));
            ((HashMap) languageCodes).put(78, "ne");
            ((HashMap) languageIndexes).put("ne", 78);
            ((HashMap) internationalMap).put(78, ((Context) context).getResources().getString(R.string.IdioInter_ne));
            ((HashMap) nationalMap).put(78, ((Context) context).getResources().getString(R.string.IdioNacio_ne));
            ((HashMap) languageCodes).put(79, "no");
            ((HashMap) languageIndexes).put("no", 79);
            ((HashMap) internationalMap).put(79, ((Context) context).getResources().getString(R.string.IdioInter_no));
            ((HashMap) nationalMap).put(79, ((Context) context).getResources().getString(R.string.IdioNacio_no));
            ((HashMap) languageCodes).put(80, "or");
            ((HashMap) languageIndexes).put("or", 80);
            ((HashMap) internationalMap).put(80, ((Context) context).getResources().getString(R.string.IdioInter_or));
            ((HashMap) nationalMap).put(80, ((Context) context).getResources().getString(R.string.IdioNacio_or));
            ((HashMap) languageCodes).put(81, "pa");
            ((HashMap) languageIndexes).put("pa", 81);
            ((HashMap) internationalMap).put(81, ((Context) context).getResources().getString(R.string.IdioInter_pa));
            ((HashMap) nationalMap).put(81, ((Context) context).getResources().getString(R.string.IdioNacio_pa));
            ((HashMap) languageCodes).put(82, "ps");
            ((HashMap) languageIndexes).put("ps", 82);
            ((HashMap) internationalMap).put(82, ((Context) context).getResources().getString(R.string.IdioInter_ps));
            ((HashMap) nationalMap).put(82, ((Context) context).getResources().getString(R.string.IdioNacio_ps));
            ((HashMap) languageCodes).put(83, "fa");
            ((HashMap) languageIndexes).put("fa", 83);
            ((HashMap) internationalMap).put(83, ((Context) context).getResources().getString(R.string.IdioInter_fa));
            ((HashMap) nationalMap).put(83, ((Context) context).getResources().getString(R.string.IdioNacio_fa));
            ((HashMap) languageCodes).put(84, "pl");
            ((HashMap) languageIndexes).put("pl", 84);
            ((HashMap) internationalMap).put(84, ((Context) context).getResources().getString(R.string.IdioInter_pl));
            ((HashMap) nationalMap).put(84, ((Context) context).getResources().getString(R.string.IdioNacio_pl));
            ((HashMap) languageCodes).put(85, "pt-B");
            ((HashMap) languageIndexes).put("pt-B", 85);
            ((HashMap) internationalMap).put(85, ((Context) context).getResources().getString(R.string.IdioInter_ptB));
            ((HashMap) nationalMap).put(85, ((Context) context).getResources().getString(R.string.IdioNacio_ptB));
            ((HashMap) languageCodes).put(86, "pt-P");
            ((HashMap) languageIndexes).put("pt-P", 86);
            ((HashMap) internationalMap).put(86, ((Context) context).getResources().getString(R.string.IdioInter_ptP));
            ((HashMap) nationalMap).put(86, ((Context) context).getResources().getString(R.string.IdioNacio_ptP));
            ((HashMap) languageCodes).put(87, "otq");
            ((HashMap) languageIndexes).put("otq", 87);
            ((HashMap) internationalMap).put(87, ((Context) context).getResources().getString(R.string.IdioInter_otq));
            ((HashMap) nationalMap).put(87, ((Context) context).getResources().getString(R.string.IdioNacio_otq));
            ((HashMap) languageCodes).put(88, "ro");
            ((HashMap) languageIndexes).put("ro", 88);
            ((HashMap) internationalMap).put(88, ((Context) context).getResources().getString(R.string.IdioInter_ro));
            ((HashMap) nationalMap).put(88, ((Context) context).getResources().getString(R.string.IdioNacio_ro));
            ((HashMap) languageCodes).put(89, "ru");
            ((HashMap) languageIndexes).put("ru", 89);
            ((HashMap) internationalMap).put(89, ((Context) context).getResources().getString(R.string.IdioInter_ru));
            ((HashMap) nationalMap).put(89, ((Context) context).getResources().getString(R.string.IdioNacio_ru));
            ((HashMap) languageCodes).put(90, "sm");
            ((HashMap) languageIndexes).put("sm", 90);
            ((HashMap) internationalMap).put(90, ((Context) context).getResources().getString(R.string.IdioInter_sm));
            ((HashMap) nationalMap).put(90, ((Context) context).getResources().getString(R.string.IdioNacio_sm));
            ((HashMap) languageCodes).put(91, "gd");
            ((HashMap) languageIndexes).put("gd", 91);
            ((HashMap) internationalMap).put(91, ((Context) context).getResources().getString(R.string.IdioInter_gd));
            ((HashMap) nationalMap).put(91, ((Context) context).getResources().getString(R.string.IdioNacio_gd));
            ((HashMap) languageCodes).put(92, "sr-L");
            ((HashMap) languageIndexes).put("sr-L", 92);
            ((HashMap) internationalMap).put(92, ((Context) context).getResources().getString(R.string.IdioInter_srLatn));
            ((HashMap) nationalMap).put(92, ((Context) context).getResources().getString(R.string.IdioNacio_srLatn));
            ((HashMap) languageCodes).put(93, "sr-C");
            ((HashMap) languageIndexes).put("sr-C", 93);
            ((HashMap) internationalMap).put(93, ((Context) context).getResources().getString(R.string.IdioInter_srCyrl));
            ((HashMap) nationalMap).put(93, ((Context) context).getResources().getString(R.string.IdioNacio_srCyrl));
            ((HashMap) languageCodes).put(94, "st");
            ((HashMap) languageIndexes).put("st", 94);
            ((HashMap) internationalMap).put(94, ((Context) context).getResources().getString(R.string.IdioInter_st));
            ((HashMap) nationalMap).put(94, ((Context) context).getResources().getString(R.string.IdioNacio_st));
            ((HashMap) languageCodes).put(95, "sn");
            ((HashMap) languageIndexes).put("sn", 95);
            ((HashMap) internationalMap).put(95, ((Context) context).getResources().getString(R.string.IdioInter_sn));
            ((HashMap) nationalMap).put(95, ((Context) context).getResources().getString(R.string.IdioNacio_sn));
            ((HashMap) languageCodes).put(96, "sd");
            ((HashMap) languageIndexes).put("sd", 96);
            ((HashMap) internationalMap).put(96, ((Context) context).getResources().getString(R.string.IdioInter_sd));
            ((HashMap) nationalMap).put(96, ((Context) context).getResources().getString(R.string.IdioNacio_sd));
            ((HashMap) languageCodes).put(97, "si");
            ((HashMap) languageIndexes).put("si", 97);
            ((HashMap) internationalMap).put(97, ((Context) context).getResources().getString(R.string.IdioInter_si));
            ((HashMap) nationalMap).put(97, ((Context) context).getResources().getString(R.string.IdioNacio_si));
            ((HashMap) languageCodes).put(98, "sk");
            ((HashMap) languageIndexes).put("sk", 98);
            ((HashMap) internationalMap).put(98, ((Context) context).getResources().getString(R.string.IdioInter_sk));
            ((HashMap) nationalMap).put(98, ((Context) context).getResources().getString(R.string.IdioNacio_sk));
            ((HashMap) languageCodes).put(99, "sl");
            ((HashMap) languageIndexes).put("sl", 99);
            ((HashMap) internationalMap).put(99, ((Context) context).getResources().getString(R.string.IdioInter_sl));
            ((HashMap) nationalMap).put(99, ((Context) context).getResources().getString(R.string.IdioNacio_sl));
            ((HashMap) languageCodes).put(100, "so");
            ((HashMap) languageIndexes).put("so", 100);
            ((HashMap) internationalMap).put(100, ((Context) context).getResources().getString(R.string.IdioInter_so));
            ((HashMap) nationalMap).put(100, ((Context) context).getResources().getString(R.string.IdioNacio_so));
            ((HashMap) languageCodes).put(101, "es");
            ((HashMap) languageIndexes).put("es", 101);
            ((HashMap) internationalMap).put(101, ((Context) context).getResources().getString(R.string.IdioInter_es));
            ((HashMap) nationalMap).put(101, ((Context) context).getResources().getString(R.string.IdioNacio_es));
            ((HashMap) languageCodes).put(102, "su");
            ((HashMap) languageIndexes).put("su", 102);
            ((HashMap) internationalMap).put(102, ((Context) context).getResources().getString(R.string.IdioInter_su));
            ((HashMap) nationalMap).put(102, ((Context) context).getResources().getString(R.string.IdioNacio_su));
            ((HashMap) languageCodes).put(103, "sw");
            ((HashMap) languageIndexes).put("sw", 103);
            ((HashMap) internationalMap).put(103, ((Context) context).getResources().getString(R.string.IdioInter_sw));
            ((HashMap) nationalMap).put(103, ((Context) context).getResources().getString(R.string.IdioNacio_sw));
            ((HashMap) languageCodes).put(104, "sv");
            ((HashMap) languageIndexes).put("sv", 104);
            ((HashMap) internationalMap).put(104, ((Context) context).getResources().getString(R.string.IdioInter_sv));
            ((HashMap) nationalMap).put(104, ((Context) context).getResources().getString(R.string.IdioNacio_sv));
            ((HashMap) languageCodes).put(105, "tl");
            ((HashMap) languageIndexes).put("tl", 105);
            ((HashMap) internationalMap).put(105, ((Context) context).getResources().getString(R.string.IdioInter_tl));
            ((HashMap) nationalMap).put(105, ((Context) context).getResources().getString(R.string.IdioNacio_tl));
            ((HashMap) languageCodes).put(106, "ty");
            ((HashMap) languageIndexes).put("ty", 106);
            ((HashMap) internationalMap).put(106, ((Context) context).getResources().getString(R.string.IdioInter_ty));
            ((HashMap) nationalMap).put(106, ((Context) context).getResources().getString(R.string.IdioNacio_ty));
            ((HashMap) languageCodes).put(107, "tg");
            ((HashMap) languageIndexes).put("tg", 107);
            ((HashMap) internationalMap).put(107, ((Context) context).getResources().getString(R.string.IdioInter_tg));
            ((HashMap) nationalMap).put(107, ((Context) context).getResources().getString(R.string.IdioNacio_tg));
            ((HashMap) languageCodes).put(108, "ta");
            ((HashMap) languageIndexes).put("ta", 108);
            ((HashMap) internationalMap).put(108, ((Context) context).getResources().getString(R.string.IdioInter_ta));
            ((HashMap) nationalMap).put(108, ((Context) context).getResources().getString(R.string.IdioNacio_ta));
            ((HashMap) languageCodes).put(109, "tt");
            ((HashMap) languageIndexes).put("tt", 109);
            ((HashMap) internationalMap).put(109, ((Context) context).getResources().getString(R.string.IdioInter_tt));
            ((HashMap) nationalMap).put(109, ((Context) context).getResources().getString(R.string.IdioNacio_tt));
            ((HashMap) languageCodes).put(110, "te");
            ((HashMap) languageIndexes).put("te", 110);
            ((HashMap) internationalMap).put(110, ((Context) context).getResources().getString(R.string.IdioInter_te));
            ((HashMap) nationalMap).put(110, ((Context) context).getResources().getString(R.string.IdioNacio_te));
            ((HashMap) languageCodes).put(111, "th");
            ((HashMap) languageIndexes).put("th", 111);
            ((HashMap) internationalMap).put(111, ((Context) context).getResources().getString(R.string.IdioInter_th));
            ((HashMap) nationalMap).put(111, ((Context) context).getResources().getString(R.string.IdioNacio_th));
            ((HashMap) languageCodes).put(112, "bo");
            ((HashMap) languageIndexes).put("bo", 112);
            ((HashMap) internationalMap).put(112, ((Context) context).getResources().getString(R.string.IdioInter_bo));
            ((HashMap) nationalMap).put(112, ((Context) context).getResources().getString(R.string.IdioNacio_bo));
            ((HashMap) languageCodes).put(113, "ti");
            ((HashMap) languageIndexes).put("ti", 113);
            ((HashMap) internationalMap).put(113, ((Context) context).getResources().getString(R.string.IdioInter_ti));
            ((HashMap) nationalMap).put(113, ((Context) context).getResources().getString(R.string.IdioNacio_ti));
            ((HashMap) languageCodes).put(114, "to");
            ((HashMap) languageIndexes).put("to", 114);
            ((HashMap) internationalMap).put(114, ((Context) context).getResources().getString(R.string.IdioInter_to));
            ((HashMap) nationalMap).put(114, ((Context) context).getResources().getString(R.string.IdioNacio_to));
            ((HashMap) languageCodes).put(115, "tr");
            ((HashMap) languageIndexes).put("tr", 115);
            ((HashMap) internationalMap).put(115, ((Context) context).getResources().getString(R.string.IdioInter_tr));
            ((HashMap) nationalMap).put(115, ((Context) context).getResources().getString(R.string.IdioNacio_tr));
            ((HashMap) languageCodes).put(116, "tk");
            ((HashMap) languageIndexes).put("tk", 116);
            ((HashMap) internationalMap).put(116, ((Context) context).getResources().getString(R.string.IdioInter_tk));
            ((HashMap) nationalMap).put(116, ((Context) context).getResources().getString(R.string.IdioNacio_tk));
            ((HashMap) languageCodes).put(117, "ug");
            ((HashMap) languageIndexes).put("ug", 117);
            ((HashMap) internationalMap).put(117, ((Context) context).getResources().getString(R.string.IdioInter_ug));
            ((HashMap) nationalMap).put(117, ((Context) context).getResources().getString(R.string.IdioNacio_ug));
            ((HashMap) languageCodes).put(118, "uk");
            ((HashMap) languageIndexes).put("uk", 118);
            ((HashMap) internationalMap).put(118, ((Context) context).getResources().getString(R.string.IdioInter_uk));
            ((HashMap) nationalMap).put(118, ((Context) context).getResources().getString(R.string.IdioNacio_uk));
            ((HashMap) languageCodes).put(119, "ur");
            ((HashMap) languageIndexes).put("ur", 119);
            ((HashMap) internationalMap).put(119, ((Context) context).getResources().getString(R.string.IdioInter_ur));
            ((HashMap) nationalMap).put(119, ((Context) context).getResources().getString(R.string.IdioNacio_ur));
            ((HashMap) languageCodes).put(120, "uz");
            ((HashMap) languageIndexes).put("uz", 120);
            ((HashMap) internationalMap).put(120, ((Context) context).getResources().getString(R.string.IdioInter_uz));
            ((HashMap) nationalMap).put(120, ((Context) context).getResources().getString(R.string.IdioNacio_uz));
            ((HashMap) languageCodes).put(121, "vi");
            ((HashMap) languageIndexes).put("vi", 121);
            ((HashMap) internationalMap).put(121, ((Context) context).getResources().getString(R.string.IdioInter_vi));
            ((HashMap) nationalMap).put(121, ((Context) context).getResources().getString(R.string.IdioNacio_vi));
            ((HashMap) languageCodes).put(122, "cy");
            ((HashMap) languageIndexes).put("cy", 122);
            ((HashMap) internationalMap).put(122, ((Context) context).getResources().getString(R.string.IdioInter_cy));
            ((HashMap) nationalMap).put(122, ((Context) context).getResources().getString(R.string.IdioNacio_cy));
            ((HashMap) languageCodes).put(123, "xh");
            ((HashMap) languageIndexes).put("xh", 123);
            ((HashMap) internationalMap).put(123, ((Context) context).getResources().getString(R.string.IdioInter_xh));
            ((HashMap) nationalMap).put(123, ((Context) context).getResources().getString(R.string.IdioNacio_xh));
            ((HashMap) languageCodes).put(124, "yi");
            ((HashMap) languageIndexes).put("yi", 124);
            ((HashMap) internationalMap).put(124, ((Context) context).getResources().getString(R.string.IdioInter_yi));
            ((HashMap) nationalMap).put(124, ((Context) context).getResources().getString(R.string.IdioNacio_yi));
            ((HashMap) languageCodes).put(125, "yo");
            ((HashMap) languageIndexes).put("yo", 125);
            ((HashMap) internationalMap).put(125, ((Context) context).getResources().getString(R.string.IdioInter_yo));
            ((HashMap) nationalMap).put(125, ((Context) context).getResources().getString(R.string.IdioNacio_yo));
            ((HashMap) languageCodes).put(126, "yua");
            ((HashMap) languageIndexes).put("yua", 126);
            ((HashMap) internationalMap).put(126, ((Context) context).getResources().getString(R.string.IdioInter_yua));
            ((HashMap) nationalMap).put(126, ((Context) context).getResources().getString(R.string.IdioNacio_yua));
            ((HashMap) languageCodes).put(127, "zu");
            ((HashMap) languageIndexes).put("zu", 127);
            ((HashMap) internationalMap).put(127, ((Context) context).getResources().getString(R.string.IdioInter_zu));
            ((HashMap) nationalMap).put(127, ((Context) context).getResources().getString(R.string.IdioNacio_zu));

            ((HashMap) languageCodes).put(128, "auto");
            ((HashMap) languageIndexes).put("auto", 128);
            ((HashMap) internationalMap).put(128, ((Context) context).getResources().getString(R.string.IdioInter));
            ((HashMap) nationalMap).put(128, ((Context) context).getResources().getString(R.string.IdioNacio));
        } catch (Exception e) {
            // The error is logged and swallowed; the mode-7 constructor goes on to create the slot
            // maps regardless.
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:CargarIdio", Log.getStackTraceString(e));
        }
    }

    /**
     * Appends display slots for the chosen table indexes, or for the whole table when selected is
     * null or starts with -1. Each accepted index gets slot positionMap.size(), indexMap maps its
     * code to that slot and codeMap gets the code under its own next size() key, so the three maps
     * stay aligned only if positionMap and codeMap start equally sized. Calling it twice appends a
     * second copy rather than replacing the first.
     */
    public final void loadSelectedLanguages(int[] selected) {
        int index = 0;
        try {
            // An empty array fails on selected[0] with ArrayIndexOutOfBoundsException, which the
            // catch logs, so nothing is loaded; -1 is looked for only in the first position.
            if (selected != null && selected[0] != -1) {
                for (; index < selected.length; index++) {
                    int language = selected[index];
                    // Indexes outside 0 to languageCodes.size() minus one are skipped without
                    // using a slot: for {27, 200, 101} after initLanguages, 200 is dropped and the
                    // result is positionMap 0:27 and 1:101, indexMap en:0 and es:1, codeMap 0:en
                    // and 1:es. A repeated index takes a new slot each time and indexMap keeps the
                    // later slot.
                    if (language >= 0 && language < ((HashMap) languageCodes).size()) {
                        ((HashMap) positionMap).put(((HashMap) positionMap).size(), selected[index]);
                        ((HashMap) indexMap).put((String) ((HashMap) languageCodes).get(selected[index]), ((HashMap) positionMap).size() - 1);
                        ((HashMap) codeMap).put(((HashMap) codeMap).size(), (String) ((HashMap) languageCodes).get(selected[index]));
                    }
                }
            } else {
                // Loads every table entry in order, so slot i holds index i for i from 0 to 128;
                // auto shows at slots 0 and 128, and indexMap ends with auto mapped to 128.
                for (; index < ((HashMap) languageCodes).size(); index++) {
                    ((HashMap) positionMap).put(((HashMap) positionMap).size(), index);
                    ((HashMap) indexMap).put((String) ((HashMap) languageCodes).get(index), ((HashMap) positionMap).size() - 1);
                    ((HashMap) codeMap).put(((HashMap) codeMap).size(), (String) ((HashMap) languageCodes).get(index));
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:CargarIdioSelec", Log.getStackTraceString(e));
        }
    }

    /**
     * Swaps two display slots in positionMap and codeMap. indexMap is not touched, so
     * indexOf keeps returning the slots assigned at load time.
     */
    public final void swapLanguages(int index1, int index2) {
        // positionMap is read and unboxed first, so a missing index1 throws before anything is
        // written and the maps stay unchanged, while a missing index2 is copied in as null under
        // index1. Example: slots 0:27 and 1:101 swapped with (0, 1) become 0:101 and 1:27, codeMap
        // becomes 0:es and 1:en, and indexOf(en) still returns 0.
        try {
            int auxiliar = (Integer) ((HashMap) positionMap).get(index1);
            ((HashMap) positionMap).put(index1, (Integer) ((HashMap) positionMap).get(index2));
            ((HashMap) positionMap).put(index2, auxiliar);
            // Both codes are read before either put, since writing index1 first would otherwise
            // lose its old value.
            String auxiliar2 = (String) ((HashMap) codeMap).get(index1);
            String auxiliar3 = (String) ((HashMap) codeMap).get(index2);
            ((HashMap) codeMap).put(index1, auxiliar3);
            ((HashMap) codeMap).put(index2, auxiliar2);
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:InterCambPosIdiomasListRef", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the slot a code was given when loaded, or -1 when the code was never loaded or a
     * cast fails. Lookup is by the exact code string, so en finds its slot but EN does not. codeAt
     * on the returned slot gives the same code only while no swapLanguages or mapLanguage call has
     * moved it.
     */
    public final int indexOf(String code) {
        try {
            if (((HashMap) indexMap).get(code) != null) {
                return (Integer) ((HashMap) indexMap).get(code);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:ObtMapListRef_NRefIdio", Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Resolves a display slot to its table index through positionMap and returns that index's
     * IdioInter string, or null for a negative slot, a slot not below positionMap.size(), or a
     * cast error. The size check assumes slots 0 to size minus one are all present. Example: with
     * slots 0:27 and 1:101, getInterName(1) returns the string initLanguages stored for index 101.
     */
    public final String getInterName(int position) {
        if (position >= 0) {
            try {
                if (position < ((HashMap) positionMap).size()) {
                    return (String) ((HashMap) internationalMap).get(((HashMap) positionMap).get(position));
                }
            } catch (Exception e) {
                ErrorLog.log("Error_ML:Idiomas_IdiomasRef:ObtMapListRef_NombIdioInter", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Same resolution as getInterName, but returns the IdioNacio string from nationalMap; a slot
     * whose stored index is null, as swapLanguages can leave, yields null because the table has no
     * null key.
     */
    public final String getNativeName(int position) {
        if (position >= 0) {
            try {
                if (position < ((HashMap) positionMap).size()) {
                    return (String) ((HashMap) nationalMap).get(((HashMap) positionMap).get(position));
                }
            } catch (Exception e) {
                ErrorLog.log("Error_ML:Idiomas_IdiomasRef:ObtMapListRef_NombIdioNacio", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Returns the code of the table index behind a display slot, read from languageCodes through
     * positionMap rather than from codeMap; the two agree while slots change only through
     * mapLanguage, swapLanguages or loadSelectedLanguages, which update both maps.
     */
    public final String codeAt(int position) {
        if (position >= 0) {
            try {
                if (position < ((HashMap) positionMap).size()) {
                    return (String) ((HashMap) languageCodes).get(((HashMap) positionMap).get(position));
                }
            } catch (Exception e) {
                ErrorLog.log("Error_ML:Idiomas_IdiomasRef:ObtMapListRef_SiglasRefIdio", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Extends the buildBaseParams map with device keys. The device value comes from the first task
     * of the controller in languageCodes when that task has succeeded, otherwise from that
     * controller's nationalMap provider, which create sets to the bv0 it also uses for the
     * completed first task. nt is added only when nationalMap holds a j9, and vs and vf only when
     * positionMap holds a y9.
     */
    public final Map buildDeviceInfo() {
        // Base keys are built first and the keys below go into the same HashMap, so a key name
        // used in both places would end up with the device value.
        Map params = buildBaseParams();
        ConsentController source = (ConsentController) this.languageCodes;
        dv0 provider = (dv0) source.nationalMap;
        TaskFuture task = (TaskFuture) source.indexMap;
        // provider.a() is called on every call, even when the task has succeeded and its result
        // replaces this one.
        e8 info = provider.a();
        // A task still running or failed leaves the provider value in place.
        if (task.isSuccessful()) {
            info = (e8) task.getResult();
        }
        // The b flag of the wu0 in context is stored unchanged under gai.
        Boolean gaiEnabled = ((wu0) context).b;
        HashMap paramsMap = (HashMap) params;
        paramsMap.put("gai", gaiEnabled);
        paramsMap.put("did", info.t0());
        // dst is h0() minus one, so an h0() of 3 is reported as 2.
        paramsMap.put("dst", info.h0() - 1);
        paramsMap.put("doo", info.e0());
        j9 network = (j9) this.nationalMap;
        if (network != null) {
            long networkType;
            // The labeled block lets each transport test skip the -1 default with break resolve,
            // which also leaves the synchronized block and releases the lock.
            resolve: {
                // Reads of network.s happen under a lock on the j9 class, which is shared by every
                // j9 instance, not only this one.
                synchronized (j9.class) {
                    NetworkCapabilities capabilities = (NetworkCapabilities) network.s;
                    if (capabilities != null) {
                        // Transports are checked in a fixed order, VPN (4) first, then Wi-Fi (1),
                        // then cellular (0), so a VPN running over Wi-Fi reports 2; the numbers
                        // are the NetworkCapabilities TRANSPORT constants.
                        if (capabilities.hasTransport(4)) {
                            networkType = 2L;
                            break resolve;
                        }
                        if (((NetworkCapabilities) network.s).hasTransport(1)) {
                            networkType = 1L;
                            break resolve;
                        }
                        if (((NetworkCapabilities) network.s).hasTransport(0)) {
                            networkType = 0L;
                            break resolve;
                        }
                    }
                    // Reached when s is null or none of the three transports is present.
                    networkType = -1L;
                }
            }
            // nt is put only inside the j9 check, so without a j9 the key is absent rather than
            // -1.
            paramsMap.put("nt", networkType);
        }
        y9 viewability = (y9) this.positionMap;
        if (viewability != null) {
            // vs is b minus a when d is set, else -1: with a at 1000 and b at 4500 it is 3500.
            paramsMap.put("vs", viewability.d ? viewability.b - viewability.a : -1L);
            y9 tracker = (y9) this.positionMap;
            // vf reports c and then resets c to -1 in place, so a second call with no update in
            // between reports -1.
            long count = tracker.c;
            tracker.c = -1L;
            paramsMap.put("vf", count);
        }
        return params;
    }

    /**
     * Builds a kn from the fields the no-argument constructor prepares: an optional vj made from
     * the Uri in languageCodes with the list in nationalMap and the ez0 in positionMap, the id in
     * context, and the bl in codeMap, together with a new kd(0), a new qi and the shared vq.y.
     */
    public final kn buildRequest() {
        Uri uri = (Uri) this.languageCodes;
        vj formatPreferences;
        // Without a Uri no vj is made and null is passed in its place.
        if (uri != null) {
            List entries = (List) this.nationalMap;
            ez0 extras = (ez0) this.positionMap;
            formatPreferences = new vj(uri, entries, extras);
        } else {
            formatPreferences = null;
        }
        String id = (String) this.context;
        // A null id becomes the empty string, so kn always receives a non-null id.
        String mediaId = id == null ? "" : id;
        kd clipping = new kd(0);
        qi live = new qi();
        bl metadata = (bl) this.codeMap;
        vq empty = vq.y;
        return new kn(mediaId, clipping, formatPreferences, live, empty, metadata);
    }

    /**
     * Parses the action and args query parameters from the url and queues a DispatchRunnable on
     * the executor of the ActionDispatcher in nationalMap, with this controller and the e_2 in
     * positionMap as handlers. Uri.getQueryParameter returns null for an absent parameter, and
     * that null is passed on unchanged. The runnable runs later on that executor, so this method
     * returns before any handler sees the action.
     */
    public final void dispatchConsentAction(String url) {
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(url)));
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action");
        String actionArgs = uri.getQueryParameter("args");
        ActionDispatcher dispatcher = (ActionDispatcher) this.nationalMap;
        // This controller is placed first in the handler array, ahead of the e_2 from positionMap.
        ActionHandler[] handlers = {this, (androidx.activity.result.e_2) positionMap};
        DispatchRunnable runnable = new DispatchRunnable(action, actionArgs, handlers, 13, 0);
        dispatcher.executor.execute(runnable);
    }

    /**
     * Creates a new HashMap with the shared keys. The int value comes from the second task of the
     * controller in languageCodes when it has succeeded, else from a() of that controller's
     * positionMap provider, which create sets to the cv0. v and gms come from the wu0 in context,
     * up from the p9 in internationalMap, and eight further keys are copied only when indexMap
     * holds an s_2.
     */
    public final Map buildBaseParams() {
        HashMap params = new HashMap<>();
        wu0 registration = (wu0) this.context;
        ConsentController source = (ConsentController) this.languageCodes;
        dv0 provider = (dv0) source.positionMap;
        TaskFuture task = (TaskFuture) source.codeMap;
        // The fallback is computed before the success check, so a() runs on every call.
        e8 fallback = provider.a();
        e8 info = task.isSuccessful() ? (e8) task.getResult() : fallback;
        params.put("v", registration.a);
        params.put("gms", ((wu0) this.context).c);
        params.put("int", info.u0());
        params.put("up", ((p9) internationalMap).a);
        // t holds a new Throwable, so its stack trace records the call path that built these
        // params.
        params.put("t", new Throwable());
        com.google.android.gms.internal.ads.s_2 timings = (com.google.android.gms.internal.ads.s_2) this.indexMap;
        // Without an s_2 the eight keys from tcq to tpc are left out entirely rather than set to
        // defaults.
        if (timings != null) {
            params.put("tcq", timings.b);
            params.put("tpq", ((com.google.android.gms.internal.ads.s_2) this.indexMap).c);
            params.put("tcv", ((com.google.android.gms.internal.ads.s_2) this.indexMap).d);
            params.put("tpv", ((com.google.android.gms.internal.ads.s_2) this.indexMap).e);
            params.put("tchv", ((com.google.android.gms.internal.ads.s_2) this.indexMap).f);
            params.put("tphv", ((com.google.android.gms.internal.ads.s_2) this.indexMap).g);
            params.put("tcc", ((com.google.android.gms.internal.ads.s_2) this.indexMap).h);
            params.put("tpc", ((com.google.android.gms.internal.ads.s_2) this.indexMap).i);
        }
        return params;
    }

    // Mode 7 builds the language tables; any other mode reads the calendar style attributes.
    public ConsentController(Context context, int mode) {
        // Any mode other than 7 reads the materialCalendarStyle attributes; resolveOrThrow fails
        // when the theme lacks that style.
        if (mode != 7) {
            TypedArray array = context.obtainStyledAttributes(com.google.android.material.resources.MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle,
                    MaterialCalendar.class.getCanonicalName()), Styleables.materialCalendar);
            // Indexes 4, 2, 3, 5, 9, 8 and 10 of Styleables.materialCalendar go through r_2.b into
            // context, indexMap, languageCodes, languageIndexes, internationalMap, nationalMap and
            // positionMap; an absent attribute gives resource id 0.
            this.context = androidx.appcompat.widget.r_2.b(context, array.getResourceId(4, 0));
            indexMap = androidx.appcompat.widget.r_2.b(context, array.getResourceId(2, 0));
            languageCodes = androidx.appcompat.widget.r_2.b(context, array.getResourceId(3, 0));
            languageIndexes = androidx.appcompat.widget.r_2.b(context, array.getResourceId(5, 0));
            // Index 7 is read as a ColorStateList whose default color becomes the color of the
            // Paint kept in codeMap.
            ColorStateList list = MaterialResources.getColorStateList(context, array, 7);
            internationalMap = androidx.appcompat.widget.r_2.b(context, array.getResourceId(9, 0));
            nationalMap = androidx.appcompat.widget.r_2.b(context, array.getResourceId(8, 0));
            positionMap = androidx.appcompat.widget.r_2.b(context, array.getResourceId(10, 0));
            Paint paint = new Paint();
            codeMap = paint;
            paint.setColor(list.getDefaultColor());
            // recycle comes after every read, including the color list, since a TypedArray must
            // not be used once it is returned.
            array.recycle();
            // Returns early so the language tables below are never built in this mode.
            return;
        }
        try {
            // context is set first because initLanguages reads its resources.
            this.context = context;
            languageCodes = new HashMap<>();
            languageIndexes = new HashMap<>();
            internationalMap = new HashMap<>();
            nationalMap = new HashMap<>();
            // initLanguages runs after the four table maps exist and before the three slot maps
            // are created; it touches only the table maps, and the slot maps start empty until
            // loadSelectedLanguages or mapLanguage fill them.
            initLanguages();
            positionMap = new HashMap<>();
            indexMap = new HashMap<>();
            codeMap = new HashMap<>();
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_IdiomasRef:IdiomasRef", Log.getStackTraceString(e));
        }
    }

    /**
     * Stores the arguments of create in fixed fields: executor in languageCodes, requestFactory in
     * languageIndexes, deviceRegistration in internationalMap and the two providers in nationalMap
     * and positionMap. indexMap and codeMap stay null until create assigns the two tasks, so
     * buildBaseParams and buildDeviceInfo must not read such a controller before create returns.
     */
    public ConsentController(Context context, ExecutorService executor, vu0 requestFactory, wu0 deviceRegistration, bv0 primaryProvider, cv0 secondaryProvider) {
        this.context = context;
        this.languageCodes = executor;
        this.languageIndexes = requestFactory;
        this.internationalMap = deviceRegistration;
        this.nationalMap = primaryProvider;
        this.positionMap = secondaryProvider;
    }

    /**
     * Wires a set of lh1.b and nh1.a results from the zw component's fields, the context and the
     * consent string. Assignments follow their inputs: nationalMap needs languageIndexes, indexMap
     * needs nationalMap and positionMap, and codeMap needs indexMap, so reordering the lines would
     * pass null fields into these constructors.
     */
    public ConsentController(zw fragment, Context context, String consent) {
        // With languageCodes pointing back to this instance, buildBaseParams and buildDeviceInfo
        // here would look for their providers and tasks in this instance's own fields.
        this.languageCodes = this;
        this.context = fragment;
        languageIndexes = nh1.a(context);
        internationalMap = nh1.a(consent);
        zw component = (zw) this.context;
        uh1 a2 = component.i0;
        nationalMap = new zp0((uh1) languageIndexes, a2, component.j0);
        this.positionMap = lh1.b(new sl0(a2, 12));
        uh1 b2 = component.h;
        nh1 c2 = component.z;
        nb0 hVar = ClockAndBytes.COMPONENT;
        sw a2g = component.e;
        Object obj;
        // obj captures positionMap so the same value goes to both my instances; the last argument,
        // 8 here and 9 below, is passed as it stands.
        uh1 uhVar = lh1.b(new my((uh1) languageIndexes, b2, c2, (uh1) nationalMap, (uh1) (obj = this.positionMap), hVar, a2g, 8));
        indexMap = uhVar;
        uh1 e2 = component.E;
        codeMap = lh1.b(new my(c2, (uh1) languageIndexes, (uh1) internationalMap, uhVar, (uh1) obj, a2g, e2, 9));
    }

    /**
     * Stores seven arguments in order from context to indexMap; codeMap is not assigned and stays
     * null.
     */
    public ConsentController(vg0 applicationModule, w51 apiKey, w51 applicationDefault, w51 schemalessProvider, ml keyIdIsSet, w51 tagLength, w51 knownKeyIds) {
        this.context = applicationModule;
        this.languageCodes = apiKey;
        this.languageIndexes = applicationDefault;
        this.internationalMap = schemalessProvider;
        this.nationalMap = keyIdIsSet;
        this.positionMap = tagLength;
        this.indexMap = knownKeyIds;
    }

    /**
     * Stores all eight arguments in declaration order from context to codeMap without checks. When
     * the instance is used with buildBaseParams, the second argument has to be a controller whose
     * positionMap and codeMap hold a dv0 and a TaskFuture, as create leaves them, and the others
     * must match the types that buildBaseParams, buildDeviceInfo, handleAction, getExecutor or
     * dispatchConsentAction cast them to.
     */
    public ConsentController(Object adViewManager,
                             Object measurement,
                             Object realtime,
                             Object displayedAdFormat,
                             Object recentlyNonNull,
                             Object baseDexClassLoader,
                             Object realtime1,
                             Object viewManager) {
        context = adViewManager;
        languageCodes = measurement;
        languageIndexes = realtime;
        internationalMap = displayedAdFormat;
        nationalMap = recentlyNonNull;
        positionMap = baseDexClassLoader;
        indexMap = realtime1;
        codeMap = viewManager;
    }
}
