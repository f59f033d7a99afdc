/*
 * Keeps the app's stored configuration, rating counter, advertising data and server-driven flags,
 * using a SQLite table when one can be opened and otherwise a private ".config" text file. The
 * constructor runs initData, initDb and initAnalytics in that order, and each later step relies on
 * fields set by the one before it. start() then loads the stored row or file once, adjusts the
 * "ValorarApp" counter, starts a worker thread and checks a locally stored licence-style file.
 * syncServerUpdate fetches one XML answer from up to four URL variants, copies its fields into
 * public flags, and posts postSyncTask to the main-looper handler. save() and release() write
 * settings and ad data back. Many public boolean flags carry state between these calls, and
 * busyFlag links the blocking request loops to whatever code clears it.
 */
package ads;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import app.ui.DataHolder;

import app.worker.WorkerThread;

import files.FileUtils;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import appdata.DeviceInfo;
import appdata.ServerRequest;
import appdata.UserConfig;
import analytics.Analytics;
import xml.XmlParser;
import database.DbHelper;
import logging.ErrorLog;
import random.RandomUtil;
import crypto.Crypto;
import net.NetworkState;

public final class AppUpdateManager
{
	/**
	 * Parallel arrays: configKeys[i] names a setting and configValues[i] is its default, so both
	 * must have the same length for the loops in initAnalytics to pair them correctly.
	 */
	public String[] configKeys = null;
	public String[] configValues = null;
	/**
	 * Compared with the RefVersApp column of the stored row, and used as the WHERE value in
	 * updateDb, so only the row of the current version is ever updated.
	 */
	public int refVersion = -1;
	public String appName = null;
	public String appVersion = null;
	public int dbVersion = -1;
	/**
	 * Set true only at the end of initData; while it is false, initDb returns at once and start()
	 * does nothing.
	 */
	public boolean initOk = false;
	public boolean dbOk = false;
	public boolean fileOk = false;
	public String filesDirPath = null;
	public String audioDir = null;
	/**
	 * Kept as "number;day/month/year"; checkLastVersion reads the number before ';' and the month
	 * and year after it.
	 */
	public String lastVersion = null;
	public String lastUpdateDate = null;
	/**
	 * Either "d/m/yyyy" without zero padding or the literal text "null"; verifyPromo splits it on
	 * '/' and is guarded by hasInstallDate.
	 */
	public String installDate = null;
	public boolean objectsLoaded = false;
	public UserConfig settings = null;
	public DeviceInfo deviceInfo = null;
	public Analytics analytics = null;
	public boolean configLoaded = false;
	public boolean hasInstallDate = false;
	public String extraData = null;

	/**
	 * When true, a stored row from another refVersion has its settings replaced by the defaults
	 * instead of being loaded.
	 */
	public boolean resetConfigOnNewVersion = false;
	public boolean syncDone = false;
	public boolean gaLoaded = false;
	public boolean promoRateEnabled = false;
	public boolean promoInviteEnabled = false;
	public boolean promoPayEnabled = false;
	public boolean promoCodeEnabled = false;
	public boolean promoEnabled = false;
	public int promoDayMode = 0;
	public int promoDays = 0;
	public int adPositionMode = 1;
	public boolean pqCheckEnabled = false;
	public int pqMode = 0;
	/**
	 * Stays -1 until verifyPq gets any response body; then it is 0 for a body of exactly "0" and 1
	 * for anything else.
	 */
	public int pqValue = -1;
	public String pqToken = "";
	public String libAppPubli = null;
	public String extraConfig = null;
	public boolean errorInfoExtra = false;

	public String urlPrefix = null;
	public String urlPart1 = null;
	public String urlPart2 = null;
	public String url1 = null;
	public String url2 = null;
	public String urlPath = null;
	public String urlQuery = null;
	public String pathSuffix = null;
	public String urlKey = null;
	public String serverPath = null;
	/**
	 * Chooses the scheme of the first two request attempts: 1 means https first, any other value
	 * means http first (see retryUpdateRequest).
	 */
	public int protocolMode = 1;
	/**
	 * The four parsedFlag fields come from the ':'-separated, decrypted ConfigPSTR field of the
	 * server answer, in order.
	 */
	public String parsedFlagA = null;
	public String parsedFlagB = null;
	public String parsedFlagC = null;
	public String parsedFlagD = null;
	/**
	 * Volatile so that a clear made by another thread is seen by the sleeping poll loops in the
	 * two retry methods.
	 */
	public volatile boolean busyFlag = false;
	/**
	 * Set when initDb dropped and recreated the table; loadConfig then skips reading and inserts a
	 * fresh row.
	 */
	public boolean tableRecreated = false;
	public int updateStatus = 0; // 0 = current version, 1..3 = outdated by a growing margin

	public boolean promoActive = false;
	public boolean libPubliActive = false;
	
	public final Activity context;
	public final LanguageTranslatorFast_Activity hostActivity;
	/**
	 * Posted to the main-looper handler at the end of a successful syncServerUpdate.
	 */
	public final AppTask postSyncTask;
	/**
	 * Created lazily in startSyncThread; syncServerUpdate needs it to exist before it posts
	 * postSyncTask.
	 */
	public Handler handler;
	public DbHelper database;
	
