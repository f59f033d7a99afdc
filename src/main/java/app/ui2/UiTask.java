/*
 * Runs one of two jobs, chosen by mode. Mode 0 shows the soft keyboard for a View. Any other value
 * refreshes an installation entry: it reads the entry under locks, then refreshes or re-registers
 * it without holding them, and writes the result back under the same locks. Afterwards it caches
 * the new ID or notifies the task of the new state, depending on the resulting status.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import viewcompat.InsetsController;
import viewcompat.WindowInsetsHelper;

import installations.InstallationTask;
import installations.InstallationException;
import installations.InstallationListener;
import installations.TokenValidator;
import persisted.InstallationEntry;
import persisted.Status;
import appcore.AppContainer;
import services.ServiceLocator;
import installations.CrossProcessLock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class UiTask implements Runnable {
  public final Object target;
  /**
   * The constructor sets this to false, so case 0 goes straight to the input method manager and
   * the default case always applies the token expiry check.
   */
  public final boolean force;
  public final int mode;

  public UiTask(Object obj, int mode) {
    this.mode = mode;
    target = obj;
    force = false;
  }

  @Override
  public final void run() {
    switch(mode){
      default: {
        InstallationTask task = (InstallationTask) target;
        boolean force = this.force;

        InstallationEntry oldEntry;
        // Takes the in-process LOCK first and then a lock shared across processes; when acquire
        // returns null, the read runs under LOCK alone.
        synchronized (InstallationTask.LOCK) {
          AppContainer app = task.app;
          app.ensureActive();
          CrossProcessLock guard = CrossProcessLock.acquire(app.context);

          try {
            oldEntry = task.store.read();
          } finally {
            if (guard != null)
              guard.release();
          }
        }

        InstallationEntry newEntry;
        Status status;

        try {
          if (false)
            throw new InstallationException();
          status = oldEntry.status;
          // Entries in an error or unregistered state are refreshed from oldEntry; every other
          // entry is re-registered only when its token is missing or about to expire.
          if (status == Status.REGISTER_ERROR || status == Status.UNREGISTERED) {
            newEntry = task.refresh(oldEntry);
          } else {
            if (!force) {
              // The token counts as expired when its end time falls within MAX_AGE of now; for
              // example, a token ending at second 4600 with now at 4000 counts as expired once
              // MAX_AGE exceeds 600.
              boolean tokenExpired =
                      (TextUtils.isEmpty(oldEntry.token)
                              || oldEntry.tokenTime
                              + oldEntry.tokenDuration
                              < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                              + TokenValidator.MAX_AGE);
              // a token that is still valid needs no refresh
              if (!tokenExpired) return;
            }
            newEntry = task.registerNew(oldEntry);
          }
        } catch (InstallationException e) {
          synchronized (task.listenerLock) {
            for (InstallationListener listener : (ArrayList<InstallationListener>) task.listeners) {
              listener.getClass();
            }
          }
          return;
        }

        // The write uses the same two locks as the read, but the network step between them holds
        // neither.
        synchronized (InstallationTask.LOCK) {
          AppContainer app = task.app;
          app.ensureActive();
          CrossProcessLock guard = CrossProcessLock.acquire(app.context);

          try {
            task.store.write(newEntry);
          } finally {
            if (guard != null)
              guard.release();
          }
        }

        synchronized (task) {
          if (task.pending.size() != 0 && !TextUtils.equals(oldEntry.installationId, newEntry.installationId)) {
            Iterator iterator = task.pending.iterator();
            if (iterator.hasNext()) {
              androidx.activity.result.d_2.x(iterator.next());
              throw null;
            }
          }
        }

        // Only a registered entry updates cachedId, and it does so under the task's monitor.
        if (newEntry.status == Status.REGISTERED) {
          String fid = newEntry.installationId;
          synchronized (task) {
            task.cachedId = fid;
          }
        }

        status = newEntry.status;

        // REGISTER_ERROR, NOT_GENERATED and ATTEMPT_MIGRATION all end at the listener loop below
        // without calling notifyState; any other status goes to notifyState.
        if (status == Status.REGISTER_ERROR) {
          new InstallationException();
        } else {
          if (!(status == Status.NOT_GENERATED || status == Status.ATTEMPT_MIGRATION)) {
            task.notifyState(newEntry);
            return;
          }
          new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
        }

        synchronized (task.listenerLock) {
          for (InstallationListener listener : (ArrayList<InstallationListener>) task.listeners) {
            listener.getClass();
          }
        }
        return;
      }
      case 0: {
        View view = (View) target;
        InsetsController controller = null;
        if (force) {
          // On API 30 and later the helper supplies the controller. Below that, the loop walks the
          // ContextWrapper chain to the first Activity and builds the controller from its window.
          // It falls back to the input method manager when no Activity or window turns up.
          if (Build.VERSION.SDK_INT >= 30) {
            controller = WindowInsetsHelper.getController(view);
          } else {
            for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                    .getBaseContext()) {
              if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                controller = window != null ? new InsetsController(window, view) : null;
                break;
              }
            }
          }
          if (controller != null) {
            controller.insets.show();
            return;
          }
        }
        Context context = view.getContext();
        // Flag 1 is SHOW_IMPLICIT, which asks for the keyboard without forcing it open.
        ServiceLocator.get(context, InputMethodManager.class).showSoftInput(view, 1);
        return;
      }
    }
  }
}
