/*
 * Serves several spinners, with selector choosing what the current item updates on the activity. 0
 * sets langIndex, 1 and 2 each set a font index and refresh a preview, 3 sets the source language
 * and any other value sets the destination language. Each branch catches and logs its own
 * exception, so an exception stops only the rest of that branch.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

public final class SpinnerSelectionListener
implements AdapterView.OnItemSelectedListener
{
	public final int selector ;

	public final LanguageTranslatorFast_Activity activity ;

	public SpinnerSelectionListener( final LanguageTranslatorFast_Activity aActivity , final int aSelector ){ super() ;

		selector = aSelector ;  activity = aActivity ;
	}

	@Override
	public final void onItemSelected( AdapterView<?> parent , View arg1 , int pos , long id )
	{
		switch( selector )
		{
			case 0 :
				try
				{
					// The position is read from parent instead of from the pos argument; pos and
					// id are not used.
					activity.langIndex = parent.getSelectedItemPosition() ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_LanguageTranslatorFast:DialogConfig->spinner.setOnItemSelectedListener" , Log.getStackTraceString( e ) ) ;
				}
				break ;

			case 1 :
				try
				{
					activity.tipoFontApp = parent.getSelectedItemPosition() ;
					// Called only after tipoFontApp holds the new index.
					activity.applyTestAppFont() ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_CalendarNotes:DialogConfig->spTipografiaApp" , Log.getStackTraceString( e ) ) ;
				}
				break ;

			case 2 :
				try
				{
					activity.fontText = parent.getSelectedItemPosition() ;
					activity.applyTestTextFont() ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_InstantTraductor:DialogConfig->spTipografia" , Log.getStackTraceString( e ) ) ;
				}
				break ;

			case 3 :
				try
				{
					// logLanguageSelected and onLanguageChanged run while sourceLanguage still holds the previous
					// selection. Moving the assignment above them would hand them the new value
					// instead.
					LanguageTranslatorFast_Activity.logLanguageSelected( activity , "SelecIdio1" , activity.sourceLanguage ) ;
					// Both pending flags are cleared, whichever language spinner changed.
					activity.pending1 = false ;
					activity.pending2 = false ;
					activity.onLanguageChanged( 1 ) ;
					// getItemValue maps the spinner position to the adapter's stored value, so
					// sourceLanguage keeps that value rather than the position.
					activity.sourceLanguage = activity.langAdapter1.getItemValue( parent.getSelectedItemPosition() ) ;

					// When vent1Placeholder is set, text1 is cleared; otherwise its text is kept.
					if( activity.vent1Placeholder )
						activity.text1.setText( "" ) ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_LanguageTranslatorFast:spinner1" , Log.getStackTraceString( e ) ) ;
				}
				break ;

			// Mirrors case 3 for language 2, but with vent2Placeholder the output is reset to
			// getHintText() instead of being emptied.
			default :
				try
				{
					LanguageTranslatorFast_Activity.logLanguageSelected( activity , "SelecIdio2" , activity.dstLang ) ;
					activity.pending1 = false ;
					activity.pending2 = false ;
					activity.onLanguageChanged( 2 ) ;
					activity.dstLang = activity.langAdapter2.getItemValue( parent.getSelectedItemPosition() ) ;

					if( activity.vent2Placeholder )
						activity.text2.setText( activity.getHintText() ) ;
				}
				catch( Exception e )
				{
					ErrorLog.log( "Error_LanguageTranslatorFast:spinner2" , Log.getStackTraceString( e ) ) ;
				}
				break ;
		}
	}

	/**
	 * A spinner with no selection leaves every field unchanged.
	 */
	@Override
	public final void onNothingSelected( AdapterView<?> arg0 )
	{
	}
}