	/**
	 * The order matters: initDb needs initOk, appName, dbVersion and filesDirPath from initData,
	 * and initAnalytics fills settings from the arrays initData set. An exception in one step
	 * skips the steps after it, and start() later retries whatever is still missing.
	 */
	public AppUpdateManager(final LanguageTranslatorFast_Activity activity, final Activity context, final ConfigStrings configStrings)
	{
		super();
		this.hostActivity = activity;
		this.postSyncTask = new AppTask(15, this);
		this.context = context;

		try
		{
			this.initData(configStrings);
			
			this.initDb();
			
			this.initAnalytics();
		}
		catch (Exception e)
		{
			ErrorLog.log("Error_MLGA_GestorApps:GestorApp1", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Accepts a response only if the "EstHeader" header is present, non-null and contains none of
	 * the substrings "30", "40" or "50", and a body is present. For example "200" passes, while
	 * "304" or "503" fails. Any exception while checking also returns false.
	 */
	public static boolean isValidResponse(final ServerRequest serverRequest)
	{
		try
		{
			if (serverRequest.getResponseHeaders() != null && serverRequest.getResponseHeaders().containsKey("EstHeader") && serverRequest.getResponseHeaders().get("EstHeader") != null && ((String)serverRequest.getResponseHeaders().get("EstHeader")).indexOf("30") == -1 && ((String)serverRequest.getResponseHeaders().get("EstHeader")).indexOf("40") == -1 && ((String)serverRequest.getResponseHeaders().get("EstHeader")).indexOf("50") == -1 && serverRequest.getBodyText() != null)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VerifRespSolicitud", Log.getStackTraceString(e));
		}

		return false;
	}
	
	/**
	 * Classifies how far behind the installed build is, then always goes on to a server sync. It
	 * uses manager.lastVersion as it stands before the sync, so the comparison reflects the value
	 * restored from storage or saved by a previous sync.
	 */
	public static void checkLastVersion(final AppUpdateManager manager)
	{
		try
		{
			final int refVersion = manager.refVersion;
			final String lastVersion = manager.lastVersion;
			// The number before ';' is the newest version reference; an equal or lower number
			// leaves updateStatus unchanged.
			if (refVersion < Integer.parseInt(lastVersion.substring(0, lastVersion.indexOf(';'))))
			{
				final Calendar instance = Calendar.getInstance();
				final int month = instance.get(2) + 1;
				final int year = instance.get(1);
				// The substring keeps the ';', so split[0] is ";day", split[1] the month and
				// split[2] the year; missing parts default to the current month or year.
				final String[] split = manager.lastVersion.substring(manager.lastVersion.indexOf(';')).split("/");
				final int length = split.length;
				int serverMonth;
				if (length >= 2)
				{
					serverMonth = Integer.parseInt(split[1]);
				}
				else
				{
					serverMonth = month;
				}
				int serverYear = year;
				if (length >= 3)
				{
					serverYear = Integer.parseInt(split[2]);
				}
				// Counts months from the server year: with server month 3 of the current year,
				// month 3 gives status 1, month 4 or 5 gives 2, and month 6 or later gives 3. A
				// later year adds 12 per year, so any month of the next year gives 3.
				if ((year - serverYear) * 12 + month > serverMonth + 2)
				{
					manager.updateStatus = 3;
				}
				else if ((year - serverYear) * 12 + month > serverMonth)
				{
					manager.updateStatus = 2;
				}
				else
				{
					manager.updateStatus = 1;
				}
			}
			// Runs whether or not a newer version was found; a parse failure above skips it,
			// because the catch covers both steps.
			manager.syncServerUpdate();
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VerifExActUltVersApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Writes contentValues into every row whose RefVersApp equals n. It is a no-op without a
	 * usable database, and each failure is only logged.
	 */
	public final void updateDb(final ContentValues contentValues, final int n)
	{
		try
		{
			if (!this.dbOk)
			{
				return;
			}
			
			final DbHelper database = this.database;
			if (database == null)
			{
				return;
			}
			
			try
			{
				final String s = "RefVersApp='" + n + "'";
				try
				{
					final Object db = database.db;
					if ((SQLiteDatabase) db != null)
					{
						((SQLiteDatabase) db).update("BDGestorApps_ConfigApp", contentValues, s, null);
					}
				}
				catch (Exception ex)
				{
					ErrorLog.log("Error_MLG_BD:UpdateBD", Log.getStackTraceString(ex));
				}
			}
			catch (Exception ex2)
			{
				ex2.printStackTrace();
			}
		}
		catch (Exception ex3)
		{
			ErrorLog.log("Error_MLGA_GestorApps:ActBD", Log.getStackTraceString(ex3));
		}
	}
	
	/**
	 * Persists the serialized settings into the OpConfig column of the current-version row. When
	 * settings are missing it rebuilds them from defaults instead, and nothing is written on that
	 * call.
	 */
	public final void saveConfig()
	{
		try
		{
			if (this.settings != null)
			{
				final ContentValues contentValues = new ContentValues();
				contentValues.put("OpConfig", this.settings.serialize());
				this.updateDb(contentValues, this.refVersion);
			}
			else
			{
				this.initUserConfig();
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:ActBD_ConfApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Stores the ad publisher's config string in DatPubli of the current-version row.
	 */
	public final void saveAdData()
	{
		try
		{
			final ContentValues contentValues = new ContentValues();
			contentValues.put("DatPubli", AutoAdPublisher.toConfigString());
			this.updateDb(contentValues, this.refVersion);
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:ActBD_DatPubli", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Stores lastVersion in UltVersApp so that loadConfig can restore it on a later start with the
	 * same refVersion.
	 */
	public final void saveLastVersion()
	{
		try
		{
			final ContentValues contentValues = new ContentValues();
			contentValues.put("UltVersApp", this.lastVersion);
			this.updateDb(contentValues, this.refVersion);
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:ActBD_UltVersApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Each call moves the setup one stage further: it reopens storage if none is ready, creates
	 * the helper objects if they are missing, and otherwise loads the config once and starts the
	 * sync once. This makes repeated calls safe to use as retries.
	 */
	public final void start()
	{
		try
		{
			if (this.initOk)
			{
				// With neither the database nor the file ready, this call only retries initDb; the
				// config is loaded on a later call.
				if (this.dbOk == false && this.fileOk == false)
				{
					this.initDb();
				}
				else if (this.objectsLoaded)
				{
					// The counter step runs only on the call that first loads the config. A value
					// of 0 leaves it untouched, a positive value grows by one per load, and a
					// negative value shrinks.
					if (this.configLoaded == false && this.loadConfig() && Integer.parseInt(this.settings.get("ValorarApp")) != 0)
					{
						if (Integer.parseInt(this.settings.get("ValorarApp")) > 0)
						{
							try
							{
								final DataHolder config = this.settings;
								if (config != null)
								{
									// For example 6 becomes 7, which makes shouldAskRating return
									// true on that session.
									config.put("ValorarApp", String.valueOf(Integer.parseInt(config.get("ValorarApp")) + 1));
									this.saveConfig();
								}
								else
								{
									this.initUserConfig();
								}
							}
							catch (Exception ex)
							{
								ErrorLog.log("Error_MLGA_GestorApps:AumentarConfPuntuaApp", Log.getStackTraceString(ex));
							}
						}
						else if (Integer.parseInt(this.settings.get("ValorarApp")) < 0)
						{
							// Negative values count down toward -100; see decreaseRating for how
							// they wrap back to 1.
							this.decreaseRating();
						}
					}
					// syncDone is set only at the end of a successful syncServerUpdate, so a
					// failed sync lets the next start() launch the worker again.
					if (this.configLoaded == true && this.syncDone == false)
					{
						this.startSyncThread();
					}
					try
					{
						this.verifyLibPubli();
					}
					catch (Exception ex4)
					{
						ErrorLog.log("Error_MLGA_GestorApps:CheckGApp 1", Log.getStackTraceString(ex4));
					}
				}
				else
				{
					// Objects are missing, so recreate whichever of analytics, device info or
					// settings is still null.
					this.initAnalytics();
				}
			}
		}
		catch (Exception ex2)
		{
			ErrorLog.log("Error_MLGA_GestorApps:CheckGApp", Log.getStackTraceString(ex2));
		}
	}
	
	/**
	 * The database branch and the file branch are independent here. The file is rewritten only if
	 * it already exists, using the same two-brace layout that loadConfig parses.
	 */
	public final void save()
	{
		try
		{
			if (this.dbOk && this.database != null)
			{
				this.saveConfig();
				this.saveAdData();
			}
			if (this.fileOk)
			{
				final File file = new File(this.filesDirPath + "/.config");
				if (file.isFile())
				{
					// Produces "{settings}\n{ad config}"; loadConfig reads the first brace pair as
					// settings and the next one as ad data.
					FileUtils.writeText("{" + this.settings.serialize() + "}\n" + "{" + AutoAdPublisher.toConfigString() + "}", file);
				}
			}
			if (this.analytics != null)
			{
				this.analytics.send(AutoAdPublisher.buildAnalyticsString());
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:GuardDat", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Final save and teardown. After it returns, settings, deviceInfo, analytics and, on the
	 * database path, database are all null.
	 */
	public final void release()
	{
		try
		{
			if (this.dbOk && this.database != null)
			{
				this.saveConfig();
				this.saveAdData();
			}

			if (this.dbOk && this.database != null)
			{
				try
				{
					final Object db = this.database.db;
					if ((SQLiteDatabase) db != null)
					{
						((SQLiteDatabase) db).close();
					}
				}
				catch (Exception ex)
				{
					ErrorLog.log("Error_MLG_BD:FinalBD", Log.getStackTraceString(ex));
				}
				
				// Clearing the helper makes later updateDb calls return early, because it checks
				// for a null database.
				this.database = null;
			}
			else if (this.fileOk)
			{
				// Unlike save(), the file is written only when the database path was not used.
				final File file = new File(this.filesDirPath + "/.config");
				if (file.isFile())
				{
					FileUtils.writeText("{" + this.settings.serialize() + "}\n" + "{" + AutoAdPublisher.toConfigString() + "}", file);
				}
			}
			if (this.analytics != null)
			{
				this.analytics.send(AutoAdPublisher.buildAnalyticsString());
				this.analytics.close();
				this.analytics = null;
			}
			// Dropping these references means a later save() or start() fails inside its try block
			// and is only logged.
			this.deviceInfo = null;
			this.settings = null;
		}
		catch (Exception ex2)
		{
			ErrorLog.log("Error_MLGA_GestorApps:GuardDatSalirApp", Log.getStackTraceString(ex2));
		}
	}
	
	/**
	 * Ensures the main-looper handler exists, then starts a WorkerThread with code 4. Errors in
	 * the two steps are logged separately, so a handler failure does not stop the thread from
	 * starting.
	 */
	public final void startSyncThread()
	{
		try
		{
			if (this.handler == null)
			{
				// syncServerUpdate ends with handler.post, so the handler must be created before
				// that point is reached.
				this.handler = new Handler(Looper.getMainLooper());
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MyLibG_MLG_Click:HVerifExActUltVersApp->Handler", Log.getStackTraceString(ex));
		}
		try
		{
			new WorkerThread(4, this).start();
		}
		catch (Exception ex2)
		{
			ErrorLog.log("Error_MLGA_GestorApps:HVerifExActUltVersApp", Log.getStackTraceString(ex2));
		}
	}
	
	/**
	 * Opens the helper, compares the stored schema version with dbVersion, and creates or rebuilds
	 * the config table as needed. A database that opened sets dbOk true even when the version was
	 * unknown. The file fallback below runs only when dbOk ended up false.
	 */
	public final void initDb()
	{
		if (this.initOk == false)
		{
			return;
		}

		try
		{
			if (this.context != null)
			{
				// If context is null, no new helper is made and the database field keeps whatever
				// it held before.
				this.database = new DbHelper(this.context.getApplicationContext(), this.appName);
			}
			if (this.database != null)
			{
				int status;
				try
				{
					if ((SQLiteDatabase) this.database.db != null)
					{
						status = 1;
					}
					else
					{
						status = -1;
					}
				}
				catch (Exception ex)
				{
					ErrorLog.log("Error_MLG_BD:VerfBDOk", Log.getStackTraceString(ex));
					status = -1;
				}

				if (status == 1)
				{
					final int dbVersion = this.dbVersion;
					final Object db = this.database.db;
					
					// 0 = no schema yet, 1 = current, 2 = older schema, -1 = unknown or newer
					int versionState;
					try
					{
						if (((SQLiteDatabase) db).getVersion() == 0)
						{
							versionState = 0;
						}
						else if (((SQLiteDatabase) db).getVersion() == dbVersion)
						{
							versionState = 1;
						}
						else if (((SQLiteDatabase) db).getVersion() < dbVersion)
						{
							versionState = 2;
						}
						else
						{
							((SQLiteDatabase) db).getVersion();
							versionState = -1;
						}
					}
					catch (Exception ex2)
					{
						ErrorLog.log("Error_MLG_BD:VerifVersion", Log.getStackTraceString(ex2));
						versionState = -1;
					}

					if (versionState == 0)
					{
						// First run: create the table and stamp it with dbVersion so the next
						// launch sees state 1 and leaves it alone.
						this.database.exec("CREATE TABLE BDGestorApps_ConfigApp (Id_Apps INTEGER PRIMARY KEY AUTOINCREMENT, NombApp TEXT, VersApp TEXT, RefVersApp INTEGER, UltVersApp TEXT, VersBD INTEGER, FechaInstalApp TEXT, FechaUltVesion TEXT, OpConfig TEXT, DatPubli TEXT, DatExtApp TEXT)");
						final DbHelper helper = this.database;
						final int newVersion = this.dbVersion;
						try
						{
							final Object helperDb = helper.db;
							if ((SQLiteDatabase) helperDb != null)
							{
								((SQLiteDatabase) helperDb).setVersion(newVersion);
							}
						}
						catch (Exception ex3)
						{
							ErrorLog.log("Error_MLG_BD:CambVersionAct", Log.getStackTraceString(ex3));
						}
					}
					else if (versionState == 2 || versionState == -1)
					{
						// For an unknown or newer version the handle is closed and a new helper is
						// opened before the table is dropped. An older schema is dropped in place.
						// Either way the stored row is lost and tableRecreated makes loadConfig
						// insert a new one.
						if (versionState == -1 && this.context != null)
						{
							((SQLiteDatabase) db).close();
							this.database = new DbHelper(this.context.getApplicationContext(), this.appName);
						}
						final DbHelper helper = this.database;
						try
						{
							helper.exec("DROP TABLE IF EXISTS BDGestorApps_ConfigApp");
						}
						catch (Exception ex4)
						{
							ErrorLog.log("Error_MLG_BD:EliminarBD", Log.getStackTraceString(ex4));
						}
						this.database.exec("CREATE TABLE BDGestorApps_ConfigApp (Id_Apps INTEGER PRIMARY KEY AUTOINCREMENT, NombApp TEXT, VersApp TEXT, RefVersApp INTEGER, UltVersApp TEXT, VersBD INTEGER, FechaInstalApp TEXT, FechaUltVesion TEXT, OpConfig TEXT, DatPubli TEXT, DatExtApp TEXT)");
						final DbHelper newHelper = this.database;
						final int newVersion = this.dbVersion;
						try
						{
							final Object helperDb = newHelper.db;
							if ((SQLiteDatabase) helperDb != null)
							{
								((SQLiteDatabase) helperDb).setVersion(newVersion);
							}
						}
						catch (Exception ex5)
						{
							ErrorLog.log("Error_MLG_BD:CambVersionAct", Log.getStackTraceString(ex5));
						}
						this.tableRecreated = true;
					}
					// Reached for states 0, 1, 2 and -1 alike; state 1 needs no schema work.
					this.dbOk = true;
				}
				else
				{
					this.dbOk = false;
				}
			}
			else
			{
				this.dbOk = false;
			}
		}
		catch (Exception ex6)
		{
			this.dbOk = false;
			ErrorLog.log("Error_MLGA_GestorApps:IniBDGApps 1", Log.getStackTraceString(ex6));
		}

		// Without a database the configuration is kept in a private file
		try
		{
			if (this.dbOk == false)
			{
				final File file = new File(this.filesDirPath);
				if (!file.isDirectory())
				{
					file.mkdirs();
				}
				// An existing file is kept as it is and marks fileOk true; only a missing file is
				// created and seeded.
				final File file2 = new File(this.filesDirPath + "/.config");
				if (!file2.isFile())
				{
					try
					{
						file2.createNewFile();
						String s = "";
						if (this.configValues != null)
						{
							// Each default is followed by ';'. For example defaults {"1","0"} give
							// "1;0;", so the file starts "{1;0;}".
							for (int i = 0; i < this.configValues.length; i++)
							{
								s = s + this.configValues[i] + ";";
							}
						}
						FileUtils.writeText("{" + s + "}\n" + "{" + AutoAdPublisher.toConfigString() + "}", file2);
						this.fileOk = true;
					}
					catch (IOException ex7)
					{
						this.fileOk = false;
						ErrorLog.log("Error_MLGA_GestorApps:IniBDGApps 2", Log.getStackTraceString(ex7));
					}
				}
				else
				{
					this.fileOk = true;
				}
			}
		}
		catch (Exception ex8)
		{
			this.fileOk = false;
			ErrorLog.log("Error_MLGA_GestorApps:IniBDGApps", Log.getStackTraceString(ex8));
		}
	}
	
	/**
	 * Creates whichever of analytics, device info and settings is still null. objectsLoaded
	 * becomes true only when all three exist. It then fills in settings whose stored value fails
	 * the number check with their non-empty defaults.
	 */
	public final void initAnalytics()
	{
		try
		{
			if (this.analytics == null && this.context != null)
			{
				try
				{
					this.analytics = new Analytics(this.context, this.appName, this.appVersion);
				}
				catch (Exception ex)
				{
					this.analytics = null;
					ErrorLog.log("Error_MLGA_GestorApps:IniSeguiAnalyApp", Log.getStackTraceString(ex));
				}
			}
			
			if (this.deviceInfo == null && this.context != null)
			{
				try
				{
					this.deviceInfo = new DeviceInfo(this.context);
				}
				catch (Exception ex2)
				{
					this.deviceInfo = null;
					ErrorLog.log("Error_MLGA_GestorApps:IniDatDisp", Log.getStackTraceString(ex2));
				}
			}

			if (this.settings == null)
			{
				this.initUserConfig();
			}

			if (this.analytics != null && this.deviceInfo != null && this.settings != null)
			{
				this.objectsLoaded = true;
				if (this.configValues != null)
				{
					for (int i = 0; i < this.configValues.length; ++i)
					{
						if (!this.configValues[i].equals(""))
						{
							// A key gets its default only when checkNumber reports -1 for its
							// current value; an empty default is never copied.
							if (ErrorLog.checkNumber(this.settings.get(this.configKeys[i])) == -1)
							{
								this.settings.put(this.configKeys[i], this.configValues[i]);
							}
						}
					}
					return;
				}
				// Without defaults there is nothing to seed, so initOk is cleared, and start()
				// then stops doing any work.
				this.initOk = false;
			}
			else
			{
				this.objectsLoaded = false;
			}
		}
		catch (Exception ex3)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniCargaObjGA", Log.getStackTraceString(ex3));
		}
	}
	
	/**
	 * Builds settings from the app name and the key/default arrays. On failure settings stays
	 * null, and the callers that check for null call this again later.
	 */
	public final void initUserConfig()
	{
		try
		{
			this.settings = new UserConfig(this.appName, this.configKeys, this.configValues);
		}
		catch (Exception ex)
		{
			this.settings = null;
			ErrorLog.log("Error_MLGA_GestorApps:IniConfigUsuApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Sets fixed identity and version values, the storage paths, the scheme preference and the URL
	 * pieces. A failure in the first two blocks returns with initOk false. Failures while building
	 * a URL piece are only logged, leave that field null, and still end with initOk true.
	 */
	public final void initData(final ConfigStrings configStrings)
	{
		try
		{
			this.appName = "LanguageTranslatorFast";
			this.appVersion = "3.21";
			this.refVersion = 52;
			this.dbVersion = 11;
			this.resetConfigOnNewVersion = true;
			this.lastUpdateDate = "15/01/2024";
			// Starting lastVersion equal to this build's own reference means checkLastVersion
			// finds nothing newer until a stored or synced value replaces it.
			this.lastVersion = this.refVersion + ";" + this.lastUpdateDate;
			this.configKeys = configStrings.keys;
			this.configValues = configStrings.defaults;
		}
		catch (Exception ex)
		{
			this.initOk = false;
			ErrorLog.log("Error_MLGA_GestorApps:IniDat", Log.getStackTraceString(ex));
			return;
		}
		
		try
		{
			if (this.context != null)
			{
				this.filesDirPath = this.context.getFilesDir().toString();
			}
			if (this.context != null)
			{
				// getExternalFilesDir can return null; the exception that follows lands in the
				// catch, which returns with initOk false.
				this.audioDir = this.context.getExternalFilesDir(null).toString() + "/.LanguageTranslatorFast";
			}
		}
		catch (Exception ex2)
		{
			this.initOk = false;
			ErrorLog.log("Error_MLGA_GestorApps:IniDat", Log.getStackTraceString(ex2));
			return;
		}
		
		try
		{
			// https first (1), unless the Java system property protocolMode gives another mode
			this.protocolMode = Integer.getInteger("protocolMode", 1);
		}
		catch (Exception ex3)
		{
		}
		
		try
		{
			// Pick the order of the two server hosts at random
			if (RandomUtil.nextInt(1, 100) % 2 == 0)
			{
				// url1 and url2 each end up as urlPrefix + "." + one of these two parts. Attempts
				// 0 and 2 use url1, and attempts 1 and 3 use url2.
				this.urlPart1 = ConfigStrings.decode("aQpNF6oMh8p8Et6xxZfr0AuqGqFaHa7CaQ7KtloMj9ntEtJbExfrZ1sKGJEar97yb4pNtO6L");
				this.urlPart2 = ConfigStrings.decode("aQpNF6oMh8pvEt6xxZfr0AuqGqFaHa7CaQ7KtloMj9ntEtrxExfrZ1sKGJEar97yb4pNtO6L");
			}
			else
			{
				this.urlPart1 = ConfigStrings.decode("aQpNF6oMh8pvEt6xxZfr0AuqGqFaHa7CaQ7KtloMj9ntEtrxExfrZ1sKGJEar97yb4pNtO6L");
				this.urlPart2 = ConfigStrings.decode("aQpNF6oMh8p8Et6xxZfr0AuqGqFaHa7CaQ7KtloMj9ntEtJbExfrZ1sKGJEar97yb4pNtO6L");
			}
			this.urlPrefix = ConfigStrings.decode("aQpntloMh8rwEt6Cwyfr0aHI");
			this.url1 = this.urlPrefix + "." + this.urlPart1;
			this.url2 = this.urlPrefix + "." + this.urlPart2;
		}
		catch (Exception ex4)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat1", Log.getStackTraceString(ex4));
		}
		
		try
		{
			this.urlPath = ConfigStrings.decode("aQpNFooMh8qtEt6CEZfr0atqGqFa8y7CaQtKtloohCntEtJaExfrc1sKGqBdr97yZQpNtOo6h8nGww6xExj80AsqG7FarD7yaQpN9NoMhuMFEt6xzafr0aHKGqFZ7B7Ca4pqtloMPDntEGpAExf7zasKGJvcr97CdQpNtlIJh8nGwv6xECUG0AsKvtFarDIbaQpNvN");
		}
		catch (Exception ex5)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat2", Log.getStackTraceString(ex5));
		}
		
		try
		{
			this.urlQuery = ConfigStrings.decode("aQpNFooMh8quEt6Cwxfr0asJGqFZ7D7CaQIKtloo3untEGpxExf70ZsKGJF1r97yaPpNtlIK");
		}
		catch (Exception ex6)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat3", Log.getStackTraceString(ex6));
		}
		
		try
		{
			this.pathSuffix = ConfigStrings.decode("aQpNFooMh8qGEt6CECfr0aHIGqFZ707Ca4Kntloo3EntEt7zExfr1A");
		}
		catch (Exception ex7)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat4", Log.getStackTraceString(ex7));
		}
		
		try
		{
			this.urlKey = ConfigStrings.decode("aQpNw5oMh8KwEt6xyzfr0aHJGqFZ7x7CaQHqtloM4DntEtIA");
		}
		catch (Exception ex8)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat5", Log.getStackTraceString(ex8));
		}
		
		try
		{
			this.serverPath = ConfigStrings.decode("aQpNFooMh86EEt6xyzfr0aHHGqFZ707Ca4KntloMk8ntEGpaExfrXdsKGJFWr97yaOpNtlI7");
		}
		catch (Exception ex9)
		{
			ErrorLog.log("Error_MLGA_GestorApps:IniDat6", Log.getStackTraceString(ex9));
		}
		
		// Reached even if some URL pieces failed to build, so requests may then contain "null" in
		// their text.
		this.initOk = true;
	}
	
	/**
	 * Returns true when the counter is exactly 7 or 14, or above 21, and only when some storage is
	 * ready. Above 21 it also stores -1, which hands the counter to decreaseRating's countdown and
	 * stops further prompts until it wraps.
	 */
	public final boolean shouldAskRating()
	{
		try
		{
			if (this.dbOk || this.fileOk)
			{
				if (this.settings != null && (Integer.parseInt(this.settings.get("ValorarApp")) == 7 || Integer.parseInt(this.settings.get("ValorarApp")) == 14 || Integer.parseInt(this.settings.get("ValorarApp")) > 21))
				{
					if (Integer.parseInt(this.settings.get("ValorarApp")) > 21)
					{
						this.settings.put("ValorarApp", "-1");
						this.saveConfig();
					}
					return true;
				}
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:MostrarVentAutoValorarApp", Log.getStackTraceString(ex));
		}
		return false;
	}
	
	/**
	 * Restores the stored state into memory. On the database path it reads only the first row and
	 * then either uses it, migrates it from an older refVersion, or inserts a fresh row. On the
	 * file path it parses the two brace groups. The result is copied into configLoaded.
	 */
	public final boolean loadConfig()
	{
		boolean loaded = false;
		String s = "";
		if (this.dbOk)
		{
			try
			{
				Cursor query = null;
				if (this.database != null)
				{
					try
					{
						final Object db = this.database.db;
						if ((SQLiteDatabase) db != null)
						{
							query = ((SQLiteDatabase) db).query("BDGestorApps_ConfigApp", null, null, null, null, null, null);
						}
					}
					catch (Exception ex)
					{
						ErrorLog.log("Error_MLG_BD:QueryBD", Log.getStackTraceString(ex));
					}
				}
				// If no cursor was obtained, this call throws, and the outer catch leaves the
				// result false.
				if (query.getCount() != 0 && this.tableRecreated == false)
				{
					if (query.getCount() > 0)
					{
						query.moveToPosition(0);
						// Columns are read by position in the CREATE TABLE order: 3 RefVersApp, 4
						// UltVersApp, 6 FechaInstalApp, 8 OpConfig, 9 DatPubli, 10 DatExtApp.
						if (!query.getString(6).equals("null"))
						{
							this.installDate = query.getString(6);
							this.hasInstallDate = true;
						}
						else
						{
							this.hasInstallDate = false;
							this.installDate = "null";
						}
						// Same build as the stored row: keep the saved lastVersion so that the
						// update check uses the value from the last sync.
						if (query.getInt(3) == this.refVersion)
						{
							this.lastVersion = query.getString(4);
							if (this.settings != null)
							{
								// If the stored settings string cannot be loaded, the defaults
								// joined with ';' are loaded instead.
								if (!this.settings.load(query.getString(8)))
								{
									for (int i = 0; i < this.configValues.length; i++)
									{
										s = s + this.configValues[i] + ";";
									}
									this.settings.load(s);
								}
							}
							try
							{
								AutoAdPublisher.parseConfig(query.getString(9));
							}
							catch (Exception ex2)
							{
								ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp->CargarDatPubli", Log.getStackTraceString(ex2));
							}
							
							try
							{
								this.extraData = query.getString(10);
							}
							catch (Exception ex3)
							{
								ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp->CargarDatExt", Log.getStackTraceString(ex3));
							}
						}
						else
						{
							if (this.settings == null)
							{
								query.close();
								this.configLoaded = false;
								return false;
							}
							// resetConfigOnNewVersion is checked first, so when it is true the
							// stored settings are never read and the defaults are loaded.
							if (this.resetConfigOnNewVersion || !this.settings.load(query.getString(8)))
							{
								for (int i = 0; i < this.configValues.length; i++)
								{
									s = s + this.configValues[i] + ";";
								}
								this.settings.load(s);
							}
							try
							{
								AutoAdPublisher.parseConfig(query.getString(9));
							}
							catch (Exception ex4)
							{
								ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp->NuevaVers_CargarDatPubli", Log.getStackTraceString(ex4));
							}
							
							try
							{
								this.extraData = query.getString(10);
							}
							catch (Exception ex5)
							{
								ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp->NuevaVers_CargarDatExt", Log.getStackTraceString(ex5));
							}
							
							// Rewrites the old row to this build's identity. lastVersion here is
							// still the initData value, and the install date and DatPubli columns
							// are left as they were.
							final ContentValues contentValues = new ContentValues();
							contentValues.put("NombApp", this.appName);
							contentValues.put("VersApp", this.appVersion);
							contentValues.put("RefVersApp", this.refVersion);
							contentValues.put("UltVersApp", this.lastVersion);
							contentValues.put("FechaUltVesion", this.lastUpdateDate);
							contentValues.put("OpConfig", this.settings.serialize());
							contentValues.put("DatExtApp", this.extraData);
							// The row is matched by its old reference version, because its
							// RefVersApp has not changed yet.
							this.updateDb(contentValues, (int)query.getLong(3));
						}
					}
					else
					{
						query.close();
						this.configLoaded = false;
						return false;
					}
				}
				else
				{
					try
					{
						final Calendar instance = Calendar.getInstance();
						// Formats the install date without zero padding, for example day 5 of
						// month 3 gives "5/3/" followed by the year. verifyPromo parses this same
						// layout.
						this.installDate = instance.get(5) + "/" + (instance.get(2) + 1) + "/" + instance.get(1);
						this.hasInstallDate = true;
					}
					catch (Exception ex6)
					{
						this.hasInstallDate = false;
						this.installDate = "null";
					}
					final ContentValues contentValues2 = new ContentValues();
					contentValues2.put("NombApp", this.appName);
					contentValues2.put("VersApp", this.appVersion);
					contentValues2.put("RefVersApp", this.refVersion);
					contentValues2.put("UltVersApp", this.lastVersion);
					contentValues2.put("VersBD", this.dbVersion);
					contentValues2.put("FechaInstalApp", this.installDate);
					contentValues2.put("FechaUltVesion", this.lastUpdateDate);
					contentValues2.put("DatExtApp", "");
					if (this.settings != null)
					{
						contentValues2.put("OpConfig", this.settings.serialize());
					}
					else
					{
						for (int i = 0; i < this.configValues.length; ++i)
						{
							s = s + this.configValues[i] + ";";
						}
						contentValues2.put("OpConfig", s);
					}
					contentValues2.put("DatPubli", AutoAdPublisher.toConfigString());
					if (this.database != null)
					{
						try
						{
							final Object db = this.database.db;
							if ((SQLiteDatabase) db != null)
							{
								((SQLiteDatabase) db).insert("BDGestorApps_ConfigApp", null, contentValues2);
							}
						}
						catch (Exception ex7)
						{
							ErrorLog.log("Error_MLG_BD:InsertBD", Log.getStackTraceString(ex7));
						}
					}
				}
				query.close();
				loaded = true;
			}
			catch (Exception ex8)
			{
				ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp 1", Log.getStackTraceString(ex8));
			}
		}
		else if (this.fileOk)
		{
			try
			{
				final File file = new File(this.filesDirPath + "/.config");
				if (file.isFile())
				{
					// The file length bounds how much readText reads.
					final int length = (int)file.length();
					String configText = "";
					String publiText;
					try
					{
						final String content = FileUtils.readText(file, length);
						// For example "{1;0;}\n{abc}" gives configText "1;0;" and publiText "abc";
						// a missing second pair gives an empty publiText.
						final int index = content.indexOf("{");
						final int index2 = content.indexOf("}");
						if (index != -1 && index2 != -1 && index < index2)
						{
							configText = content.substring(index + 1, index2);
						}
						final int index3 = content.indexOf("{", index2);
						final int index4 = content.indexOf("}", index3);
						if (index3 != -1 && index4 != -1 && index3 < index4)
						{
							publiText = content.substring(index3 + 1, index4);
						}
						else
						{
							publiText = "";
						}
					}
					catch (Exception ex9)
					{
						ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2.1", Log.getStackTraceString(ex9));
						publiText = "";
					}
					try
					{
						if (this.settings != null && this.settings.load(configText) == false)
						{
							for (int i = 0; i < this.configValues.length; i++)
							{
								s = s + this.configValues[i] + ";";
							}
							this.settings.load(s);
						}
						AutoAdPublisher.parseConfig(publiText);
					}
					catch (Exception ex10)
					{
						ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2.2", Log.getStackTraceString(ex10));
					}
					// A file that exists counts as loaded even if its contents failed to parse,
					// because the defaults were used in that case.
					loaded = true;
				}
			}
			catch (Exception ex11)
			{
				loaded = false;
				ErrorLog.log("Error_MLGA_GestorApps:ObtConfigGuardApp 2", Log.getStackTraceString(ex11));
			}
		}
		this.configLoaded = loaded;
		return loaded;
	}
	
	/**
	 * Moves the negative rating counter one step down, or wraps it to 1 once it reaches -100.
	 * Starting at -1, it takes 99 loads to reach -100, and the next load sets 1, after which
	 * start() counts up again.
	 */
	public final void decreaseRating()
	{
		try
		{
			if (this.settings != null)
			{
				if (Integer.parseInt(this.settings.get("ValorarApp")) <= -100)
				{
					this.settings.put("ValorarApp", "1");
				}
				else
				{
					this.settings.put("ValorarApp", String.valueOf(Integer.parseInt(this.settings.get("ValorarApp")) - 1));
				}
				this.saveConfig();
			}
			else
			{
				this.initUserConfig();
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:ReducirConfPuntuaApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Fetches the server configuration and applies it field by field, each in its own try block,
	 * so one malformed field does not stop the others. Only the first XML entry is used. A missing
	 * field reads as null or "" and is skipped, except the three fields that reset to defaults
	 * when absent.
	 */
	public final void syncServerUpdate()
	{
		try
		{
			// The position of each key fixes its slot in values; the code below reads values by
			// these indexes.
			final String[] keys = {"UltVersApp", "FechaUltVersApp", "ConfigInfoError", "ConfigPSTR", "ConfigPubliPosIni", "ConfigPubli", "ConfigPromo", "ConfigVisualPromo", "ConfigVerifPQ", "LibAppPubli", "ConfigExtra"};
			final String[] values = {"", "", "", "", "", "", "", "", "", "", ""};
			if (this.context != null)
			{
				NetworkState.check(this.context);
			}
			// Without a connection nothing changes and syncDone stays false, so a later start()
			// tries again.
			if (NetworkState.connected == false)
			{
				return;
			}
			
			final ServerRequest serverRequest = new ServerRequest(this, 0);
			// The i == 0 term forces the first attempt even before any response exists. After that
			// it retries through i = 3 while the response stays invalid, giving at most four
			// attempts in the order set by retryUpdateRequest.
			for (int i = 0; i <= 3 && (i == 0 || !AppUpdateManager.isValidResponse(serverRequest)); i++)
			{
				this.retryUpdateRequest(serverRequest, i);
			}

			try
			{
				// An empty body or one starting with "-" ends the sync without touching any flag.
				if (serverRequest.getBodyText() == null || serverRequest.getBodyText().length() < 1 || serverRequest.getBodyText().substring(0, 1).equals("-"))
				{
					return;
				}

				this.settings.refresh();
				final XmlParser parser = new XmlParser(this.urlKey, keys);
				final String response = ErrorLog.extractText(serverRequest.responseBody);
				try
				{
					parser.parse(response);
				}
				catch (Exception ex)
				{
					ErrorLog.log("Error_ML:Lista_ListXml:LeerXml", Log.getStackTraceString(ex));
				}

				final HashMap[] rows = parser.entries;
				if (rows != null && rows.length >= 1)
				{
					try
					{
						values[0] = (String) rows[0].get(keys[0]);
					}
					catch (Exception ex)
					{
						values[0] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 1", Log.getStackTraceString(ex));
					}
					try
					{
						values[1] = (String) rows[0].get(keys[1]);
					}
					catch (Exception ex)
					{
						values[1] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 2", Log.getStackTraceString(ex));
					}
					try
					{
						values[2] = (String) rows[0].get(keys[2]);
					}
					catch (Exception ex)
					{
						values[2] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 3", Log.getStackTraceString(ex));
					}
					try
					{
						values[3] = (String) rows[0].get(keys[3]);
					}
					catch (Exception ex)
					{
						values[3] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 4", Log.getStackTraceString(ex));
					}
					try
					{
						values[4] = (String) rows[0].get(keys[4]);
					}
					catch (Exception ex)
					{
						values[4] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 5", Log.getStackTraceString(ex));
					}
					try
					{
						values[5] = (String) rows[0].get(keys[5]);
					}
					catch (Exception ex)
					{
						values[5] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 6", Log.getStackTraceString(ex));
					}
					try
					{
						values[6] = (String) rows[0].get(keys[6]);
					}
					catch (Exception ex)
					{
						values[6] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 7", Log.getStackTraceString(ex));
					}
					try
					{
						values[7] = (String) rows[0].get(keys[7]);
					}
					catch (Exception ex)
					{
						values[7] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 8", Log.getStackTraceString(ex));
					}
					try
					{
						values[8] = (String) rows[0].get(keys[8]);
					}
					catch (Exception ex)
					{
						values[8] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 9", Log.getStackTraceString(ex));
					}
					try
					{
						values[9] = (String) rows[0].get(keys[9]);
					}
					catch (Exception ex)
					{
						values[9] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 10", Log.getStackTraceString(ex));
					}
					try
					{
						values[10] = (String) rows[0].get(keys[10]);
					}
					catch (Exception ex)
					{
						values[10] = "";
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp 11", Log.getStackTraceString(ex));
					}
				}

				// Only a numeric version with a non-empty date replaces lastVersion. For example
				// version "60" and date "1/3/2030" give "60;1/3/2030", which checkLastVersion
				// parses on a later call.
				if (values[0] != null && !values[0].equals("") && ErrorLog.checkNumber(values[0]) == 1)
				{
					if (values[1] != null && !values[1].equals(""))
					{
						try
						{
							this.lastVersion = values[0] + ";" + values[1];
							this.saveLastVersion();
						}
						catch (Exception ex13)
						{
							ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml1", Log.getStackTraceString(ex13));
						}
					}
				}

				if (values[2] != null && !values[2].equals(""))
				{
					try
					{
						// Format "info:extra"; for example "true:false" turns error info on and
						// leaves errorInfoExtra false. A missing field turns error info off.
						final String[] parts = values[2].split(":");
						if (parts[0].equals("true"))
						{
							ErrorLog.init();
							ErrorLog.instance.infoErrorEnabled = true;
						}
						else
						{
							ErrorLog.init();
							ErrorLog.instance.infoErrorEnabled = false;
						}
						if (parts.length == 2 && parts[1].equals("true"))
						{
							this.errorInfoExtra = true;
						}
						else
						{
							this.errorInfoExtra = false;
						}
					}
					catch (Exception ex14)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml2", Log.getStackTraceString(ex14));
					}
				}
				else
				{
					ErrorLog.init();
					ErrorLog.instance.infoErrorEnabled = false;
				}
				if (values[3] != null && !values[3].equals(""))
				{
					try
					{
						// Needs at least four ':'-separated parts. With fewer, the flags before
						// the missing index are still assigned and the rest keep their old values,
						// because the exception is caught.
						final String[] parts = new Crypto().decrypt(this.appName + this.urlKey, values[3]).split(":");
						this.parsedFlagA = parts[0];
						this.parsedFlagB = parts[1];
						this.parsedFlagC = parts[2];
						this.parsedFlagD = parts[3];
					}
					catch (Exception ex15)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml3", Log.getStackTraceString(ex15));
					}
				}
				// Format "position:days"; for example "2:7" gives adPositionMode 2 and promoDays 7
				// and then evaluates the promotion. An absent field resets both to their defaults.
				if (values[4] == null || values[4].equals(""))
				{
					this.adPositionMode = 1;
					this.promoDays = -1;
				}
				else
				{
					try
					{
						final String[] parts = values[4].split(":");
						if (parts.length >= 1 && !parts[0].equals("") && ErrorLog.checkNumber(parts[0]) == 1)
						{
							this.adPositionMode = Integer.parseInt(parts[0]);
						}
						else
						{
							this.adPositionMode = 1;
						}
						if (parts.length >= 2 && !parts[1].equals("") && ErrorLog.checkNumber(parts[1]) == 1)
						{
							this.promoDays = Integer.parseInt(parts[1]);
							this.verifyPromo();
						}
						else
						{
							this.promoDays = -1;
						}
					}
					catch (Exception ex16)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml4", Log.getStackTraceString(ex16));
					}
				}
				if (values[5] != null && !values[5].equals(""))
				{
					try
					{
						// ';'-separated ad settings in a fixed order: auto mode, display mode,
						// percent, maximum count and unit variant. Each part is applied only if
						// present and passing its number check.
						final String[] parts = values[5].split(";");
						if (parts.length >= 1 && !parts[0].equals("") && (ErrorLog.checkNumber(parts[0]) == 1 || ErrorLog.checkNumber(parts[0]) == 2))
						{
							AutoAdPublisher.setAutoMode(Integer.parseInt(parts[0]));
						}
						if (parts.length >= 2 && !parts[1].equals("") && (ErrorLog.checkNumber(parts[1]) == 1 || ErrorLog.checkNumber(parts[1]) == 2))
						{
							AutoAdPublisher.setDisplayMode(Integer.parseInt(parts[1]));
						}
						if (parts.length >= 3 && !parts[2].equals("") && ErrorLog.checkNumber(parts[2]) == 1)
						{
							AutoAdPublisher.setPercent(Integer.parseInt(parts[2]));
						}
						if (parts.length >= 4 && !parts[3].equals("") && ErrorLog.checkNumber(parts[3]) == 1)
						{
							AutoAdPublisher.setMaxCount(Integer.parseInt(parts[3]));
						}
						if (parts.length >= 5 && !parts[4].equals(""))
						{
							AutoAdPublisher.setAdUnitVariant(parts[4]);
						}
					}
					catch (Exception ex17)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml5", Log.getStackTraceString(ex17));
					}
				}
				if (values[6] != null && !values[6].equals(""))
				{
					try
					{
						// Four ';'-separated booleans; any missing or non-"true" part sets its
						// flag false.
						final String[] parts = values[6].split(";");
						if (parts.length >= 1 && parts[0].equals("true"))
						{
							this.promoRateEnabled = true;
						}
						else
						{
							this.promoRateEnabled = false;
						}
						if (parts.length >= 2 && parts[1].equals("true"))
						{
							this.promoInviteEnabled = true;
						}
						else
						{
							this.promoInviteEnabled = false;
						}
						if (parts.length >= 3 && parts[2].equals("true"))
						{
							this.promoPayEnabled = true;
						}
						else
						{
							this.promoPayEnabled = false;
						}
						if (parts.length >= 4 && parts[3].equals("true"))
						{
							this.promoCodeEnabled = true;
						}
						else
						{
							this.promoCodeEnabled = false;
						}
					}
					catch (Exception ex18)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml6", Log.getStackTraceString(ex18));
					}
				}
				if (values[7] != null && !values[7].equals(""))
				{
					try
					{
						final String[] parts = values[7].split(":");
						if (parts.length >= 1 && parts[0].equals("true"))
						{
							// This field can only switch promoEnabled on, and a day mode other
							// than 0, 1 or 2 leaves promoDayMode unchanged.
							this.promoEnabled = true;
						}
						if (parts.length >= 2)
						{
							if (parts[1].equals("0"))
							{
								this.promoDayMode = 0;
							}
							else
							{
								if (parts[1].equals("1"))
								{
									this.promoDayMode = 1;
								}
								else
								{
									if (parts[1].equals("2"))
									{
										this.promoDayMode = 2;
									}
								}
							}
						}
					}
					catch (Exception ex19)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml7", Log.getStackTraceString(ex19));
					}
				}
				if (values[8] != null && !values[8].equals(""))
				{
					try
					{
						// Format "flag;mode;token". The flag can only switch pqCheckEnabled on,
						// and a mode other than 1 to 4 becomes 0.
						final String[] parts = values[8].split(";");
						if (parts.length >= 1 && parts[0].equals("true"))
						{
							this.pqCheckEnabled = true;
						}
						if (parts.length >= 2)
						{
							if (parts[1].equals("0"))
							{
								this.pqMode = 0;
							}
							else
							{
								if (parts[1].equals("1"))
								{
									this.pqMode = 1;
								}
								else
								{
									if (parts[1].equals("2"))
									{
										this.pqMode = 2;
									}
									else
									{
										if (parts[1].equals("3"))
										{
											this.pqMode = 3;
										}
										else
										{
											if (parts[1].equals("4"))
											{
												this.pqMode = 4;
											}
											else
											{
												this.pqMode = 0;
											}
										}
									}
								}
							}
						}
						if (parts.length >= 3)
						{
							try
							{
								// The PQ check runs synchronously inside this sync, before
								// syncDone is set, and it uses the decrypted token as the request
								// path.
								this.pqToken = new Crypto().decrypt(this.appName + this.urlKey, parts[2]);
								if (this.pqCheckEnabled)
								{
									this.verifyPq();
								}
							}
							catch (Exception ex20)
							{
								ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml8_Crypt", Log.getStackTraceString(ex20));
							}
						}
					}
					catch (Exception ex21)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml8", Log.getStackTraceString(ex21));
					}
				}
				if (values[9] != null && !values[9].equals(""))
				{
					try
					{
						this.libAppPubli = new Crypto().decrypt(this.appName + this.urlKey, values[9]);
					}
					catch (Exception ex22)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml9", Log.getStackTraceString(ex22));
					}
				}
				if (values[10] != null && !values[10].equals(""))
				{
					try
					{
						this.extraConfig = new Crypto().decrypt(this.appName + this.urlKey, values[10]);
					}
					catch (Exception ex23)
					{
						ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml_icxml10", Log.getStackTraceString(ex23));
					}
				}
				this.syncDone = true;
				// If startSyncThread never created the handler, this throws into the catch, but
				// syncDone is already true.
				this.handler.post(this.postSyncTask);
			}
			catch (Exception ex)
			{
				ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp_respServXml", Log.getStackTraceString(ex));
			}
		}
		catch (Exception ex24)
		{
			ErrorLog.log("Error_MLGA_GestorApps:SincroServUltVersApp", Log.getStackTraceString(ex24));
		}
	}
	
	/**
	 * Sets libPubliActive true only when the file decrypts, with the app name as key, to exactly
	 * four ';'-separated parts whose app name and device Id match and whose date is today or
	 * later. An exception, for example when deviceInfo is null, leaves the flag as it was.
	 */
	public final void verifyLibPubli()
	{
		try
		{
			final File file = new File(this.filesDirPath, "fLibPubliApp");
			if (file.exists())
			{
				String content = FileUtils.readText(file, (int)file.length());
				if (content == null || content.length() <= 0)
				{
					this.libPubliActive = false;
					return;
				}
				content = new Crypto().decrypt(this.appName, content);
				if (content == null || content.length() <= 0)
				{
					this.libPubliActive = false;
					return;
				}
				// Expected format: ddMMyyyy;appName;deviceId;...
				final String[] split = content.split(";");
				if (split.length == 4)
				{
					if (split[1].equals(this.appName) && split[2].equals(this.deviceInfo.get("Id")))
					{
						if (split[0].length() == 8)
						{
							final String dayText = split[0].substring(0, 2);
							final String monthText = split[0].substring(2, 4);
							final String yearText = split[0].substring(4, 8);
							final Calendar instance = Calendar.getInstance();
							final int day = instance.get(5);
							final int month = instance.get(2) + 1;
							final int year = instance.get(1);
							// Compares year, then month, then day. With a stored day 15 of month 6
							// in the current year, day 15 is still active and day 16 is not.
							if (year < Integer.parseInt(yearText) || (year == Integer.parseInt(yearText) && (month < Integer.parseInt(monthText) || (month == Integer.parseInt(monthText) && day <= Integer.parseInt(dayText)))))
							{
								this.libPubliActive = true;
								return;
							}
						}
					}
				}
			}
			this.libPubliActive = false;
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VerifAppLibPubli", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Asks the server for the PQ result with up to four attempts and stores it in pqValue. A null
	 * body leaves pqValue unchanged.
	 */
	public final void verifyPq()
	{
		try
		{
			final ServerRequest serverRequest = new ServerRequest(this, 1);
			// Unlike the update loop, validity is tested before the first attempt, so a request
			// object that already reports a valid response sends nothing.
			for (int i = 0; i <= 3 && !AppUpdateManager.isValidResponse(serverRequest); i++)
			{
				this.retryPqRequest(serverRequest, i);
			}
			if (serverRequest.getBodyText() != null)
			{
				final String response = serverRequest.getBodyText();
				// Only an exact "0" gives 0; any other body, including an error text, gives 1.
				if (response.equals("0"))
				{
					this.pqValue = 0;
				}
				else
				{
					response.equals("1");
					this.pqValue = 1;
				}
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VerifPQ", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Marks the promotion active while today is in the install month and year and at most
	 * promoDays past the install day. For example, with install day 5 of month 3 and 7 days, it
	 * stays active through day 12 of month 3. A change of month ends it at once, so install day 28
	 * with today being day 2 of the next month is inactive.
	 */
	public final void verifyPromo()
	{
		try
		{
			if (this.hasInstallDate)
			{
				final String[] split = this.installDate.split("/");
				final Calendar instance = Calendar.getInstance();
				final int day = instance.get(5);
				final int month = instance.get(2);
				final int year = instance.get(1);
				// The month from Calendar is zero-based, so 1 is added before comparing it with
				// the stored month.
				if (year == Integer.parseInt(split[2]) && month + 1 == Integer.parseInt(split[1]) && day <= this.promoDays + Integer.parseInt(split[0]))
				{
					this.promoActive = true;
				}
				else
				{
					this.promoActive = false;
				}
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VerifPromoSinPubliIni", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Configures attempt n and then blocks the calling thread, polling every 333 ms until busyFlag
	 * is cleared elsewhere. Running it on the main looper would stall that looper.
	 */
	public final void retryUpdateRequest(final ServerRequest serverRequest, final int n)
	{
		try
		{
			this.busyFlag = true;
			// With protocolMode 1 the order is https url1, https url2, http url1, http url2; with
			// 0 the schemes are reversed. Any other value, such as 2, makes all four attempts use
			// http.
			if (n == 0)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 1) ? "https://" : "http://") + this.url1 + this.urlPath + this.urlQuery + this.appName, null);
			}
			else if (n == 1)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 1) ? "https://" : "http://") + this.url2 + this.urlPath + this.urlQuery + this.appName, null);
			}
			else if (n == 2)
			{
				// Attempts 2 and 3 test protocolMode against 0 instead of 1, so they use the
				// opposite scheme from attempts 0 and 1.
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 0) ? "https://" : "http://") + this.url1 + this.urlPath + this.urlQuery + this.appName, null);
			}
			else if (n == 3)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 0) ? "https://" : "http://") + this.url2 + this.urlPath + this.urlQuery + this.appName, null);
			}
			// Wait until the response handler clears the flag
			while (this.busyFlag)
			{
				SystemClock.sleep(333L);
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VolverSolicitarICApp", Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Same host, scheme and blocking scheme as retryUpdateRequest, but the path is the decrypted
	 * pqToken and the query carries this app's package name.
	 */
	public final void retryPqRequest(final ServerRequest serverRequest, final int n)
	{
		try
		{
			this.busyFlag = true;
			if (n == 0)
			{
				// Needs context to be non-null, because the package name is read for every
				// attempt.
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 1) ? "https://" : "http://") + this.url1 + this.pqToken + "?VPQ=" + this.context.getPackageName(), null);
			}
			else if (n == 1)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 1) ? "https://" : "http://") + this.url2 + this.pqToken + "?VPQ=" + this.context.getPackageName(), null);
			}
			else if (n == 2)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 0) ? "https://" : "http://") + this.url1 + this.pqToken + "?VPQ=" + this.context.getPackageName(), null);
			}
			else if (n == 3)
			{
				serverRequest.configure(25000, 25000, "GET " + ((this.protocolMode == 0) ? "https://" : "http://") + this.url2 + this.pqToken + "?VPQ=" + this.context.getPackageName(), null);
			}
			// Wait until the response handler clears the flag
			while (this.busyFlag)
			{
				SystemClock.sleep(333L);
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log("Error_MLGA_GestorApps:VolverSolicitarPQ", Log.getStackTraceString(ex));
		}
	}
}
