/*
 * Runs in the background to send the "LiberarPubliApp" request for one library code, then reports
 * the outcome through activity.libState and a post of activity.resultRunnable on the activity's
 * handler. The reply is decrypted with Crypto, passing the app name. It is accepted only if it
 * names this app and this device, and in that case the still-encrypted body is saved to the
 * fLibPubliApp file. libState ends as 2 for a body of "null", 3 when decryption returns null, 4 on
 * a mismatch and 5 on success; an exception is only logged and posts nothing.
 */
package ads;

import android.util.Log;

import crypto.Crypto;

import files.FileUtils;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import java.io.File;

import logging.ErrorLog;

public final class LibraryFetchThread extends Thread 
{
	public final LanguageTranslatorFast_Activity activity ;

	public final String libraryCode ;

	public LibraryFetchThread( final LanguageTranslatorFast_Activity aActivity ,
				   final String aLibraryCode )
	{
		super() ;
		activity = aActivity ;
		libraryCode = aLibraryCode ;
	}

	@Override
	public final void run()
	{
		try 
		{
			String lVect = null ;

			Crypto je = null ;

			String[] fields ;

			String vr ;

			// With FID 1, the listener clears activity.waitingPubli once the request ends.
			PetHttpListener listenerpetticket = new PetHttpListener( 1 , LibraryFetchThread.this ) ;

			// sends the request, at most four times
			for( int iters002 = 1 ;
				 iters002 <= 4 &&
				 ( iters002 == 1 || ! LanguageTranslatorFast_Activity.spinnerValues( activity , listenerpetticket ) ) ;
				 iters002++ )
			{
				// The first pass always sends. Passes 2 to 4 send again only while spinnerValues
				// returns false for this listener, and the pass number goes along as the last
				// argument.
				LanguageTranslatorFast_Activity.backgroundThread( activity , listenerpetticket ,
					"LiberarPubliApp" ,
					"{'NombApp':'" + LanguageTranslatorFast_Activity.appManager.appName + "'" +
					",'CodIdLib':'" + libraryCode + "'" +
					'}' ,
					iters002 ) ;
			}

			// Calling "null".equals rather than vr.equals keeps a null body from throwing here.
			vr = listenerpetticket.getBodyText() ;

			// A failed request leaves vr null, which decrypt turns into libState 3.
			if( "null".equals( vr ) )
			{
				activity.libState = 2 ;
				// The return skips the post at the end of the method, so the result has to be
				// posted here.
				activity.handler.post( activity.resultRunnable ) ;
				return ;
			}
			else
			{
				je = new Crypto() ;

				if( ( lVect = ( je.decrypt( LanguageTranslatorFast_Activity.appManager.appName , vr ) ) ) != null )
				{
					fields = lVect.split( ";" ) ;

					// split drops trailing empty strings, so a decrypted "a;MyApp;id;" yields
					// three fields and gives libState 4. Fields 0 and 3 are never checked.
					if( fields.length == 4 &&
					    fields[ 1 ].equals( LanguageTranslatorFast_Activity.appManager.appName ) &&
					    fields[ 2 ].equals( LanguageTranslatorFast_Activity.appManager.deviceInfo.get( "Id" ) ) )
					{
						String filePath = LanguageTranslatorFast_Activity.appManager.filesDirPath + "/" + "fLibPubliApp" ;

						try
						{
							File toRewriteFile = new File( filePath ) ;

							if( ! toRewriteFile.exists() )
								FileUtils.createFile( filePath ) ;

							// The file is checked again because createFile may not have produced
							// it. A write failure is only logged, and libState still becomes 5.
							if( toRewriteFile.exists() )
								FileUtils.writeText( vr , toRewriteFile ) ;
						}
						catch( Exception e )
						{
							ErrorLog.log( "Error_MLG_Files:CpCadTextFile 4" , Log.getStackTraceString( e ) ) ;
						}

						activity.libState = 5 ;
					}
					else
					{
						activity.libState = 4 ;
					}
				}
				else
				{
					activity.libState = 3 ;
				}
			}

			activity.handler.post( activity.resultRunnable ) ;
		}
		catch( Exception e )
		{
			ErrorLog.log( "Error_LanguageTranslatorFast:HEnvServProcSoliLibPubliApp->Thread" , Log.getStackTraceString( e ) ) ;
		}
	}
}
