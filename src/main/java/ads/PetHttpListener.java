/*
 * Watches the status of one HTTP request and, by FID, writes the outcome onto the object given at
 * construction. FIDs 0 to 4 react only to ic 5 or a negative ic: they clear a waiting flag or turn
 * off AdConfig.enabled. FID 5 and every other FID turn a finished reply into a translation on a
 * TranslationRequest. The object must be of the type that its FID casts it to.
 */
package ads;

import android.util.Log;

import app.download.HttpRequest;
import app.report.ErrorReporter;
import app.translate.TranslationRequest;
import app.worker.WorkerThread;

import tracking.AdConfig;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

public final class PetHttpListener extends HttpRequest
{
	// selects what kind of object oBgSStLanz is and which of its fields gets updated
	public final int FID ;
	/**
	 * Cast to a WorkerThread whose argument is the activity for FID 0, a LibraryFetchThread for 1,
	 * an AutoAdPublisher for 2 and an ErrorReporter for 3. It is unused for 4 and cast to a
	 * TranslationRequest for all other FIDs.
	 */
	public final Object oBgSStLanz ;
	
	public PetHttpListener( final int fid , final Object obgsstlanz )
	{
		super() ;
		FID = fid ;
		oBgSStLanz = obgsstlanz ;
	}

	// ic == 5: request finished, ic < 0: request failed
	@Override
	public final void onStatus( int ic )
	{
		switch( FID )
		{
			// Any other non-negative ic returns early, so waitingPubli is cleared only once the
			// request finishes or fails.
			case 0 :
				try
				{
					if( ic != 5 && ic >= 0 ) { return ; }

					((LanguageTranslatorFast_Activity) ((WorkerThread) oBgSStLanz).argument ).waitingPubli = false ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_LanguageTranslatorFast:HEnvInfoServXaLiberarPubli:PetHttp->ListenerPetHttp" , Log.getStackTraceString( e ) ) ;
				}
				return ;

			case 1 :
				try
				{
					// LibraryFetchThread depends on this to clear waitingPubli; any other ic
					// leaves the flag set.
					if( ic == 5 ||
					    ic < 0 )
						((LibraryFetchThread) oBgSStLanz).activity.waitingPubli = false ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_LanguageTranslatorFast:HEnvServProcSoliLibPubliApp:PetHttp->ListenerPetHttp" , Log.getStackTraceString( e ) ) ;
				}
				return ;

			case 2 :
				if( ic == 5 ||
				    ic < 0 )
				{
					try
					{
						((AutoAdPublisher) oBgSStLanz).waitingResponse = false ;
					}
					catch( Exception e )
					{
						ErrorLog.log( "Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli->ListenerSSHTTP" , Log.getStackTraceString( e ) ) ;
					}
				}
				return ;

			case 3 :
				if( ic == 5 ||
				    ic < 0 )
				{
					try
					{
						((ErrorReporter) oBgSStLanz) .waiting = false ;
					}
					catch( Exception e ) { Log.e( "Error_ML:Segui_EnvInfoSeguiApp:HEnvInfoServErrores->ListenerPetHttp" , Log.getStackTraceString( e ) ) ; }
				}
				return ;

			case 4 :
				if( ic == 5 ||
				    ic < 0 )
				{
					try
					{
						// The flag goes false whether the request finished or failed.
						AdConfig.enabled = false ;
					}
					catch( Exception e )
					{
						Log.getStackTraceString( e ) ; ErrorLog.noteError() ;
					}
				}
				return ;

			case 5 :
				try
				{
					// TranslationRequest.status becomes 3 on success, -22 when the header or body
					// check fails, -21 when the request failed and -2 if anything throws.
					// Intermediate ic values leave it unchanged.
					if( ic == 5 )
					{
						// EstHeader must contain none of the substrings "30", "40" and "50". For
						// example, "200" passes, "404" fails on "40", and any value that merely
						// contains "30", such as "1300", fails too.
						if(
						    getResponseHeaders() != null &&
						    getResponseHeaders().containsKey( "EstHeader" ) &&
						    getResponseHeaders().get( "EstHeader" ) != null &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "30" ) == -1 &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "40" ) == -1 &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "50" ) == -1
						    &&
						    getBodyText() != null )
						{
							((TranslationRequest) oBgSStLanz) .response = getBodyText() ;

							((TranslationRequest) oBgSStLanz) .result =
								TranslationRequest.extractGoogleTranslation( (TranslationRequest) oBgSStLanz ) ;

							((TranslationRequest) oBgSStLanz) .status = 3 ;
						}
						else
						{
							((TranslationRequest) oBgSStLanz) .result = null ;

							((TranslationRequest) oBgSStLanz) .status = -22 ;
						}
					}
					else
					if( ic < 0 )
						((TranslationRequest) oBgSStLanz) .status = -21 ;
				}
				catch( Exception e )
				{
					((TranslationRequest) oBgSStLanz) .status = -2 ;
					ErrorLog.log( "Error_MLTraduc_GFTranslate:PetHttp->ListenerPetHttp" , Log.getStackTraceString( e ) ) ;
				}
				return ;

			// Same checks and status codes as FID 5, but the body is handed to
			// extractYandexTranslation.
			default :
				try
				{
					if( ic == 5 )
					{
						if(
						    getResponseHeaders() != null &&
						    getResponseHeaders().containsKey( "EstHeader" ) &&
						    getResponseHeaders().get( "EstHeader" ) != null &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "30" ) == -1 &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "40" ) == -1 &&
						    ( getResponseHeaders().get( "EstHeader" ) ).indexOf( "50" ) == -1
						    &&
						    getBodyText() != null )
						{
							((TranslationRequest) oBgSStLanz) .response = getBodyText() ;

							((TranslationRequest) oBgSStLanz) .result =
								TranslationRequest.extractYandexTranslation( (TranslationRequest) oBgSStLanz ) ;

							((TranslationRequest) oBgSStLanz) .status = 3 ;
						}
						else
						{
							((TranslationRequest) oBgSStLanz) .result = null ;

							((TranslationRequest) oBgSStLanz) .status = -22 ;
						}
					}
					else
					if( ic < 0 )
						((TranslationRequest) oBgSStLanz) .status = -21 ;
				}
				catch( Exception e )
				{
					((TranslationRequest) oBgSStLanz) .status = -2 ;
					ErrorLog.log( "Error_MLTraduc_YFTranslate:PetHttp->ListenerPetHttp" , Log.getStackTraceString( e ) ) ;
				}
				return ;
		}
	}
}
